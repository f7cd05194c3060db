package com.newrelic.core.ext

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Cancels the ViewModel's [viewModelScope] together with the Flows running in it.
 */
fun ViewModel.cancelFlows() {
    // A cancelled scope stays cancelled. Coroutines launched in viewModelScope afterwards never
    // run.
    this.viewModelScope.cancel()
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * [View.toggleVisibility] will show or hide the receiver view
 * based on the [hide] boolean
 * @param hide Boolean - whether the receiver should be hidden or shown.
 */
fun View.toggleVisibility(hide: Boolean) {
    if (hide) hide()
    else show()
}

/**
 * Sharing keeps upstream alive 5000 ms after the last subscriber leaves, so brief gaps don't
 * restart it.
 */
fun stateFlowStopTimeout(): Long = 5000

fun <T> Flow<T>.stateIn(
    scope: CoroutineScope,
    initialValue: T
) = stateIn(scope, SharingStarted.WhileSubscribed(stateFlowStopTimeout()), initialValue)
