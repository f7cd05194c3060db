package app.login.navigation;

/**
 * Base class of the singleton types in this package.
 */
public abstract class ComposableLambdaBase {}
