/*
 * Like CollapseEntryAction, invoking it writes false for its entry into the shared map.
 */
package com.newrelic.core.ui.list

class StickyCollapseEntryAction(
    private val map: MutableMap<Pair<String, String>, Boolean>,
    private val entry: Pair<String, String>,
) : () -> Unit {
    override fun invoke(): Unit {
        map[entry] = false
    }
}
