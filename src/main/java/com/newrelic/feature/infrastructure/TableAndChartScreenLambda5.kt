/*
 * Passes the last element of the received list to callback; an empty list throws
 * NoSuchElementException.
 */
package com.newrelic.feature.infrastructure

import kotlin.reflect.KFunction1

internal class TableAndChartScreenLambda5(private val callback: KFunction1<Any?, Unit>) : Function1<Any?, Unit> {
 override fun invoke(list: Any?) {
  callback.invoke((list as List<*>).last())
 }
}
