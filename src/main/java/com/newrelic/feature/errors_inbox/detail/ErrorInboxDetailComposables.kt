package com.newrelic.feature.errors_inbox.detail

import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.button.ShareButton

/** The error group detail's top bar actions. */
internal object ErrorInboxDetailComposables {
    // Share: starts the chooser with the group's share intent (a null intent shows a toast).
    fun errorInboxDetailLambda(getShareIntent: suspend () -> Any?): @Composable RowScope.() -> Unit = {
        ShareButton(onClick = { getShareIntent() as? Intent }, screenName = "Errors Inbox Detail")
    }
}
