/*
 * Maps a single DashboardEntityOutline to and from JSON. The keys "name", "guid" and "accountId"
 * are required and must not be null, while "parentGuid" is optional and nullable. Unlike the other
 * adapters in this package, it uses no mask and no cached constructor: a missing or null required
 * field stops the read with an exception, and an absent parentGuid is simply passed as null. One
 * non-null string adapter serves both name and guid.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DashboardEntitySearchQuery_Response_Data_Actor_EntitySearch_Results_DashboardEntityOutlineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "guid", "accountId",
            "parentGuid")

    /**
     * A non-null String adapter, so a JSON null for name or guid has to be caught at the call
     * site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The primitive int type gives an adapter whose result is never null. The elvis check after it
     * is therefore only a guard.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "accountId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "parentGuid")

    override fun fromJson(reader: JsonReader):
            DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline {
        // Locals are nullable so that null can mark a required key that was never read.
        var name: String? = null
        var guid: String? = null
        var accountId: Int? = null
        var parentGuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, which reports both
                // the property name and the JSON name at the reader's current path.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
                        reader)
                2 -> accountId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
                        "accountId", reader)
                // parentGuid may be absent or null. Either way the local stays null.
                3 -> parentGuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked in constructor order, so an object missing both guid and
        // accountId reports guid first. Example: {"name":"a","guid":"b","accountId":3} builds an
        // outline with parentGuid null.
        return DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline(
                name ?: throw Util.missingProperty("name", "name", reader),
                guid ?: throw Util.missingProperty("guid", "guid", reader),
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                parentGuid
                )
    }

    override fun toJson(writer: JsonWriter,
            value_: DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("accountId")
        // accountId is a non-null Int here, so it is written as a number. Only parentGuid can
        // yield a null value.
        intAdapter.toJson(writer, value_.accountId)
        writer.name("parentGuid")
        nullableStringAdapter.toJson(writer, value_.parentGuid)
        writer.endObject()
    }

    override fun toString(): String = buildString(112) {
        append("GeneratedJsonAdapter(").append("DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline"
                )
        append(')')
    }
}
