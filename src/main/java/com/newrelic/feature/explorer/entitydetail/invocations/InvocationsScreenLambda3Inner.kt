/*
 * A three-string callback whose invoke does nothing, so any click routed here has no effect.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

internal object InvocationsScreenLambda3Inner : Function3<String, String, String, Unit> {
    override fun invoke(p1: String, p2: String, p3: String) {
    }
}
