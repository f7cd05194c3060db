/*
 * Reads and writes the JSON object for ImpactedSinceLastMonth, which wraps one nullable
 * SinceLastMonth under the key "sinceLastMonth". The nested object is passed whole to a delegate
 * adapter that Moshi resolves for SinceLastMonth, so this adapter only handles the outer object. A
 * one-bit mask records whether the key was present. If it was, fromJson uses the primary
 * constructor; if not, it uses the reflectively looked-up, cached defaults constructor. toJson
 * mirrors this by writing the one key through the same delegate.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ErrorGroupSummaryQuery_Response_Data_Actor_ImpactedSinceLastMonthJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth>? = null

    /**
     * selectName returns 0 for "sinceLastMonth" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sinceLastMonth")

    /**
     * The delegate reads and writes the entire nested object, including its own unknown keys and
     * defaults.
     */
    private val nullableSinceLastMonthAdapter: JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth?> =
            moshi.adapter(SinceLastMonth::class.java, emptySet(), "sinceLastMonth")

    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth {
        reader.beginObject()
        var sinceLastMonth: ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth? = null
        // Starts at -1, meaning no key seen yet. Reading "sinceLastMonth" clears bit 0, which
        // leaves -2.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the key is repeated, the later value replaces the earlier one. The bit is
                    // already clear, so the mask does not change.
                    sinceLastMonth = this.nullableSinceLastMonthAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the key appeared, so a JSON null here becomes a null field and not the class
        // default.
        if (mask0 == -2) {
            return ImpactedSinceLastMonth(sinceLastMonth)
        }
        // The field was absent: use the synthetic defaults constructor with the presence mask
        val localConstructor = this.constructorRef ?: ImpactedSinceLastMonth::class.java.getDeclaredConstructor(
                SinceLastMonth::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The mask stays -1 only when the key never appeared, and then the defaults constructor
        // supplies the declared default for sinceLastMonth.
        return localConstructor.newInstance(sinceLastMonth, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fails before this point on a null value, so an object is always written, holding exactly
        // the one key.
        writer.beginObject()
        writer.name("sinceLastMonth")
        nullableSinceLastMonthAdapter.toJson(writer, value_.sinceLastMonth)
        writer.endObject()
    }

    override fun toString(): String = StringTable.buildString(87, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth)")
}
