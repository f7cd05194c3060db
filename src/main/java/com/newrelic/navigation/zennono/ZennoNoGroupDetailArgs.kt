/*
 * Holds four string fields and converts them to and from a JSON string with a new Gson instance
 * per call, routed through GsonInstrumentation, so the values can travel as one string.
 */
package com.newrelic.navigation.zennono

import androidx.annotation.Keep
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Keep stops shrinking from renaming or removing the fields, which Gson reads and writes by name
 * through reflection.
 */
@Keep
@Instrumented
data class ZennoNoGroupDetailArgs(
    val name: String,
    val entityGuid: String,
    val groupSource: String,
    val errorId: String
) {
    fun toJsonString(): String = GsonInstrumentation.toJson(Gson(), this)

    companion object {
        fun fromJsonString(data: String): ZennoNoGroupDetailArgs =
            GsonInstrumentation.fromJson(Gson(), data, ZennoNoGroupDetailArgs::class.java)
    }

}
