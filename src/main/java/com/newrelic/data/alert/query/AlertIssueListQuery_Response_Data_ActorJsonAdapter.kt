/*
 * Handles the actor level of the response, mapping a JSON object with an "account" key to
 * AlertIssueListQuery.Response.Data.Actor and back. The nested account value is parsed and written
 * by the Account adapter obtained from Moshi, so this class only manages the surrounding braces
 * and the key. An absent account and an explicit null account both throw a JsonDataException that
 * carries the reader's path.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIssueListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Response.Data.Actor>() {

    private val options_: JsonReader.Options = JsonReader.Options.of("account")

    private val accountAdapter:
            JsonAdapter<AlertIssueListQuery.Response.Data.Actor.Account> =
            moshi.adapter(AlertIssueListQuery.Response.Data.Actor.Account::class.java,
                    emptySet(), "account")

    /**
     * The initial capacity of 61 is the 21-character prefix plus the 39-character type name plus
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("AlertIssueListQuery.Response.Data.Actor")
                .append(')') }

    public override fun fromJson(reader: JsonReader): AlertIssueListQuery.Response.Data.Actor {
        var account_: AlertIssueListQuery.Response.Data.Actor.Account? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are matched against options_ as they stream by, so their order within the
            // object does not matter.
            when (reader.selectName(options_)) {
                0 -> {
                    account_ = accountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account",
                            "account", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AlertIssueListQuery.Response.Data.Actor(
            account_ ?: throw Util.missingProperty("account", "account", reader)
        )
    }

    public override fun toJson(writer: JsonWriter,
                               value_: AlertIssueListQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        accountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
