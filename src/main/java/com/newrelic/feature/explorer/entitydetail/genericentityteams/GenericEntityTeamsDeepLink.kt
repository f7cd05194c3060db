/*
 * Supplies the deep link URI pattern for the generic entity teams destination, using the guid_arg
 * and time_arg placeholders.
 */
package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal val GenericEntityTeamsDeepLink: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.genericEntityTeamsLink("{guid_arg}", "{time_arg}")
}
