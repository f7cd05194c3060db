/*
 * Five-string callback that ignores all of its arguments, so invoking it never navigates or
 * changes state.
 */
package com.newrelic.rpm.compose.navigation

internal object NoOpStringCallback5 : Function5<String, String, String, String, String, Unit> {
    override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: String) {
        // No-op implementation
    }
}
