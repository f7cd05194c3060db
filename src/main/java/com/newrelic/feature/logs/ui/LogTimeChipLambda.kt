/*
 * Captures the arguments of one LogTimeChip call. Invoking it with a Composer repeats the call,
 * sets the lowest bit of the first changed flags and passes the second flags unchanged.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.runtime.Composer

private class LogTimeChipLambda(
    private val selected: Boolean,
    private val label: String,
    private val onClick: () -> Unit,
    private val color: Long,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val changedFlags1: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        LogTimeChip(selected, label, onClick, color, enabled, composer, changedFlags or 1, changedFlags1)
    }
}
