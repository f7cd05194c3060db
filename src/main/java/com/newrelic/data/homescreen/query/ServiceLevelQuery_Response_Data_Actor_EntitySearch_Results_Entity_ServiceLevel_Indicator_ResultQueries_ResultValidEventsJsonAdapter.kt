/*
 * Serializes and deserializes the ResultValidEvents object, whose only JSON property is the
 * nullable string "nrql". Reading matches each name with selectName against a one-entry options
 * list, stores the value and marks its presence in mask0. After endObject, the mask chooses either
 * the primary constructor or the defaults constructor, which is looked up when first needed and
 * kept in constructorRef. Writing opens an object, emits "nrql" with the shared string adapter and
 * closes the object.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public
class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ResultQueries_ResultValidEventsJsonAdapter                                                                  (moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    /**
     * Built once from the Moshi instance and used both to read and to write the "nrql" value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "nrql")

    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents>? = null

    public override fun toString(): String = buildString(142) {
        append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents)")
    }

    public override fun fromJson(reader: JsonReader):
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents {
        var nrql: String? = null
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
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present, so the primary constructor can be used directly.
        if (mask0 == -2) {
            return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents(
                nrql = nrql
                )
        }
        // Otherwise let the defaults constructor fill in the missing fields.
        val localConstructor = this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // For example, an empty object {} leaves mask0 at -1, so bit 0 stays set and the
        // constructor supplies the default for nrql. The trailing null fills the marker parameter.
        return localConstructor.newInstance(nrql, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
            value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is written even when nrql is null; what follows for a null value is left to the
        // writer and the string adapter.
        writer.name("nrql")
        nullableStringAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
