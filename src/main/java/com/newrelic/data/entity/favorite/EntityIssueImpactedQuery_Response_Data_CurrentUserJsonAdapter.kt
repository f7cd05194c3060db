/*
 * Handles JSON for EntityIssueImpactedQuery.Response.Data.CurrentUser, whose only required key
 * "entityBulkLoad" holds an array of EntityBulkLoad items. A list adapter from Moshi does the
 * element-by-element work. This adapter only checks that the array is present and not null.
 * Unrecognised keys are skipped. toJson writes the list back under the same name.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EntityIssueImpactedQuery_Response_Data_CurrentUserJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityIssueImpactedQuery.Response.Data.CurrentUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entityBulkLoad")

    /**
     * Types.newParameterizedType builds the List<EntityBulkLoad> type, so Moshi returns a
     * collection adapter that applies the EntityBulkLoad adapter to each array element.
     */
    private val listOfEntityBulkLoadAdapter:
            JsonAdapter<List<EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad::class.java),
            emptySet(), "entityBulkLoad")

    override fun fromJson(reader: JsonReader): EntityIssueImpactedQuery.Response.Data.CurrentUser {
        var entityBulkLoad_:
                List<EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null is rejected
                // here.
                0 -> entityBulkLoad_ = listOfEntityBulkLoadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entityBulkLoad", "entityBulkLoad", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check fails only when the key was never read; a repeated key keeps its last list.
        return EntityIssueImpactedQuery.Response.Data.CurrentUser(entityBulkLoad =
        entityBulkLoad_ ?: throw Util.missingProperty("entityBulkLoad", "entityBulkLoad", reader))
    }

    override
            fun toJson(writer: JsonWriter, value_: EntityIssueImpactedQuery.Response.Data.CurrentUser?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("entityBulkLoad")
        listOfEntityBulkLoadAdapter.toJson(writer, value_.entityBulkLoad)
        writer.endObject()
    }

    /**
     * The capacity of 72 is the output length: 21 + 50 + 1 characters.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("EntityIssueImpactedQuery.Response.Data.CurrentUser").append(')')
    }
}
