/*
 * Creates the Compose state for the selected page index, starting at the first page (0).
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.runtime.mutableStateOf

internal fun currentPageIndexState() = mutableStateOf(0)
