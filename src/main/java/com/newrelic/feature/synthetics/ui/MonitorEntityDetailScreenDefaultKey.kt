/*
 * A key function for list items that returns null for every item.
 */
package com.newrelic.feature.synthetics.ui

object MonitorEntityDetailScreenDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
