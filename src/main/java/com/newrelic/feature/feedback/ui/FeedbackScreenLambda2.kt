/*
 * Holds one reusable composable lambda, run in a ColumnScope, that draws a thumbs-down icon with
 * an empty content description.
 */
package com.newrelic.feature.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object FeedbackScreenLambda2 {
    val `instance`: @Composable ColumnScope.() -> Unit = {
        Icon(Icons.Default.ThumbDown, "")
    }
}
