package app.model;

/**
 * Stateless ApmFilterState value, shared through the single INSTANCE.
 */
public final class DefaultAgentData implements ApmFilterState {
    public static final DefaultAgentData INSTANCE = new DefaultAgentData();
}
