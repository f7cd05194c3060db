/*
 * One shared instance marks the pill list while it loads.
 */
package app.state2;

public final class PillsLoadingState implements ViewState {
    public static final PillsLoadingState INSTANCE = new PillsLoadingState();
}
