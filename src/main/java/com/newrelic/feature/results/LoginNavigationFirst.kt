/*
 * Fits the (Boolean, Long?) callback shape to navigateToLogin, passing isAlreadyAdded, delay and
 * navController through unchanged.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

class LoginNavigationFirst(private val navController: NavHostController) : (Boolean, Long?) -> Unit {
    override fun invoke(isAlreadyAdded: Boolean, delay: Long?) =
        navigateToLogin(navController, isAlreadyAdded, delay)
}
