/*
 * Reads and writes the data object of the mutation answer, whose only field is
 * syntheticsUpdateMonitor, and hands that field's value to the adapter Moshi supplies for
 * SyntheticsUpdateMonitor. fromJson uses a one-bit mask to tell a present field from an absent
 * one. It builds the object directly in the first case and through a cached, reflectively found
 * constructor with defaults in the second.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "FunctionName")
class MonitorStatusMutation_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitorStatusMutation.Response.Data>() {
    /**
     * This is the only known name, so selectName returns 0 for it and -1 for any other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("syntheticsUpdateMonitor")

    private val nullableSyntheticsUpdateMonitorAdapter:
            JsonAdapter<MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor?>
            = moshi.adapter(MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor::class.java, emptySet(), "syntheticsUpdateMonitor")

    /**
     * Cached on the first parse with an absent field and shared between calls; volatile makes the
     * stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorStatusMutation.Response.Data>? = null

    override fun fromJson(reader: JsonReader): MonitorStatusMutation.Response.Data {
        var syntheticsUpdateMonitor:  MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor? = null
        // -2 means the field was present; -1 lets the constructor apply its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    syntheticsUpdateMonitor = nullableSyntheticsUpdateMonitorAdapter.fromJson(reader)
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Here -2 means the name appeared, even with a JSON null value, so the value read is
        // passed as it is.
        if (mask0 == -2) {
            return MonitorStatusMutation.Response.Data(
                syntheticsUpdateMonitor = syntheticsUpdateMonitor
            )
        }
        // The field was absent: mask0 stays -1 with bit 0 set, so the constructor applies the
        // default null, the same value the plain path would give.
        val localConstructor = constructorRef
            ?: MonitorStatusMutation.Response.Data::class.java.getDeclaredConstructor(
                MonitorStatusMutation.Response.Data.SyntheticsUpdateMonitor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments follow the looked-up signature: the field value, then the mask, then null
        // for the marker slot.
        return localConstructor.newInstance(syntheticsUpdateMonitor, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: MonitorStatusMutation.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The field name is written even when its value is null, and the writer's serializeNulls
        // setting decides what is emitted.
        writer.name("syntheticsUpdateMonitor")
        nullableSyntheticsUpdateMonitorAdapter.toJson(writer, value_.syntheticsUpdateMonitor)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("MonitorStatusMutation.Response.Data").append(')')
    }
}
