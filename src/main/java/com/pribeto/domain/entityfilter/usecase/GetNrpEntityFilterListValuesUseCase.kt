/*
 * Forwards the filter arguments plus a cursor, unchanged and in order, to
 * getNrpEntityFilterListValues and returns its result.
 */
package com.pribeto.domain.entityfilter.usecase

import com.pribeto.data.entityfilter.source.NrpEntityFilterListRepositoryImpl
import app.entityfilter.DataSourceHolder

class GetNrpEntityFilterListValuesUseCase(private val repository: DataSourceHolder) {

    /**
     * The as cast fails with ClassCastException for any DataSourceHolder that is not an
     * NrpEntityFilterListRepositoryImpl.
     */
    suspend operator fun invoke(
        accountId: String,
        entityType: String,
        domain: String,
        name: String,
        filter: String,
        sortBy: String,
        cursor: String,
    ) = (repository as NrpEntityFilterListRepositoryImpl).getNrpEntityFilterListValues(
        accountId,
        entityType,
        domain,
        name,
        filter,
        sortBy,
        cursor,
    )
}
