/*
 * Does the same forwarding as LoginNavigationFirst: both arguments and its navController go
 * straight to navigateToLogin.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

class LoginNavigationSecond(private val navController: NavHostController) : (Boolean, Long?) -> Unit {
    override fun invoke(isAlreadyAdded: Boolean, delay: Long?) =
        navigateToLogin(navController, isAlreadyAdded, delay)
}
