/*
 * Maps a tab index to the result-detail panel for the current RenderUi state: tab 0 is Overview,
 * tab 3 is ScreenShot, and tabs 1 and 2 depend on the monitor type and the check result.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.Composable
import pager.TabScope

class MonitorDetailResultDetailTabsContent(private val state: RenderUi) {
    // Failed SCRIPT_BROWSER results show the script log on tab 1 and browserLog on tab 2
    @Composable
    operator fun invoke(tabScope: TabScope, index: Int) {
        // An index outside 0 to 3 renders nothing.
        when (index) {
            0 -> Overview(state)
            1 -> {
                // SCRIPT_API always gets the script log here; null data, type or result becomes an
                // empty string, so those cases fall through to browserLog.
                if (state.data?.monitorType.orEmpty() == "SCRIPT_API") {
                    ScriptLog(state)
                } else {
                    if ("FAILED" == state.data?.checkResult.orEmpty()) {
                        if (state.data?.monitorType.orEmpty() == "SCRIPT_BROWSER") {
                            ScriptLog(state)
                        } else {
                            browserLog(state)
                        }
                    } else {
                        browserLog(state)
                    }
                }
            }
            2 -> {
                // Only failed SCRIPT_BROWSER results put browserLog on this tab; every other case
                // shows the screenshot.
                if ("FAILED" == state.data?.checkResult.orEmpty()) {
                    if (state.data?.monitorType.orEmpty() == "SCRIPT_BROWSER") {
                        browserLog(state)
                    } else {
                        ScreenShot(state)
                    }
                } else {
                    ScreenShot(state)
                }
            }
            3 -> ScreenShot(state)
        }
    }
}
