package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.newrelic.core.ui.button.ShareButton

class IssueDetailScreenShareAction(
    private val onShare: (pageName: String) -> Unit,
) {

    /**
     * As a RowScope extension it can only run inside a Row. onShare always receives "Issue
     * Detail".
     */
    @Composable
    operator fun RowScope.invoke() {
        ShareButton(onShare = onShare, pageName = "Issue Detail")
    }
}
