/*
 * Reads and writes the Entity from ServiceLevelQuery's entity search results as a JSON object with
 * the names guid and serviceLevel, using Moshi. fromJson matches each name against a prebuilt
 * options table and hands its value to a delegate adapter from the Moshi instance. It also records
 * in a bit mask which names appeared. If both appeared, the plain constructor builds the result;
 * otherwise a reflected constructor that takes the mask supplies defaults for the missing
 * properties. toJson writes both names in a fixed order through the same delegates.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {
    /**
     * Holds the mask-taking constructor after the first fromJson call that needs it. It is
     * volatile so other threads see the stored reference, and two threads racing here just look it
     * up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity>? = null

    /**
     * selectName returns positions in this list, so guid is 0 and serviceLevel is 1; these
     * positions pick the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("guid", "serviceLevel")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "guid")

    private val nullableServiceLevelAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel::class.java,
            emptySet(), "serviceLevel"
        )

    override fun toString(): String = StringTable.get(
        87,
        "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity)"
    )

    override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity {
        var guid: String? = null
        var serviceLevel: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel? = null
        // Starts with every bit set, and each recognised name clears its bit even when its value
        // is JSON null, so the mask records presence rather than non-null values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, nested or not, leaves the reader at the next name
                    // so the loop can go on.
                    reader.skipValue()
                }
                0 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    serviceLevel = nullableServiceLevelAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()

        // Both names seen gives -1 and not 1 and not 2, which is -4. A repeated name clears the
        // same bit again, so duplicates still land here and keep the last value.
        return if (mask0 == -4) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity(
                guid,
                serviceLevel
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults from the mask.
            val localConstructor = this.constructorRef
                ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java.getDeclaredConstructor(
                    String::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must follow the looked-up signature: the values, then the mask, then null
            // for the marker. Example: only guid present leaves mask -2, so bit 1 tells the
            // constructor to use serviceLevel's default.
            localConstructor.newInstance(guid, serviceLevel, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity?
    ) {
        if (null == value_) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both names go to the writer in this order for every value, and null properties are
        // handed to their delegates too.
        writer.beginObject()
        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)

        writer.name("serviceLevel")
        nullableServiceLevelAdapter.toJson(writer, value_.serviceLevel)

        writer.endObject()
    }
}
