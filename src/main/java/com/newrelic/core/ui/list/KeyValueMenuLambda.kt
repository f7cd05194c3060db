/*
 * Fills a row's dropdown with five entries in fixed order: apply filter, exclude filter, copy key,
 * copy value, copy pair. Every entry gets the same row index and the shared menuExpanded list, so
 * its action can close this row's menu. The filter entries also receive onDismiss, while the copy
 * entries take the clipboard instead.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import com.newrelic.core.nrql.domain.NrqlFilter

internal class KeyValueMenuLambda(
    private val onFilter: (NrqlFilter) -> Unit,
    private val entry: Pair<String, String>,
    private val index: Int,
    private val onDismiss: () -> Unit,
    private val menuExpanded: SnapshotStateList<Boolean>,
    private val clipboard: ClipboardManager
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        DropdownMenuItem(
            text = ApplyFilterLabel,
            onClick = ApplyFilterAction(
                filterListener = onFilter,
                pair = entry,
                selectedFlags = menuExpanded,
                index = index,
                onComplete = onDismiss
            )
        )
        DropdownMenuItem(
            text = ExcludeFilterLabel,
            onClick = ExcludeFilterAction(
                onFilter = onFilter,
                entry = entry,
                menuExpanded = menuExpanded,
                index = index,
                onDismiss = onDismiss
            )
        )
        // CopyKeyLabel and CopyValueLabel need the entry, so they are wrapped in lambdas, while
        // the other labels are passed as they are.
        DropdownMenuItem(
            text = { CopyKeyLabel(entry = entry)() },
            onClick = CopyKeyAction(
                menuExpanded = menuExpanded,
                index = index,
                clipboard = clipboard,
                entry = entry
            )
        )
        DropdownMenuItem(
            text = { CopyValueLabel(entry = entry)() },
            onClick = CopyValueAction(
                menuExpanded = menuExpanded,
                index = index,
                clipboard = clipboard,
                entry = entry
            )
        )
        DropdownMenuItem(
            text = CopyPairLabel,
            onClick = CopyPairAction(
                menuExpanded = menuExpanded,
                index = index,
                clipboard = clipboard,
                entry = entry
            )
        )
    }
}
