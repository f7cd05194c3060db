/*
 * Stateless DataState with a single shared instance, compared by identity.
 */
package app.ui.keys;

public final class Loading implements DataState {

    public static final Loading instance = new Loading();
}
