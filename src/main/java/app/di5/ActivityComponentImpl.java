package app.di5;

import dagger.hilt.internal.GeneratedComponent;
import login.nav.FragmentComponent;

/**
 * A fragment's component: holds the app component and the activity component it was built with.
 */
public final class ActivityComponentImpl implements dagger.hilt.android.components.FragmentComponent, FragmentComponent, GeneratedComponent {
    public final AppComponent module;
    public final ViewModelKeysComponent keysComponent;

    public ActivityComponentImpl(AppComponent appComponent, ViewModelKeysComponent viewModelKeysComponent) {
        this.module = appComponent;
        this.keysComponent = viewModelKeysComponent;
    }
}
