/*
 * Shows a bottom sheet, suspending until its show animation finishes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import androidx.compose.material3.SheetState

internal suspend fun showSheet(sheetState: SheetState) {
    sheetState.show()
}
