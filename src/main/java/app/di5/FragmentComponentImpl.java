package app.di5;

import app.notification.NotificationEntryPoint;
import injection.InjectableEntryPoint;

/**
 * Holds only the app component; its entry points add no members here.
 */
public final class FragmentComponentImpl implements NotificationEntryPoint, InjectableEntryPoint {
    public final AppComponent module;

    public FragmentComponentImpl(AppComponent appComponent) {
        this.module = appComponent;
    }
}
