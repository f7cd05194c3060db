/*
 * Exposes a shared instance of this empty ComposableLambdaBase subclass through the static
 * INSTANCE field.
 */
package app.login.navigation;

/**
 * Singleton subclass of {@link ComposableLambdaBase}.
 */
public final class ComposableSingletonFirst extends ComposableLambdaBase {
    public static final ComposableSingletonFirst INSTANCE = new ComposableSingletonFirst();

    public ComposableSingletonFirst() { }
}
