/*
 * Exposes a shared instance of this empty ComposableLambdaBase subclass through the static
 * INSTANCE field.
 */
package app.login.navigation;

/**
 * Singleton subclass of {@link ComposableLambdaBase}.
 */
public final class ComposableSingletonThird extends ComposableLambdaBase {
    public static final ComposableSingletonThird INSTANCE = new ComposableSingletonThird();

    public ComposableSingletonThird() { }
}
