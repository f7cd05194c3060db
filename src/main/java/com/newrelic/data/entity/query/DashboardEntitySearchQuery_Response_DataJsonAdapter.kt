/*
 * Reads and writes DashboardEntitySearchQuery.Response.Data as a JSON object with a single "actor"
 * key, and hands the nested value to the Actor adapter that Moshi supplies at construction.
 * fromJson uses a bit mask to record whether "actor" appeared. If it did, the normal constructor
 * is called with the value read. If it did not, Kotlin's default-argument constructor is used so
 * the parameter takes its declared default. That constructor is found by reflection once and
 * cached in constructorRef.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DashboardEntitySearchQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardEntitySearchQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter:
            JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor?> = moshi.adapter(DashboardEntitySearchQuery.Response.Data.Actor::class.java,
            emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<DashboardEntitySearchQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): DashboardEntitySearchQuery.Response.Data {
        var actor: DashboardEntitySearchQuery.Response.Data.Actor? = null
        // All bits start set. A bit that is still set after the loop marks a parameter that should
        // take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed on rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming an unmatched name, so the name is
                    // skipped first and then its whole value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "actor" present, -1 and 0xfffffffe gives 0xfffffffe, which matches, so the
        // plain constructor runs. An object without "actor" keeps the mask at -1 and takes the
        // reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            DashboardEntitySearchQuery.Response.Data(
                actor = actor
            )
        } else {
            // Racing threads may each look the constructor up, but they find the same one, so
            // whichever write lands serves later calls. The final null argument fills the marker
            // parameter.
            val localConstructor = constructorRef ?:
                    DashboardEntitySearchQuery.Response.Data::class.java.getDeclaredConstructor(
                        DashboardEntitySearchQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            localConstructor.newInstance(
                actor,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DashboardEntitySearchQuery.Response.Data?) {
        if (value_ == null) {
            // A null top-level value is rejected here. Callers that need null output must wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("DashboardEntitySearchQuery.Response.Data").append(')')
    }
}
