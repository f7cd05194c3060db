/*
 * Reads and writes the ServiceLevel nested in ServiceLevelQuery's entity results as a JSON object
 * with one name, indicators, which holds a list of Indicator values. A list delegate from Moshi
 * converts the array. fromJson notes in a one-bit mask whether indicators appeared; if it did not,
 * it builds the object through a reflected constructor that applies the property's default. toJson
 * writes the single name for any non-null value.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel>() {
    /**
     * Filled lazily, only when an object without indicators is read; volatile so other threads see
     * it once stored.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel>? =
        null

    private val options: JsonReader.Options = JsonReader.Options.of("indicators")

    /**
     * Built for the parameterized type List<Indicator>, so each element goes through the Indicator
     * adapter; the list itself may be null.
     */
    private val nullableListOfIndicatorAdapter:
            JsonAdapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator>?> =
        moshi.adapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator>?>(
            Types.newParameterizedType(
                List::class.java,
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator::class.java
            ),
            emptySet(),
            "indicators"
        )

    override fun toString(): String = StringTable.get(
        100,
        "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel)"
    )

    override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel {
        var indicators: List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator>? =
            null
        // Bit 0 stands for indicators; it starts set and is cleared when the name is read, even
        // for a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    indicators = nullableListOfIndicatorAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()

        // -1 with bit 0 cleared is -2, meaning indicators was present, possibly as null, so the
        // plain constructor takes it as it is.
        return if (mask0 == -2) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel(
                indicators
            )
        } else {
            // The property was absent: the synthetic constructor applies its default from the mask.
            val localConstructor = this.constructorRef
                ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Reached only with mask -1. Bit 0 is still set, so the constructor ignores the null
            // indicators passed in and uses the declared default; the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(indicators, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?
    ) {
        if (null == value_) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("indicators")
        nullableListOfIndicatorAdapter.toJson(writer, value_.indicators)

        writer.endObject()
    }
}
