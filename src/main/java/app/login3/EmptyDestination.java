package app.login3;

/**
 * The session is restored and no link is to be opened: the app itself comes next.
 */
public final class EmptyDestination extends LoginEvent {
    public static final EmptyDestination instance = new EmptyDestination();

    private EmptyDestination() { }
}
