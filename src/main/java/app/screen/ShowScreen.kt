/*
 * Screen route that pairs an infrastructure screen name with a display title.
 */
package app.screen

import com.newrelic.domain.infrastructure.model.InfraScreenName

data class ShowScreen(
    val screenName: InfraScreenName,
    val currentTitle: String,
) : ScreenRoute
