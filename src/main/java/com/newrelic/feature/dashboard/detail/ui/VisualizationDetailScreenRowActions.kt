/*
 * Draws the action row of the loaded detail screen's top bar: a time button and an overflow menu.
 * The time button shows the current time and, when clicked, sends a time picker config string to
 * onTimeSelected. The menu always holds Edit query and Share, then Add to homescreen when the
 * state supports it, then Logs when the visualization is a log table, in that order.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.ui.OverflowMenu
import app.icons.ColorMapper
import app.icons.Icons2
import app.ui.keys.DataLoaded
import app.ui.keys.DataState
import kotlinx.coroutines.CoroutineScope
import app.lifecycle.OverflowMenuData

/**
 * dataState must be DataLoaded, because every cast below throws otherwise. The screen content
 * creates this only in its DataLoaded branch.
 */
internal data class VisualizationDetailScreenRowActions(
    val dataState: DataState,
    val onCreateWidget: () -> Unit,
    val onTimeSelected: (String) -> Unit,
    val overflowContent: (String, String?) -> Unit,
    val scope: CoroutineScope,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val onShare: suspend () -> Intent,
    val shareState: MutableState<Boolean>,
    val logsAction: (String, String, String, String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Both the click handler and the content build fresh helper objects from dataState, so
        // they use the state of the latest composition.
        IconButton(
            onClick = {
                VisualizationDetailScreenTimeLabel(dataState as DataLoaded, onTimeSelected)()
            },
            modifier = Modifier.fillMaxHeight(),
            content = {
                VisualizationDetailScreenTimeIcon(dataState as DataLoaded)()
            }
        )
        // The options list is rebuilt on every composition, so the menu items follow the current
        // state.
        val options = mutableListOf<OverflowMenuData>()
        options.add(
            element = OverflowMenuData(
                title = "Edit query",
                icon = ColorMapper.fromVector(Icons2.Edit),
                iconContentDescription = "view nrql",
                onClick = {
                    VisualizationDetailScreenEditAction(overflowContent, dataState as DataLoaded)()
                }
            )
        )
        options.add(
            element = OverflowMenuData(
                title = "Share",
                icon = ColorMapper.fromVector(Icons2.Share),
                iconContentDescription = "share",
                onClick = {
                    VisualizationDetailScreenShareAction(scope, launcher, onShare, shareState)()
                }
            )
        )
       // After this cast, Kotlin treats dataState as DataLoaded, so the log table check below can
       // read visualization without another cast.
       if ((dataState as DataLoaded).isHomescreenSupported) {
            // String resources are read here in composable code, because onClick is not
            // composable.
            val title = stringResource(R.string.label_add_to_homescreen)
            val icon = ColorMapper.fromVector(Icons2.AddWidget)
            // Remembered per onCreateWidget, so the click lambda keeps its identity until a new
            // callback is passed in.
            val onCreateHomeScreenClick: () -> Unit = remember(onCreateWidget) {
                { VisualizationDetailScreenCreateWidget(onCreateWidget)() }
            }
            options.add(
                element = OverflowMenuData(
                    title = title,
                    icon = icon,
                    iconContentDescription = "create homescreen widget",
                    onClick = onCreateHomeScreenClick
                )
            )
        }
        // The visualization id is parsed into a type, and only LOG_TABLE adds the Logs item.
        if (VisualizationType.parseVisualizationType(
                dataState.visualization.visualizationId
            ) == VisualizationType.LOG_TABLE
        ) {
            options.add(
                element = OverflowMenuData(
                    title = stringResource(R.string.logs),
                    icon = ColorMapper.fromVector(Icons2.Logs),
                    iconContentDescription = "logs",
                    onClick = {
                        VisualizationDetailScreenLogsAction(logsAction, dataState)()
                    }
                )
            )
        }

        OverflowMenu(
            items = options
        )
    }
}
