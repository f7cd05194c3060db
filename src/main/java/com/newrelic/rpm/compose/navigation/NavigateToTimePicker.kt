/*
 * Logs the picked value under the NAV_TAGS tag, then opens the time picker route with that value
 * as the last path segment.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.safeNavigate

@Instrumented
internal class NavigateToTimePicker(
    val navController: NavHostController,
) : (String) -> Unit {

    override operator fun invoke(value: String) {
        LogInstrumentation.d("NAV_TAGS", "navigate to timepicker with val $value")
        // The value is appended unencoded, so a value v gives time_picker_route/v.
        navController.safeNavigate("time_picker_route/$value")
    }
}
