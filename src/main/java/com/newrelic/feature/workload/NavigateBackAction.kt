/*
 * Navigates back from the workload entities screen after cancelling the view model's coroutine
 * scope, so its running coroutines stop before the navigator's back click runs.
 */
package com.newrelic.feature.workload

import app.workload.ui.WorkloadAllEntitiesNavigator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel

internal class NavigateBackAction(
    private val model: WorkloadAllEntitiesViewModel,
    private val navigator: WorkloadAllEntitiesNavigator
) : Function0<Unit> {
    override fun invoke() {
        model.viewModelScope.cancel()
        navigator.onBackClick()
    }
}
