/*
 * Reads and writes a NrqlQuery, which holds a required list of integer account IDs under
 * "accountIds" and a required query string under "query". Each key goes through its own adapter.
 * An explicit null throws during the key scan, and an absent key throws once the object has been
 * closed.
 */
package com.newrelic.data.dashboard.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DetailedDashboardQuery_Response_Data_Actor_Entity_Variable_NrqlQueryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountIds", "query")
    /**
     * Int::class.javaObjectType gives the boxed Integer type, because generic List type arguments
     * must be object types.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "accountIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "query")

    override fun fromJson(reader: JsonReader):
            DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery {
        var accountIds: List<Int>? = null
        var query: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only a null list throws here; the elements inside the list are not checked by
                // this adapter.
                0 -> accountIds = listOfIntAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountIds", "accountIds", reader)
                1 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
                        "query", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, and accountIds is checked first, so when both keys are
        // missing the error names accountIds.
        return DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery(accountIds
                        = accountIds ?: throw Util.missingProperty("accountIds", "accountIds",
                        reader), query = query ?: throw Util.missingProperty("query", "query",
                        reader))
    }

    override fun toJson(writer: JsonWriter,
            value_: DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery?) {
        // A null NrqlQuery is refused; use nullSafe() to allow JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountIds")
        listOfIntAdapter.toJson(writer, value_.accountIds)
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    override fun toString(): String =
            StringTable.build(90, "GeneratedJsonAdapter(DetailedDashboardQuery.Response.Data.Actor.Entity.Variable.NrqlQuery)")
}
