/*
 * Row click handler with an empty invoke body, passed as onClick by ListComponentsLambda6.
 */
package com.newrelic.core.ui.list

internal object ListComponentsLambda6Lambda1 : Function0<Unit> {
  override fun invoke() {}
}
