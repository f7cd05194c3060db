/*
 * Navigation option that makes entity-detail navigation reuse an existing top destination instead
 * of stacking another.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavOptionsBuilder

internal object EntityDetailRouterNavigateToEntityDetail : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.launchSingleTop = true
    }
}
