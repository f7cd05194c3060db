package app.flow

/**
 * Groups the navigation callbacks so they pass around as one value.
 */
data class KubernetesNavigator(
    val onBackClick: () -> Unit,
    // The time picker's config, as its route takes it.
    val navigateToTimePicker: (String) -> Unit,
    // A chart's screen name, query, title, encoded filters and time.
    val navigateToVizDetail: (String, String, String, String, String) -> Unit,
    val navToClusterDetail:(String, String) -> Unit
)
