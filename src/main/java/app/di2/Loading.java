/*
 * Provides one shared, field-free CloudWatchUiState instance through INSTANCE.
 */
package app.di2;

public final class Loading implements CloudWatchUiState {
    public static final Loading INSTANCE = new Loading();
}
