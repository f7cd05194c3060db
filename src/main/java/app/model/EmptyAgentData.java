/*
 * Stateless ApmFilterState shared through the INSTANCE field.
 */
package app.model;

public final class EmptyAgentData implements ApmFilterState {
    public static final EmptyAgentData INSTANCE = new EmptyAgentData();
}
