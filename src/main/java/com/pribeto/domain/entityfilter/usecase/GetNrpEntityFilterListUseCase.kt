/*
 * Passes the six filter arguments, in order, to getNrpEntityFilterList on the held source and
 * returns whatever that call returns.
 */
package com.pribeto.domain.entityfilter.usecase

import com.pribeto.data.entityfilter.source.NrpEntityFilterListRepositoryImpl
import app.entityfilter.DataSourceHolder

class GetNrpEntityFilterListUseCase(private val source: DataSourceHolder) {

    /**
     * The cast throws ClassCastException when the holder is not an
     * NrpEntityFilterListRepositoryImpl.
     */
    suspend operator fun invoke(
        accountId: String,
        entityType: String,
        domain: String,
        name: String,
        filter: String,
        sortBy: String,
    ) = (source as NrpEntityFilterListRepositoryImpl).getNrpEntityFilterList(
        accountId,
        entityType,
        domain,
        name,
        filter,
        sortBy,
    )
}
