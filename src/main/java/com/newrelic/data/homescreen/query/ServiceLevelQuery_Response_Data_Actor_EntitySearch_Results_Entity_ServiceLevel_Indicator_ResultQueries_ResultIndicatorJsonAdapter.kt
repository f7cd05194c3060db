/*
 * Maps the ResultIndicator object and its one nullable "nrql" string between JSON and Kotlin using
 * Moshi. fromJson scans all names, keeps only "nrql" and notes its presence in a bitmask. That
 * bitmask decides between the primary constructor and the reflective defaults constructor cached
 * in constructorRef. toJson does the reverse: it always emits the one name and hands its value to
 * the string adapter that Moshi supplied when this adapter was built.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public
class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ResultQueries_ResultIndicatorJsonAdapter                                                                  (moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "nrql")

    /**
     * This stays null until the first object lacking "nrql" is read. Concurrent first calls may
     * each look the constructor up, and each then uses its own local result.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator>? = null

    public override fun toString(): String = buildString(140) {
        append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator)")
    }

    public override fun fromJson(reader: JsonReader):
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator {
        var nrql: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that the name was present even when its value was
                    // null, so a later mask of -2 selects the primary constructor. A repeated
                    // "nrql" simply overwrites the earlier value.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly.
        if (mask0 == -2) {
            return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator(
                nrql = nrql
                )
        }
        // Otherwise let the defaults constructor fill in the missing fields.
        val localConstructor = this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(nrql, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
            value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableStringAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
