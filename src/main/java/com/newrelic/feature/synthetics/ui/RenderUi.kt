/*
 * Result-detail state carrying a title and optional view-model data.
 */
package com.newrelic.feature.synthetics.ui

import app.monitor.ResultDetailState

internal data class RenderUi(
    val title: String,
    val data: SyntheticsResultDetailViewModel.Data?
) : ResultDetailState()
