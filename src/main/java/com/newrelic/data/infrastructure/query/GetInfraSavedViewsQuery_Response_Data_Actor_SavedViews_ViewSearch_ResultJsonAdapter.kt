/*
 * Reads and writes one saved view's Result as a JSON object with the keys account, createdByUser,
 * favorite, filter, id and name. Nested account and createdByUser objects go to their own adapters
 * from Moshi, favorite to a boxed Boolean adapter and the three text keys to one shared String
 * adapter. fromJson starts every field at null, fills those whose keys appear and skips the rest,
 * so a partial object still builds a Result; toJson writes all six keys in a fixed order.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result
import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result.Account
import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result.CreatedByUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetInfraSavedViewsQuery_Response_Data_Actor_SavedViews_ViewSearch_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * Order matters: selectName returns positions 0 to 5 in this list, and the when branches below
     * are keyed to those positions, so adding or reordering a key means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "createdByUser", "favorite", "filter", "id", "name")

    private val nullableAccountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java, emptySet(), "account")

    private val nullableCreatedByUserAdapter: JsonAdapter<CreatedByUser?> = moshi.adapter(CreatedByUser::class.java, emptySet(), "createdByUser")

    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive, so the adapter can
     * carry JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

    /**
     * Reused for filter, id and name, all three strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "filter")

    public override fun fromJson(reader: JsonReader): Result {
        var account: Account? = null
        var createdByUser: CreatedByUser? = null
        var favorite: Boolean? = null
        var filter: String? = null
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> account = nullableAccountAdapter.fromJson(reader)

                1 -> createdByUser = nullableCreatedByUserAdapter.fromJson(reader)

                2 -> favorite = nullableBooleanAdapter.fromJson(reader)

                3 -> filter = nullableStringAdapter.fromJson(reader)

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                4 -> id = nullableStringAdapter.fromJson(reader)

                5 -> name = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Result(
            account = account,
            createdByUser = createdByUser,
            favorite = favorite,
            filter = filter,
            id = id,
            name = name
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.name("createdByUser")
        nullableCreatedByUserAdapter.toJson(writer, value_.createdByUser)
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value_.favorite)
        writer.name("filter")
        nullableStringAdapter.toJson(writer, value_.filter)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 94: 21 for the prefix, 72 for the type name, 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(94) {
        append("GeneratedJsonAdapter(").append("GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result").append(')')
    }

}
