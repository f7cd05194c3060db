package com.newrelic.feature.explorer.entitydetail.entitypilldetail

import androidx.lifecycle.SavedStateHandle
import com.newrelic.core.ext.escapeForNrql

class SubTitleProvider(
    private val viewModel: PillDetailViewModel,
    private val savedStateHandle: SavedStateHandle
) {
    // Value after the last '=' of the filter, without surrounding spaces and quotes, escaped for NRQL
    operator fun invoke() = viewModel.readEntityGuid(savedStateHandle)
        ?.split("=")?.lastOrNull()?.trim(' ', '\'')?.replace("\\", "\\\\", false)?.escapeForNrql()
}
