/*
 * Immutable UI state for a visualization widget, serialized to and from JSON with Moshi. The
 * shared adapter first registers the polymorphic VisualizationViewData adapter and
 * NumberClassAdapter. KotlinJsonAdapterFactory is added last as the reflective fallback for types
 * the earlier adapters do not handle.
 */
package com.newrelic.feature.homescreen.ui.visualization

import androidx.annotation.Keep
import com.newrelic.core.visualization.domain.HeaderViewData
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@JsonClass(generateAdapter = true)
@Keep
data class VizWidgetUiState(
    val fileLocation: String? = null,
    val imageHeaderViewData: HeaderViewData? = null,
    val vizId: String,
    val vizData: VisualizationViewData? = null,
    val isLoading: Boolean = true,
    val deepLink: String,
    val nrqlTimeString: String,
    val updatedAtMillis: Long,
    val configData: VizWidgetConfigState
) {

    companion object {
        private val moshi: Moshi = Moshi.Builder()
            .add(VisualizationViewData::class.java, VisualizationViewData.adapter)
            .add(NumberClassAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()

        @JvmField
        val adapter: JsonAdapter<VizWidgetUiState> =
            moshi.adapter(VizWidgetUiState::class.java)
    }
}
