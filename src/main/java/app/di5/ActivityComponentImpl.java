package app.di5;

import login.nav.FragmentComponent;
import app.login.navigation.NavigationEntryPoint;
import fragment.FragmentEntryPoint;
import app.login3.LoginFragmentEntryPoint;
import modules.ModuleEntryPoint;
import ui.hilt.HiltEntryPoint;
import viewmodels.StateEntryPoint;
import injection.InjectableEntryPoint;

/**
 * Holds the app component and the keys component it was built with. The implemented entry points
 * declare nothing here.
 */
public final class ActivityComponentImpl implements NavigationEntryPoint, FragmentEntryPoint, LoginFragmentEntryPoint, ModuleEntryPoint, FragmentComponent, HiltEntryPoint, StateEntryPoint, InjectableEntryPoint {
    public final AppComponent module;
    public final ViewModelKeysComponent keysComponent;

    public ActivityComponentImpl(AppComponent appComponent, ViewModelKeysComponent viewModelKeysComponent) {
        this.module = appComponent;
        this.keysComponent = viewModelKeysComponent;
    }
}
