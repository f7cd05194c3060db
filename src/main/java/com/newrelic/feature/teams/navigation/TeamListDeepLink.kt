/*
 * Deep link builder that sets the URI pattern to DeepLinks.teamListLink.
 */
package com.newrelic.feature.teams.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

val TeamListDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.teamListLink
}
