package com.pribeto.domain.entityfilter.usecase

import com.pribeto.data.entityfilter.source.NrpEntityFilterListRepositoryImpl
import entityfilter.DataSourceHolder

/**
 * Same as the list use case, plus cursor. The cast throws ClassCastException for any other
 * DataSourceHolder implementation.
 */
class GetNrpEntityFilterListValuesUseCase(private val source: DataSourceHolder) {

    suspend operator fun invoke(
        accountId: String,
        entityType: String,
        domain: String,
        name: String,
        filter: String,
        sortBy: String,
        cursor: String,
    ) = (source as NrpEntityFilterListRepositoryImpl).getNrpEntityFilterListValues(
        accountId = accountId,
        entityType = entityType,
        domain = domain,
        name = name,
        filter = filter,
        sortBy = sortBy,
        cursor = cursor,
    )
}
