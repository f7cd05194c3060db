/*
 * Deep-link builder block that sets the URI pattern to DeepLinks.timePickerCustomLink.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal val CustomTimePickerUriPattern: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.timePickerCustomLink
}
