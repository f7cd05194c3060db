package app.flow

/**
 * Groups the navigation callbacks so they pass around as one value.
 */
data class KubernetesNavigator(
    val onBackClick: () -> Unit,
    val navigateToTimePicker:(TimePickerData) ->Unit,
    val navigateToVizDetail: NavigateToWidget,
    val navToClusterDetail:(String, String) -> Unit
)
