package com.newrelic.feature.errors_inbox.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Row content of the detail screen that draws nothing
internal val errorInboxDetailScreenEmptyRowContent: @Composable RowScope.() -> Unit = {}
