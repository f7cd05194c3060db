package com.pribeto.domainpreferences.usecase;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import prefs.store.PreferencesStore;

public final class GetDashboardListRecentSearchesUseCase {
    public final PreferencesStore repository;

    public GetDashboardListRecentSearchesUseCase(PreferencesStore repository) {
        this.repository = repository;
    }

    /**
     * Each call returns a fresh flow whose block holds this use case and its repository.
     */
    public final Flow<List<String>> invoke() {
        return GetDashboardListRecentSearchesUseCaseInvokeKt.invoke(this);
    }
}
