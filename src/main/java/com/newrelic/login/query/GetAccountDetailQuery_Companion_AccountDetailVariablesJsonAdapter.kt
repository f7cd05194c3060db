/*
 * Moshi adapter that reads and writes AccountDetailVariables as a JSON object with a single long
 * field, id.
 */
package com.newrelic.login.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAccountDetailQuery_Companion_AccountDetailVariablesJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Companion.AccountDetailVariables>() {
    /**
     * selectName returns 0 for id and -1 for any other name, whose name and value are then
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Companion.AccountDetailVariables {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws at once; if id appears twice, the later value wins.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without id, such as {}, throws missingProperty, because this adapter never
        // falls back to a default for id.
        return GetAccountDetailQuery.Companion.AccountDetailVariables(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountDetailQuery.Companion.AccountDetailVariables?) {
        // A null value cannot be written directly; wrapping the adapter with nullSafe handles null
        // before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.build(76, "GeneratedJsonAdapter(GetAccountDetailQuery.Companion.AccountDetailVariables)")
}
