/*
 * Holds one reusable composable lambda, run in a ColumnScope, that draws a thumbs-up icon with an
 * empty content description.
 */
package com.newrelic.feature.feedback.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object FeedbackScreenLambda1 {
    val `instance`: @Composable ColumnScope.() -> Unit = {
        Icon(Icons.Default.ThumbUp, "")
    }
}
