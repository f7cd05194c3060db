/*
 * Reads and writes the innermost level, AlertIssueListQuery.Response.Data.Actor.Account.Nrql, as a
 * JSON object whose "results" key holds an array of Result objects. Rather than walking the array
 * itself, it asks Moshi for an adapter of the parameterised type List<Result>. That adapter
 * handles the brackets and passes each element to the adapter Moshi has for Result. Like the
 * enclosing levels, it requires the key to be present and non-null and ignores all other keys.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlertIssueListQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Response.Data.Actor.Account.Nrql>() {

    private val options_: JsonReader.Options = JsonReader.Options.of("results")

    /**
     * Types.newParameterizedType keeps the element type that List::class.java alone would lose, so
     * Moshi can pick the Result element adapter.
     */
    private val listOfResultAdapter:
            JsonAdapter<List<AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
                    emptySet(), "results")

    public override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("AlertIssueListQuery.Response.Data.Actor.Account.Nrql")
            .append(')') }

    public override fun fromJson(reader: JsonReader):
            AlertIssueListQuery.Response.Data.Actor.Account.Nrql {

        var results_: List<AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result>?
                = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options_)) {
                0 -> {
                    // An empty array [] yields an empty list and is accepted; only a missing key
                    // or a null value is an error.
                    results_ = listOfResultAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("results", "results", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertIssueListQuery.Response.Data.Actor.Account.Nrql(
            results_ ?: throw Util.missingProperty("results", "results", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
                               value_: AlertIssueListQuery.Response.Data.Actor.Account.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfResultAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
