/*
 * Gson adapter for nullable Double values. It writes null as JSON null, and on reading turns any
 * text that does not parse as a number into 0.0.
 */
package com.newrelic.rpm.di.modules

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class LenientDoubleTypeAdapter : TypeAdapter<Double?>() {
    override fun write(writer: JsonWriter, value: Double?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): Double? {
        return try {
            // nextString also accepts a number token, so both 1.5 and "1.5" read as 1.5.
            reader.nextString().toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }
}
