package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Top bar button for the Kubernetes screen.
 *
 * Shows the control panel sheet when clicked.
 *
 * @param scope Coroutine scope for controlling sheet visibility.
 * @param sheetState State of the modal bottom sheet.
 */
@Composable
internal fun RowScope.KubernetesBackButton(
    scope: CoroutineScope,
    sheetState: SheetState,
) {
    // sheetState.show() suspends, so it is launched; clicking opens the control panel sheet and
    // does not navigate.
    val onClick: () -> Unit = { scope.launch { sheetState.show() } }

    IconButton(
        onClick = onClick,
        modifier = Modifier.fillMaxHeight()
    ) {
        // The "Back" description is what accessibility services announce for this button.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
