/*
 * Models the service-level widget's three states and builds one Moshi adapter that reads and
 * writes them as JSON, tagging each with a type label: Error("x") becomes
 * {"type":"error","message":"x"}. Reading JSON whose label is missing or is not loading, error or
 * show fails instead of producing a state.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.annotation.Keep
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The service-level widget's state, kept as JSON in the widget's Glance state; the "type" label
 * selects the subtype.
 */
sealed class ServiceLevelWidgetUiState {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Error(val message: String) : ServiceLevelWidgetUiState() {
        override fun toString(): String = "Error(message=$message)"
    }

    /**
     * When the stored JSON has no message, Loading takes the default text.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Loading(val message: String = "Retrieving data") : ServiceLevelWidgetUiState() {
        override fun toString(): String = "Loading(message=$message)"
    }

    @Keep
    @JsonClass(generateAdapter = true)
    data class ShowData(val data: ServiceLevelWidgetData) : ServiceLevelWidgetUiState() {
        override fun toString(): String = "ShowData(data=$data)"
    }

    companion object {
        /**
         * Moshi asks factories in the order they were added, so the polymorphic factory claims the
         * sealed base type before KotlinJsonAdapterFactory handles the rest.
         */
        private val moshi: Moshi = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(ServiceLevelWidgetUiState::class.java, "type")
                    .withSubtype(Loading::class.java, "loading")
                    .withSubtype(Error::class.java, "error")
                    .withSubtype(ShowData::class.java, "show")
            )
            .add(KotlinJsonAdapterFactory())
            .build()

        @JvmField
        val adapter: JsonAdapter<ServiceLevelWidgetUiState> = moshi.adapter(ServiceLevelWidgetUiState::class.java)
    }
}
