/*
 * Converts EntityIssueImpactedQuery.Response.Data to and from a JSON object with one required key,
 * "currentUser". The nested object goes through Moshi's adapter for CurrentUser. A null value
 * raises an unexpected-null error, and an absent key raises a missing-property error. Both carry
 * the reader's path. Unlisted keys are ignored.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EntityIssueImpactedQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityIssueImpactedQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

    private val currentUserAdapter: JsonAdapter<EntityIssueImpactedQuery.Response.Data.CurrentUser> =
        moshi.adapter(EntityIssueImpactedQuery.Response.Data.CurrentUser::class.java, emptySet(),
            "currentUser")

    override fun fromJson(reader: JsonReader): EntityIssueImpactedQuery.Response.Data {
        var currentUser_: EntityIssueImpactedQuery.Response.Data.CurrentUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The ?: turns a JSON null into an immediate failure, so currentUser_ only ever
                // holds a parsed object.
                0 -> currentUser_ = currentUserAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currentUser", "currentUser", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The null check on currentUser_ is what catches an absent key, because nothing else
        // tracks whether "currentUser" was present.
        return EntityIssueImpactedQuery.Response.Data(currentUser = currentUser_ ?:
                throw Util.missingProperty("currentUser", "currentUser", reader))
    }

    override fun toJson(writer: JsonWriter, value_: EntityIssueImpactedQuery.Response.Data?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("currentUser")
        currentUserAdapter.toJson(writer, value_.currentUser)
        writer.endObject()
    }

    /**
     * The capacity of 60 is the output length: 21 + 38 + 1 characters.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("EntityIssueImpactedQuery.Response.Data").append(')')
    }
}
