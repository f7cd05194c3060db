package app.ui.keys;

public final class AlternateKey implements DataState {

    /**
     * Shared instance; equals is not overridden, so comparison is by identity.
     */
    public static final AlternateKey instance = new AlternateKey();
}
