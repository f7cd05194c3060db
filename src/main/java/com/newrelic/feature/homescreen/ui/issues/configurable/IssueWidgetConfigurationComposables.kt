package com.newrelic.feature.homescreen.ui.issues.configurable

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.newrelic.feature.homescreen.R

/**
 * Lambdas shared by the issue widget configuration activity (Kotlin form of the decompiled
 * IssueWidgetConfigurationComposables.java).
 */
object IssueWidgetConfigurationComposables {
    /** The screen's top bar slot: the activity draws no bar of its own. */
    val issueConfigLambdaTwo: @Composable () -> Unit = {}

    /** The config card's confirm button label. */
    val issueConfigLambdaThree: @Composable () -> Unit = {
        Text(text = stringResource(R.string.configure))
    }
}
