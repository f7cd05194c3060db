/*
 * Starts filter collection for the language screen in the given owner's lifecycle scope, so the
 * collection is tied to that lifecycle and not to the caller's coroutine.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class ApmEntityLanguageRouteEffect(
    private val owner: LifecycleOwner,
    private val model: ApmEntityLanguageViewModel,
) {
    suspend fun run() {
        // launch returns at once, so run finishes before any filter is collected.
        owner.lifecycleScope.launch {
            ApmEntityLanguageRouteFilterCollector(model).collectFilters()
        }
    }
}
