/*
 * Callback that stores the latest searching flag in a Compose MutableState, so composables that
 * read it recompose. It also logs the state at debug level each time it runs.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.runtime.MutableState
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal class EntitySelectorScreenSearchingState(
    private val searchingState: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        searchingState.value = it
        LogInstrumentation.d("lolz", "isSearching: ${searchingState}")
    }

}
