/*
 * Exposes a shared instance of this empty ComposableLambdaBase subclass through the static
 * INSTANCE field.
 */
package app.login.navigation;

/**
 * Singleton subclass of {@link ComposableLambdaBase}.
 */
public final class ComposableSingletonSecond extends ComposableLambdaBase {
    public static final ComposableSingletonSecond INSTANCE = new ComposableSingletonSecond();

    public ComposableSingletonSecond() { }
}
