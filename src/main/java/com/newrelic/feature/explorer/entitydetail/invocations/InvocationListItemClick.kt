/*
 * Holds one row's id, name and time and, when clicked, passes them to onClick with the time as a
 * string.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import com.newrelic.common.date.NRTime

class InvocationListItemClick(
    private val onClick: (String, String, String) -> Unit,
    private val invocationId: String,
    private val name: String,
    private val time: NRTime
) : () -> Unit {
    override fun invoke() {
        onClick(invocationId, name, time.toString())
    }
}
