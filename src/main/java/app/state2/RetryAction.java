package app.state2;

/**
 * Shared by three state hierarchies; the three constants differ only by identity.
 */
public final class RetryAction implements ScreenState, Intent2, ViewState {
    public static final RetryAction PRIMARY = new RetryAction();
    public static final RetryAction SECONDARY = new RetryAction();
    public static final RetryAction TERTIARY = new RetryAction();
}
