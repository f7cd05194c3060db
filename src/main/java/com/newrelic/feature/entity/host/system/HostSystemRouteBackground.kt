/*
 * Wraps the host system column in NrBackground and passes every route value through unchanged. The
 * caller supplies the sheet state and coroutine scope. As a result, the top bar button and the
 * screen content inside the column act on one shared sheet and launch their animations on the same
 * scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.NrBackground
import kotlinx.coroutines.CoroutineScope

class HostSystemRouteBackground(
    private val onClose: Function0<Unit>,
    private val sheetState: SheetState,
    private val topBarContent: Function2<String, String, Unit>,
    private val bottomSheetContent: Function2<String, String, Unit>,
    private val floatingContent: Function2<String, String, Unit>,
    private val content: Function4<Any, Any, Any, Any, Unit>,
    private val onSelect: Function1<Any, Unit>,
    private val time: NRTime,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        NrBackground {
            // A new column object is built each time this lambda composes and is invoked at once;
            // it holds only the values passed in, so rebuilding it loses nothing.
            HostSystemRouteColumn(
                onClose = onClose,
                sheetState = sheetState,
                topBarContent = topBarContent,
                bottomSheetContent = bottomSheetContent,
                floatingContent = floatingContent,
                content = content,
                onSelect = onSelect,
                time = time,
                scope = scope
            )()
        }
    }
}
