/*
 * Invoking it writes the inverse of the expanded flag fixed at construction, so a flag of true
 * writes false.
 */
package com.newrelic.core.ui.list

class StickyToggleExpandedAction(
    private val map: MutableMap<Pair<String, String>, Boolean>,
    private val entry: Pair<String, String>,
    private val expanded: Boolean,
) : () -> Unit {
    override fun invoke(): Unit {
        map[entry] = !expanded
    }
}
