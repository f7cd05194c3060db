/*
 * Acts as a callback that hands a list of items to EntityRoute.navigateToEntities with the fixed
 * tab "Home" and a blank currentOption.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import entity.EntityRoute

internal class CompositeNavHostBlock30(
    val navController: NavHostController,
) : (List<*>) -> Unit {
    override fun invoke(
        items: List<*>,
    ) {
        val tab = "Home"
        val currentOption = ""
        EntityRoute.navigateToEntities(
            navController,
            tab,
            items,
            currentOption,
        )
    }
}
