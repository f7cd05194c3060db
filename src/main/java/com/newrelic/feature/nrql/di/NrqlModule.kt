package com.newrelic.feature.nrql.di

import com.newrelic.core.cds.api.CdsService
import com.newrelic.data.query.api.QueryService
import com.newrelic.domain.nrql.api.QueryFetcherDAOImpl
import com.newrelic.domain.nrql.api.QueryFetcherDAO

internal object NrqlModule {

    /**
     * Returns the concrete QueryFetcherDAOImpl typed as QueryFetcherDAO, so injected callers
     * depend only on that interface.
     */
    fun providesNrqlDao(cdsService: CdsService, queryService: QueryService): QueryFetcherDAO =
        QueryFetcherDAOImpl(cdsService, queryService)
}
