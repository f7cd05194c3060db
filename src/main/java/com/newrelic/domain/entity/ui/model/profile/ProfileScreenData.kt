package com.newrelic.domain.entity.ui.model.profile

/**
 * UI state of a profile screen.
 *
 * @param topBarTitle The title to be displayed at the top of the screen.
 * @param profiles The profiles to be displayed.
 * @param exception A nullable `Exception` to provide detailed error information on failure.
 * @param isLoading A boolean flag indicating if the screen is currently in a loading state.
 */
data class ProfileScreenData(
    val topBarTitle: String,
    val profiles: Map<String, List<SummaryData.SummarySegmentData>>,
    val exception: Exception? = null,
    val isLoading: Boolean = false
)
