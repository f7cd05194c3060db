/*
 * Keeps the selected entity-detail time in a state flow that starts from the default entity-detail
 * time passed through toCurrentWindow. Callers read it with currentTime or publicTimeState, set it
 * with updateTime, and can wait in initBlockSubscribeForTimeChanges for later changes.
 */
package com.newrelic.feature.timepicker

import com.newrelic.common.date.NRTime
import com.newrelic.common.date.toCurrentWindow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

class EntityTimeStore {
    private val timeState = MutableStateFlow(NRTime.toCurrentWindow(NRTime.ENTITY_DETAIL_DEFAULT_TIME))
    val publicTimeState: StateFlow<NRTime> = timeState

    fun currentTime(): NRTime = timeState.value

    // The current value is skipped; only later time changes reach the trigger.
    suspend fun initBlockSubscribeForTimeChanges(trigger: (NRTime) -> Unit) {
        timeState.drop(1).collectLatest { time ->
            trigger(time)
        }
    }

    /**
     * Only custom times pass through toCurrentWindow. Link, incident, violation and all other
     * times are stored as given. A StateFlow emits nothing when the new value equals the current
     * one.
     */
    fun updateTime(time: NRTime) {
        if (time.isLinkOrIncident || time.isViolation) {
            timeState.value = time
        } else if (time.isCustom) {
            timeState.value = NRTime.toCurrentWindow(time)
        } else {
            timeState.value = time
        }
    }
}
