/*
 * Sets saving true only while no tokenOptions value equals -1, re-checked on each emission; an
 * empty map gives true.
 */
package com.newrelic.feature.filter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun ReorderableFilterViewModel.collectSavingState() {
    tokenOptions.collectLatest {
        saving.update { _ ->
            !it.values.toList().contains(-1)
        }
    }
}
