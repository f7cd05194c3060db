/*
 * Receives the what's-new nested graph builder and adds nothing to it.
 */
package com.newrelic.feature.settings.navigation

import androidx.navigation.NavGraphBuilder

internal object WhatsNewGraphConfig {
    operator fun invoke(it: NavGraphBuilder) {
    }
}
