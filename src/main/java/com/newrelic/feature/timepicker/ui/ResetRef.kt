package com.newrelic.feature.timepicker.ui

import app.time2.ShowDataRange
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

internal class ResetRef(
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
        // Only the end time moves to now and the start time is kept. The work runs in
        // viewModelScope, so it is dropped once the view model is cleared.
        vm.viewModelScope.launch {
            vm.endTime = Date()
            vm.uiState.value = ShowDataRange(
                since = vm.startTime,
                until = vm.endTime,
                errorText = null
            )
        }
    }
}
