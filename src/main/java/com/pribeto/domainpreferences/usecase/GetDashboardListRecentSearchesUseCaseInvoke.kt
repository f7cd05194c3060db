/*
 * Extension invoke that emits the stored recent searches once, as a list split on commas.
 */
package com.pribeto.domainpreferences.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

operator fun GetDashboardListRecentSearchesUseCase.invoke(): Flow<List<String>> = flow {
    val searches = repository.getDashboardListRecentSearches().firstOrNull()
    // A null or empty value emits emptyList(); " a, b" emits ["a", "b"].
    if (searches.isNullOrEmpty()) {
        emit(emptyList())
    } else {
        emit(searches.split(",").map { it.trim() })
    }
}
