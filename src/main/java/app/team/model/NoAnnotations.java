package app.team.model;

/**
 * Stateless singleton with no fields; equality is identity, so compare against INSTANCE.
 */
public final class NoAnnotations implements TeamSearchState {
    public static final NoAnnotations INSTANCE = new NoAnnotations();
}
