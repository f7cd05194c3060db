/*
 * Holds the app component and a provider built by ScopedProvider.of around a StateHolderProvider;
 * self refers back to this same instance.
 */
package app.di5;

import app.di4.ScopedProvider;
import inject.ProviderFactory;

public final class ViewModelComponentImpl extends SharedBase {
    public final AppComponent module;
    public final ViewModelComponentImpl self = this;
    public final ProviderFactory provider;

    public ViewModelComponentImpl(AppComponent appComponent) {
        this.module = appComponent;
        this.provider = ScopedProvider.of(new StateHolderProvider());
    }
}
