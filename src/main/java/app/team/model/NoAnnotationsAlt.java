package app.team.model;

/**
 * Stateless singleton with no fields; equality is identity, so compare against INSTANCE.
 */
public final class NoAnnotationsAlt implements TeamSearchState {
    public static final NoAnnotationsAlt INSTANCE = new NoAnnotationsAlt();
}
