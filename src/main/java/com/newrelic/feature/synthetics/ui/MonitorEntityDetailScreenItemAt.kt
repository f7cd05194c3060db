/*
 * Maps an index to its item's key. With this key factory, every key is null.
 */
package com.newrelic.feature.synthetics.ui

class MonitorEntityDetailScreenItemAt(
    private val keyFactory: MonitorEntityDetailScreenDefaultKey,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return keyFactory(items[index])
    }
}
