/*
 * Singleton String callback that ignores its argument and returns Unit, so calling it does
 * nothing.
 */
package com.newrelic.feature.teams.list

internal object TeamListScreenLambda2String1 : Function1<String, Unit> {
    override fun invoke(p1: String) {
    }
}
