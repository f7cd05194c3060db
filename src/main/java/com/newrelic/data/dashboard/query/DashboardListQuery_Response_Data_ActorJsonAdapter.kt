/*
 * Turns the "actor" object of the dashboard list response into
 * DashboardListQuery.Response.Data.Actor and back again. Its single member, "entitySearch", is
 * parsed by the ResponseEntitySearch adapter that Moshi supplies. Names other than "entitySearch"
 * are skipped along with their values. Whether "entitySearch" was present decides which
 * constructor builds the result.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.ResponseEntitySearch
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DashboardListQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardListQuery.Response.Data.Actor>() {
    /**
     * selectName gives 0 for "entitySearch" and -1 for anything else, including names that differ
     * only in case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

    /**
     * Nested content, such as dashboard entities, is parsed entirely by this delegate, so this
     * adapter sees only the one member.
     */
    private val nullableResponseEntitySearchAdapter: JsonAdapter<ResponseEntitySearch?> =
        moshi.adapter(ResponseEntitySearch::class.java, emptySet(), "entitySearch")

    @Volatile
    private var constructorRef: Constructor<DashboardListQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): DashboardListQuery.Response.Data.Actor {
        var entitySearch: ResponseEntitySearch? = null
        // Bit 0 records whether "entitySearch" was read. A JSON null still clears it, so null is
        // stored instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    entitySearch = this.nullableResponseEntitySearchAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means bit 0 alone was cleared, that is, "entitySearch" appeared.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // Every property was read; use the constructor directly.
            return DashboardListQuery.Response.Data.Actor(
                entitySearch = entitySearch
            )
        }
        // If "entitySearch" is absent, mask0 stays -1 and the (ResponseEntitySearch, int, marker)
        // constructor applies the declared default for entitySearch. The volatile constructorRef
        // keeps the reflective lookup to roughly once per adapter.
        val localConstructor = this.constructorRef ?: DashboardListQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
           ResponseEntitySearch::class.java,
           Int::class.javaPrimitiveType,
           Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
           this.constructorRef = it
        }
        return localConstructor.newInstance(
           entitySearch,
           mask0,
           null
        )
    }

    /**
     * A null Actor throws. Otherwise a one-member object is written, and the nested adapter
     * decides how the search value is serialized.
     */
    override fun toJson(writer: JsonWriter, value_: DashboardListQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entitySearch")
        this.nullableResponseEntitySearchAdapter.toJson(writer, value_.entitySearch)
        writer.endObject()
    }

    /**
     * 60 is the exact length: 21 characters of prefix, 38 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("DashboardListQuery.Response.Data.Actor").append(')')
    }
}
