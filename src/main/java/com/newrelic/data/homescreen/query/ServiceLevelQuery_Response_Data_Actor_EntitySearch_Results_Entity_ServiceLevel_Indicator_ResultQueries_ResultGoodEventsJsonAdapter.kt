/*
 * Converts the ResultGoodEvents object, which holds one nullable "nrql" string, to and from JSON
 * with Moshi. fromJson reads the object's names and tracks in a bitmask whether "nrql" appeared.
 * It then builds the value with the primary constructor or, if "nrql" was absent, with the Kotlin
 * defaults constructor, which it finds by reflection and keeps in constructorRef. toJson writes
 * the same single name through the string adapter taken from Moshi at construction.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ResultQueries_ResultGoodEventsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents>()
{
    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "nrql")

    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents>? = null

    public override fun toString(): String = buildString(141) {
        append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents)")
    }

    public override fun fromJson(reader: JsonReader):
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents {
        var nrql: String? = null
        // All bits start set, and reading "nrql" clears bit 0 to leave -2. An object without that
        // name keeps -1, and the set bit makes the defaults constructor apply the declared
        // default. An explicit JSON null also clears the bit, so the adapter's result for it is
        // passed on instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableStringAdapter.fromJson(reader)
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
            return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents(
                nrql = nrql
                )
        }
        // Otherwise let the defaults constructor fill in the missing fields.
        val localConstructor = this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The arguments match the looked-up signature: the field value, then the mask, then null
        // for the marker parameter.
        return localConstructor.newInstance(nrql, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
            value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableStringAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
