/*
 * Supplies the title bar's trailing content by passing the suspend intent builder, held as
 * onNavigateUp, to ShareButton along with the screen name "Incident Detail".
 */
package com.newrelic.feature.alert.compose.incident.detail

import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.button.ShareButton

/** Title bar trailing content: the share button. */
internal class IncidentDetailScreenTitleBar(private val onNavigateUp: suspend () -> Intent?) {
    @Composable
    operator fun invoke(scope: RowScope) {
        ShareButton(this.onNavigateUp, "Incident Detail")
    }

}
