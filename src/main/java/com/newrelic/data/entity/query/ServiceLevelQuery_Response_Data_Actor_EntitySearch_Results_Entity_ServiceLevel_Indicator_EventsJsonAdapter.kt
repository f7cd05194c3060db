/*
 * Reads and writes the Events part of an Indicator, a JSON object whose four names (account,
 * badEvents, goodEvents and validEvents) each hold a nested object with its own delegate adapter
 * from Moshi. fromJson walks the names, converts each value through its delegate and clears one
 * mask bit per name seen. With all four present it calls the plain constructor. Otherwise it uses
 * a reflected constructor, looked up once and cached, that reads the mask to default the absent
 * properties. toJson writes all four names in options order.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_EventsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events>() {
    /**
     * Starts null and is set by the first fromJson that meets a missing name; volatile so other
     * threads reuse the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events>? =
        null

    /**
     * Index n from selectName picks branch n and mask bit 1 shl n: account is 1, badEvents 2,
     * goodEvents 4 and validEvents 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "badEvents", "goodEvents", "validEvents")

    /**
     * Each of the four delegates is resolved once, when this adapter is built, rather than on
     * every read.
     */
    private val nullableAccountAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account::class.java,
            emptySet(), "account"
        )

    private val nullableBadEventsAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents::class.java,
            emptySet(), "badEvents"
        )

    private val nullableGoodEventsAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents::class.java,
            emptySet(), "goodEvents"
        )

    private val nullableValidEventsAdapter:
            JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents?> =
        moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents?>(
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents::class.java,
            emptySet(), "validEvents"
        )

    override fun toString(): String = StringTable.get(
        117,
        "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events)"
    )

    override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events {
        var account: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account? =
            null
        var badEvents: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents? =
            null
        var goodEvents: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents? =
            null
        var validEvents: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents? =
            null
        // Every bit is set at first; a recognised name clears its bit whether its value is an
        // object or JSON null.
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
                    // The delegate reads the nested account object completely before control
                    // returns here for the next name.
                    account = nullableAccountAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    badEvents = nullableBadEventsAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    goodEvents = nullableGoodEventsAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    validEvents = nullableValidEventsAdapter.fromJson(reader)
                    // $mask = $mask and inv(1 shl $index) <- optimized
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 is -1 with bits 1, 2, 4 and 8 cleared, so all four names appeared; any other mask
        // still has at least one of those bits set.
        return if (mask0 == -16) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events(
                account,
                badEvents,
                goodEvents,
                validEvents
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults from the mask.
            val localConstructor = this.constructorRef
                ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events::class.java.getDeclaredConstructor(
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Parameter order mirrors the getDeclaredConstructor call. Example: with only account
            // given the mask is -1 and not 1 = -2, so bits 2, 4 and 8 tell the constructor to
            // default badEvents, goodEvents and validEvents; the last null fills the marker slot.
            localConstructor.newInstance(account, badEvents, goodEvents, validEvents, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events?
    ) {
        if (null == value_) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every call writes the four names in the same order and hands nulls to the delegates too.
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)

        writer.name("badEvents")
        nullableBadEventsAdapter.toJson(writer, value_.badEvents)

        writer.name("goodEvents")
        nullableGoodEventsAdapter.toJson(writer, value_.goodEvents)

        writer.name("validEvents")
        nullableValidEventsAdapter.toJson(writer, value_.validEvents)

        writer.endObject()
    }
}
