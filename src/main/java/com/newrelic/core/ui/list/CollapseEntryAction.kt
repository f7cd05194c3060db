/*
 * Invoking it sets the shared map's value for its entry to false, inserting the key if it is
 * missing.
 */
package com.newrelic.core.ui.list

class CollapseEntryAction(
    private val map: MutableMap<Pair<String, String>, Boolean>,
    private val entry: Pair<String, String>,
) : () -> Unit {
    override fun invoke(): Unit {
        map[entry] = false
    }
}
