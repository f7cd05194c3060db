package app.state2;

/**
 * Carries no data and keeps Object equality, so compare it against INSTANCE by identity.
 */
public final class ErrorState2 implements ViewState {
    public static final ErrorState2 INSTANCE = new ErrorState2();
}
