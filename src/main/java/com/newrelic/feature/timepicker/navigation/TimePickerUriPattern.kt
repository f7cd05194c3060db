/*
 * Sets the URI pattern to the time picker link, with a {config_arg} placeholder that navigation
 * fills from the incoming link.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavDeepLinkDslBuilder
import com.newrelic.core.link.DeepLinks

internal val TimePickerUriPattern: NavDeepLinkDslBuilder.() -> Unit = {
    uriPattern = DeepLinks.timePickerLink("{config_arg}")
}
