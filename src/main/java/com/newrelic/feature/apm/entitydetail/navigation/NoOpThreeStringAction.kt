package com.newrelic.feature.apm.entitydetail.navigation

/**
 * No-op action passed as the External Services pill's container detail callback.
 */
internal object NoOpThreeStringAction : (String, String, String) -> Unit {
    /**
     * Ignores all three arguments, so container-detail clicks in External Services do nothing.
     */
    override fun invoke(p1: String, p2: String, p3: String) { /* no-op */ }
}
