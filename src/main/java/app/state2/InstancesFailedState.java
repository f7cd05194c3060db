/*
 * One shared instance marks that loading the instances failed.
 */
package app.state2;

public final class InstancesFailedState implements InstancesState {
    public static final InstancesFailedState INSTANCE = new InstancesFailedState();
}
