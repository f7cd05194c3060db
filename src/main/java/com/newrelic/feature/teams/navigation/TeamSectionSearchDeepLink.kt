/*
 * Deep link builder with two placeholders, team_detail_arg and team_section_search_type.
 */
package com.newrelic.feature.teams.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

val TeamSectionSearchDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.teamSectionSearchLink(
        "{team_detail_arg}",
        "{team_section_search_type}"
    )
}
