/*
 * Click handler with an empty invoke body, given to RowItemWithChevron by ListComponentsLambda2.
 */
package com.newrelic.core.ui.list

internal object ListComponentsLambda2Lambda1 : Function0<Unit> {
  override fun invoke() {}
}
