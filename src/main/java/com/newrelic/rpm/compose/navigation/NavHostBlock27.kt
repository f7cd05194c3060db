/*
 * Acts as a three-string callback that builds a route with i.l from the guid, mode and time, in
 * that order, and navigates to it with safeNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.internal.i

internal class CompositeNavHostBlock27(
    val navController: NavHostController,
) : (
    String,
    String,
    String,
) -> Unit {
    override fun invoke(
        guid: String,
        mode: String,
        time: String,
    ) {
        val route =
            i.l(
                guid,
                mode,
                time,
            )
        navController.safeNavigate(route)
    }
}
