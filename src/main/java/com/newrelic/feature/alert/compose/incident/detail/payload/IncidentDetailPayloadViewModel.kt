/*
 * Takes the incident payload string from saved navigation state and parses it lazily with Gson
 * into PayloadData for the payload screen. PayloadData can also turn itself back into URI-encoded
 * JSON.
 */
package com.newrelic.feature.alert.compose.incident.detail.payload

import android.app.Application
import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG

class IncidentDetailPayloadViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    /**
     * Construction fails with IllegalStateException when the incident_payload key is absent.
     */
    val incidentPayload = savedStateHandle.get<String>("incident_payload") ?: throw IllegalStateException("Required value was null.")

    /**
     * The payload is parsed once, on first access. Any parse exception is logged and the state
     * holds null, which the screen shows as one empty row.
     */
    val uiState by lazy {
        mutableStateOf(
            try {
                GsonInstrumentation.fromJson(
                    Gson(),
                    incidentPayload,
                    PayloadData::class.java
                )
            } catch (e: Exception) {
                NRLogger.logError(PayloadData.Companion.TAG, e)
                null
            }
        )
    }

    @Keep
    @Instrumented
    data class PayloadData(val data: List<Item>) {

        /**
         * Percent-encodes the JSON so it can be placed inside a URI.
         */
        fun toJson(): String = Uri.encode(GsonInstrumentation.toJson(Gson(), this))

        /**
         * An empty companion object that serves as the receiver for the TAG used when logging
         * parse errors.
         */
        companion object

        @Keep
        data class Item(val key: String, val value: String)
    }
}
