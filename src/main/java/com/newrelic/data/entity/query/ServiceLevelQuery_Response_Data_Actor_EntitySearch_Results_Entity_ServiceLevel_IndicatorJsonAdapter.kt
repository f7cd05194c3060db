/*
 * Reads and writes an Indicator of a service level, a JSON object with nine names covering
 * creation time, text fields, identifiers, events, objectives and result queries. Each name maps
 * to a position in the options table, and that position picks both the delegate adapter and the
 * mask bit for the property in fromJson. The five String properties share one delegate, while
 * Long, Events, the Objective list and ResultQueries each have their own. When all nine names are
 * present the plain constructor is used; otherwise a cached reflected constructor receives the
 * mask and fills in defaults. toJson emits all nine names in options order.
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

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_IndicatorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator>() {
    /**
     * Caches the eleven-parameter constructor looked up on the first read that is missing a name;
     * volatile so later reads on other threads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator>? =
        null

    /**
     * Order matters: position n selects branch n in fromJson and mask bit 1 shl n, from createdAt
     * at bit 0x1 to resultQueries at bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "createdAt", "description", "entityGuid", "events",
        "guid", "id", "name", "objectives", "resultQueries"
    )

    /**
     * Uses the boxed Long class so the delegate can yield null for createdAt instead of needing a
     * primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")

    /**
     * One adapter instance serves all five String properties: description, entityGuid, guid, id
     * and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableEventsAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events::class.java,
            emptySet(), "events"
        )

    /**
     * Resolved for List<Objective>, so each array element is converted by the Objective adapter.
     */
    private val nullableListOfObjectiveAdapter:
            JsonAdapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>?> =
        moshi.adapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>?>(
            Types.newParameterizedType(
                List::class.java,
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective::class.java
            ),
            emptySet(),
            "objectives"
        )

    private val nullableResultQueriesAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries::class.java,
            emptySet(), "resultQueries"
        )

    override fun toString(): String = StringTable.get(
        110,
        "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator)"
    )

    override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator {
        // Each local holds the last value read for its name. A name never seen stays null here and
        // gets a default only through the mask path.
        var createdAt: Long? = null
        var description: String? = null
        var entityGuid: String? = null
        var events: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events? =
            null
        var guid: String? = null
        var id: String? = null
        var name: String? = null
        var objectives: List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective>? =
            null
        var resultQueries: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries? =
            null
        // The nine low bits, one per name, start set; reading a name clears its bit even when the
        // value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches against the prepared options and returns -1 for names outside the
            // nine.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    createdAt = nullableLongAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    events = nullableEventsAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    objectives = nullableListOfObjectiveAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    resultQueries = nullableResultQueriesAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // -512 is -1 with the low nine bits (0x1FF) cleared, meaning every name appeared; a name
        // repeated in the input just overwrites its variable.
        return if (mask0 == -512) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator(
                createdAt,
                description,
                entityGuid,
                events,
                guid,
                id,
                name,
                objectives,
                resultQueries
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults from the mask.
            val localConstructor = this.constructorRef
                ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Argument order must match the getDeclaredConstructor list above. Example: input
            // lacking only events leaves bit 0x8 set, so the mask is -512 or 8 = -504; the
            // constructor then ignores the null events argument, uses its default and keeps the
            // other eight values.
            localConstructor.newInstance(
                createdAt,
                description,
                entityGuid,
                events,
                guid,
                id,
                name,
                objectives,
                resultQueries,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator?
    ) {
        if (null == value_) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All nine properties reach the writer in options order, nulls included, each through the
        // same delegate used for reading.
        writer.beginObject()
        writer.name("createdAt")
        nullableLongAdapter.toJson(writer, value_.createdAt)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value_.entityGuid)

        writer.name("events")
        nullableEventsAdapter.toJson(writer, value_.events)

        writer.name("guid")
        nullableStringAdapter.toJson(writer, value_.guid)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("objectives")
        nullableListOfObjectiveAdapter.toJson(writer, value_.objectives)

        writer.name("resultQueries")
        nullableResultQueriesAdapter.toJson(writer, value_.resultQueries)

        writer.endObject()
    }
}
