/*
 * Deep-link builder block that sets the URI pattern to DeepLinks.logsTimePickerLink.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal val LogsTimePickerUriPattern: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.logsTimePickerLink
}
