/*
 * Holds one widget's response and load flags. withRawResponse returns a copy with the new response
 * and result, and loading ended.
 */
package app.widgets.state

data class WidgetDataItem(
    val widgetId: String,
    val position: Int,
    val rawResponse: String,
    val sentToWebView: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false
) {
    /**
     * widgetId, position and sentToWebView carry over unchanged.
     */
    fun withRawResponse(newRawResponse: String, success: Boolean): WidgetDataItem {
        return copy(
            rawResponse = newRawResponse,
            isSuccess = success,
            isLoading = false
        )
    }
}
