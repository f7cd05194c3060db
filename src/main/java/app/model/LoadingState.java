/*
 * An ApmFilterState carrying no data, exposed as the shared INSTANCE.
 */
package app.model;

public final class LoadingState implements ApmFilterState {
    public static final LoadingState INSTANCE = new LoadingState();
}
