/*
 * Three separate instances mark a section not loaded yet: PRIMARY for charts, SECONDARY for
 * instances, TERTIARY for pills.
 */
package app.state2;

public final class NotLoadedState implements ScreenState, InstancesState, ViewState {
    public static final NotLoadedState PRIMARY = new NotLoadedState();
    public static final NotLoadedState SECONDARY = new NotLoadedState();
    public static final NotLoadedState TERTIARY = new NotLoadedState();
}
