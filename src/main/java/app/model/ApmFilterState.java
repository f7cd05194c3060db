package app.model;

/**
 * What the APM filter screen shows: LoadingState while loading, EmptyAgentData when the agents
 * could not be loaded, SuccessState with the agents' table.
 */
public interface ApmFilterState {
}
