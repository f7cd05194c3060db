/*
 * Rail click handler that forwards the chosen top-level destination to
 * TopLevelNavigation.navigateTo; MainScaffoldBody hands it to NrNavRail.
 */
package com.newrelic.rpm.compose.ui

import app.nav.menu.TopLevelDestination
import com.newrelic.rpm.compose.navigation.TopLevelNavigation

internal class MainScaffoldFeedbackNavigate(private val receiver: TopLevelNavigation) : (TopLevelDestination) -> Unit {
    override fun invoke(destination: TopLevelDestination) {
        receiver.navigateTo(destination)
    }
}
