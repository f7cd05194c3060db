/*
 * Builds a callback that dismisses the pending share by setting the model's share intent flow to
 * null.
 */
package com.pribeto.feature.dashboard.details.ui

import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

fun clearShareIntentAction(model: DashboardDetailsWebViewModel): () -> Unit = {
    model.shareIntentFlow.value = null
}
