package owner;

/** What holds an activity component (app.activity.InjectedActivity). */
public interface ComponentManagerOwner {
    Object getComponent();
}
