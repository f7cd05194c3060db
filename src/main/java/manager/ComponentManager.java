/*
 * Lazily creates one ViewModelKeysComponent per activity, and double-checked locking lets
 * concurrent callers of get share that one instance.
 */
package manager;

import android.app.Activity;

import app.di5.AppComponent;
import app.di5.ViewModelComponentImpl;
import app.di5.ViewModelKeysComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An activity's component manager (app.activity.InjectedActivity): builds the activity component
 * from the application's component once, on the first get().
 */
public final class ComponentManager {
    private final Activity activity;
    /**
     * Volatile, so threads that read it outside the lock see the fully built component.
     */
    private volatile ViewModelKeysComponent component;

    public ComponentManager(Activity activity) {
        this.activity = activity;
    }

    public Object get() {
        if (component == null) {
            synchronized (this) {
                // Rechecked under the lock so a thread that waited for it doesn't build a second
                // component.
                if (component == null) {
                    // The application must implement GeneratedComponentManager and yield an
                    // AppComponent, or these casts throw ClassCastException.
                    AppComponent appComponent = (AppComponent) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
                    component = new ViewModelKeysComponent(appComponent, new ViewModelComponentImpl(appComponent));
                }
            }
        }
        return component;
    }
}
