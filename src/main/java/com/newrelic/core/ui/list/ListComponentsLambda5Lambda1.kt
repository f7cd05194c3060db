/*
 * Click handler with an empty invoke body for the FavoritedButton in ListComponentsLambda5.
 */
package com.newrelic.core.ui.list

internal object ListComponentsLambda5Lambda1 : Function0<Unit> {
  override fun invoke() {}
}
