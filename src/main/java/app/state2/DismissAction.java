package app.state2;

/**
 * Carries no data and keeps Object equality, so match it against INSTANCE by identity.
 */
public final class DismissAction implements Intent2 {
    public static final DismissAction INSTANCE = new DismissAction();
}
