/*
 * Bundles the filters, time, navigation buttons and composable controls a control panel shows,
 * along with callbacks for its actions.
 */
package app.lifecycle

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.NrqlFilter

/**
 * Callback fields default to null; filters, currentTime and localComposableControls have no
 * default and must be passed, possibly as null.
 */
data class ControlPanelData(
    val filters: List<NrqlFilter>?,
    val globalFilterString: String,
    val navigateToFilterBuilder: (() -> Unit)? = null,
    val onRemoveFilter: ((NrqlFilter) -> Unit)? = null,
    val currentTime: NRTime?,
    val navigateToTimePicker: ((String) -> Unit)? = null,
    val navigationButtonItems: List<NavigationButtonItem>,
    val globalComposableControls: List<ComposableData>? = null,
    val localComposableControls: List<ComposableData>?,
    val navigateToSavedViews: (() -> Unit)? = null,
)
