/*
 * Discards the Unit trigger and returns the given ZennoNo unchanged.
 */
package com.newrelic.feature.errors_inbox.ui

import app.errors.model.ZennoNo

class WorkloadsUiStateTransform() {
	suspend operator fun invoke(unit: Unit, uiState: ZennoNo) = uiState
}
