/*
 * The charts tab's loading state, held as one shared instance.
 */
package app.state2;

public final class ChartsLoadingState implements ScreenState {
    public static final ChartsLoadingState INSTANCE = new ChartsLoadingState();
}
