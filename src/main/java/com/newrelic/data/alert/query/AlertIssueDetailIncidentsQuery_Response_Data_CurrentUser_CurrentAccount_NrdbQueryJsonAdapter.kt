/*
 * Converts the results wrapper of an NRDB query between JSON and NrdbQuery using Moshi's streaming
 * reader and writer. fromJson walks the object's names and hands the "results" value to a list
 * adapter obtained from the Moshi instance. It skips every other name and builds the object only
 * after the closing brace is consumed; toJson writes the same single name back. The list adapter
 * is resolved once in the constructor and reused in both directions.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlertIssueDetailIncidentsQuery_Response_Data_CurrentUser_CurrentAccount_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NrdbQuery>() {
    /**
     * selectName returns the position of a name in this list, so 0 below means "results" and -1
     * means any name that is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Element handling goes to whatever adapter Moshi holds for Result; the last argument only
     * labels this field in error messages.
     */
    private val listOfResultAdapter: JsonAdapter<List<Result>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(), "results")

    override fun toString(): String = StringTable.buildString(103, "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery)")

    override fun fromJson(reader: JsonReader): NrdbQuery {
        var results: List<Result>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here during the loop, while a missing key is caught only after
                // the loop, so {"results": null} and {} fail with different messages; {"results":
                // []} yields an empty list, and a repeated key keeps its last value.
                0 -> results = listOfResultAdapter.fromJson(reader) ?: throw unexpectedNull("results", "results",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NrdbQuery(
            results = results ?: throw missingProperty("results", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NrdbQuery?) {
        // A null NrdbQuery is refused here; callers that may pass null must use the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
