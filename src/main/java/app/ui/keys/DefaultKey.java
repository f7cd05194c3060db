package app.ui.keys;

public final class DefaultKey implements DataState {

    /**
     * Shared instance; equals is not overridden, so comparison is by identity.
     */
    public static final DefaultKey instance = new DefaultKey();
}
