/*
 * Singleton callback that accepts a String and discards it, so invoking it has no effect.
 */
package com.newrelic.feature.teams.list

internal object TeamListScreenLambda2String3 : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
