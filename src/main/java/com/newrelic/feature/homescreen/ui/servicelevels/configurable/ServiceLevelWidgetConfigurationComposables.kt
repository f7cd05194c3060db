package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.newrelic.feature.homescreen.R

/**
 * Lambdas shared by the service level widget configuration activity (Kotlin form of the decompiled
 * ServiceLevelWidgetConfigurationComposables.java).
 */
object ServiceLevelWidgetConfigurationComposables {
    /** The screen's top bar slot: the activity draws no bar of its own. */
    val serviceLevelWidgetLambdaTwo: @Composable () -> Unit = {}

    /** The config card's save button label. */
    val serviceLevelWidgetLambdaThree: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.configure))
    }
}
