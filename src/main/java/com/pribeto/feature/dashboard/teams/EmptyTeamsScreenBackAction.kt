/*
 * Forwards each invocation to the onBack callback it was built with.
 */
package com.pribeto.feature.dashboard.teams

internal class EmptyTeamsScreenBackAction(
  private val onBack: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
    return onBack.invoke()
  }
}
