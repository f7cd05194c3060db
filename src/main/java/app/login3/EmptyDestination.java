package app.login3;

public final class EmptyDestination extends Companion {
    /**
     * Two separate objects, each created once when the class loads.
     */
    public static final EmptyDestination instance = new EmptyDestination();
    public static final EmptyDestination altInstance = new EmptyDestination();
}
