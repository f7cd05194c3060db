package com.newrelic.feature.alert.compose.issue.detail

import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.newrelic.core.ui.button.ShareButton

class IssueDetailScreenShareAction(
    private val onShare: suspend () -> Intent?,
) {

    /**
     * As a RowScope extension it can only run inside a Row. The share is recorded for the screen
     * "Issue Detail".
     */
    @Composable
    operator fun RowScope.invoke() {
        ShareButton(onClick = onShare, screenName = "Issue Detail")
    }
}
