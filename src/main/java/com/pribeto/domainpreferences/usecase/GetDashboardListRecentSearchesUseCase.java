package com.pribeto.domainpreferences.usecase;

import datasource.DataSource;
import flow.t_2;

public final class GetDashboardListRecentSearchesUseCase {
    public final DataSource repository;

    public GetDashboardListRecentSearchesUseCase(DataSource repository) {
        this.repository = repository;
    }

    /**
     * Each call returns a fresh t_2 whose block holds this use case and its repository.
     */
    public final t_2 invoke() {
        return new t_2(new GetDashboardListRecentSearchesUseCase$invoke$1(this, null));
    }
}
