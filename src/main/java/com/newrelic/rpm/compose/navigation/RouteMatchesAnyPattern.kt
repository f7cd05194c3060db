/*
 * Reports whether the route contains any of the given patterns as a substring; an empty set gives
 * false.
 */
package com.newrelic.rpm.compose.navigation

private class RouteMatchesAnyPattern(
    private val patterns: Set<String>,
    private val route: String,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return patterns.any { route.contains(it) }
    }
}
