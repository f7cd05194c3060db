/*
 * Holds the settings for one visualization widget as eight non-null values that Moshi can turn
 * into JSON and back, with a key constant and an Empty default.
 */
package com.newrelic.domain.homescreen.visualization

import androidx.annotation.Keep
import com.newrelic.core.cds.VisualizationType
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VizWidgetConfigState(
    val appWidgetId: Int,
    val userId: Long,
    val accountId: Long,
    val isStaging: Boolean,
    val regionCode: String,
    val nrqlQueryTime: String,
    val deepLinkString: String,
    val visualizationString: String
) {

    companion object {
        const val VizWidgetConfigStateKey = "VisualizationWidgetConfigState"

        /**
         * Empty uses -1 for every id, false and empty strings, and sets visualizationString to the
         * visualizationId of UNSUPPORTED.
         */
        @JvmField
        val Empty =
            VizWidgetConfigState(-1, -1, -1, false, "", "", "", VisualizationType.UNSUPPORTED.visualizationId)
    }
}
