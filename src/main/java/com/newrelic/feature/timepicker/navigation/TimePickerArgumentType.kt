/*
 * Argument builder block that declares a navigation argument as a string.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val TimePickerArgumentType: NavArgumentBuilder.() -> Unit = {
    type = NavType.StringType
}
