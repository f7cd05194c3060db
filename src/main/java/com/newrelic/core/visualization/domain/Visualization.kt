/*
 * Defines the serializable visualization model: a data class whose properties all have defaults,
 * so a JSON object missing any key still yields an instance. The companion holds one shared Moshi
 * adapter, built once, for reading and writing it.
 */
package com.newrelic.core.visualization.domain

import androidx.annotation.Keep
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Visualization configuration
 * Represents a visualization with data and rendering configuration
 */
@JsonClass(generateAdapter = true)
@Keep
data class Visualization(
    val widgetId: String = "",
    val title: String = "",
    val layout: Layout? = null,
    val presentation: Presentation? = null,
    val visualizationId: String? = null,
    val linkedEntityGuids: List<String> = emptyList(),
    val data: WidgetConfigData = WidgetConfigData(),
    val rawConfiguration: Map<String, Any?> = emptyMap()
) {

    /**
     * NumberClassAdapter is registered with add, so Moshi consults it before
     * KotlinJsonAdapterFactory, which addLast places behind every ordinarily added factory.
     */
    companion object {
        // dedicated adapter instance
        @JvmField
        val adapter: JsonAdapter<Visualization> = Moshi.Builder()
            .add(NumberClassAdapter)
            .addLast(KotlinJsonAdapterFactory())
            .build()
            .adapter(Visualization::class.java)
    }
}
