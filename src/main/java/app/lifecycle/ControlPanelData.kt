package app.lifecycle

import com.newrelic.common.date.NRTime

/**
 * Callbacks default to null; filters, currentTime and localComposableControls have no default, so
 * callers must pass them, even as null.
 */
data class ControlPanelData(
    val filters: List<BaseControlData>?,
    val globalFilterString: String,
    val navigateToFilterBuilder: (() -> Unit)? = null,
    val onRemoveFilter: ((BaseControlData) -> Unit)? = null,
    val currentTime: NRTime?,
    val navigateToTimePicker: ((BaseControlData) -> Unit)? = null,
    val navigationButtonItems: List<NavigationButtonItem>,
    val globalComposableControls: List<ComposableData>? = null,
    val localComposableControls: List<ComposableData>?,
    val navigateToSavedViews: (() -> Unit)? = null,
)
