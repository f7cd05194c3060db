package com.newrelic.feature.teams.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

/**
 * Deep link builder whose URI pattern carries the guid_arg placeholder.
 */
val TeamDetailDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.teamDetailAndEntitiesLink("{guid_arg}")
}
