/*
 * Deep-link builder block that sets the URI pattern to DeepLinks.timePickerCustomLink, the same
 * link as CustomTimePickerUriPattern.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal val LogsCustomTimePickerUriPattern: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.timePickerCustomLink
}
