package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataRange
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class ClearRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function0<Unit> {

    override fun invoke() {

        val vm: CustomTimePickerViewModel = this.receiver as CustomTimePickerViewModel
        vm.viewModelScope.launch {
            // Assigning the field replaces the current millisecond instead of subtracting from it.
            // toInt() keeps the value only below Int.MAX_VALUE ms, about 24.8 days.
            val cal = Calendar.getInstance()
            // A negative millisecond field rolls the calendar back by the default duration
            cal[Calendar.MILLISECOND] =
                -vm.defaultDuration.toMillis().toInt()
            vm.startTime = cal.time
            // Both ends are reset. The start is computed first, so the range is the default
            // duration plus the few milliseconds between the two reads.
            vm.endTime = Date()
            vm.uiState.value = ShowDataRange(
                since = vm.startTime,
                until = vm.endTime,
                errorText = null
            )
        }
    }
}
