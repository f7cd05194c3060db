package com.newrelic.feature.teams

/** No-op click action. */
internal object MembersSectionNoOpAction : Function0<Unit> {
  /**
   * Does nothing. A single shared instance serves every caller that ignores clicks.
   */
  override fun invoke() {}
}
