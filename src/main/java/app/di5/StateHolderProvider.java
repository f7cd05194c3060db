/*
 * Supplies a new ViewModelFactory on every get call and keeps no instance of its own.
 */
package app.di5;

import inject.ProviderFactory;
import viewmodels.ViewModelFactory;

public final class StateHolderProvider implements ProviderFactory {
    @Override // inject.ProviderFactory
    public final Object get() {
        return new ViewModelFactory();
    }
}
