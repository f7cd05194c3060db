/*
 * A UiState carrying no data, exposed as the shared INSTANCE.
 */
package app.common;

public final class Loading implements UiState {
    public static final Loading INSTANCE = new Loading();
}
