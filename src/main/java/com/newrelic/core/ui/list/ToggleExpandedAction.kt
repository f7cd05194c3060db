/*
 * It writes !expanded for the entry, and because the flag never changes, repeated calls write the
 * same value instead of alternating.
 */
package com.newrelic.core.ui.list

class ToggleExpandedAction(
    private val map: MutableMap<Pair<String, String>, Boolean>,
    private val entry: Pair<String, String>,
    private val expanded: Boolean,
) : () -> Unit {
    override fun invoke(): Unit {
        map[entry] = !expanded
    }
}
