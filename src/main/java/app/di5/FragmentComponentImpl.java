package app.di5;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A service's component (the push messaging service): holds only the app component.
 */
public final class FragmentComponentImpl implements ServiceComponent, GeneratedComponent {
    public final AppComponent module;

    public FragmentComponentImpl(AppComponent appComponent) {
        this.module = appComponent;
    }
}
