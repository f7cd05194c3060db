/*
 * Converts Data.CurrentUser.Account to and from a JSON object with the keys id, name, region,
 * settings and subscriptions. Nested adapters for the scalar, object and list values are created
 * once per instance. toJson writes every key in a fixed order. fromJson records present keys as
 * cleared bits of a mask, then either calls the plain constructor or a reflected default-argument
 * constructor that it caches in constructorRef after the first use.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.newrelic.login.query.GetAccountDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_Data_CurrentUser_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data.CurrentUser.Account>() {
    /**
     * Stays null until a payload missing one of the five keys is read; after that it is reused.
     */
    @Volatile
    private var constructorRef: Constructor<Data.CurrentUser.Account>? = null

    /**
     * Index 0 to 4 from selectName maps to mask bits 1, 2, 4, 8 and 0x10, in this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name",
            "region", "settings",
                "subscriptions"
        )

    /**
     * The boxed Long type lets a JSON null or a number come back as Long?, matching the nullable
     * id parameter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableRegionAdapter: JsonAdapter<Data.CurrentUser.Account.Region?> =
        moshi.adapter(Data.CurrentUser.Account.Region::class.java, emptySet(), "region")

    private val nullableSettingsAdapter: JsonAdapter<Data.CurrentUser.Account.Settings?> =
        moshi.adapter(Data.CurrentUser.Account.Settings::class.java, emptySet(), "settings")

    /**
     * Decodes a JSON array whose elements each go through the Subscription adapter; both the list
     * and its elements may be null.
     */
    private val nullableListOfNullableSubscriptionAdapter:
            JsonAdapter<List<Data.CurrentUser.Account.Subscription?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Data.CurrentUser.Account.Subscription::class.java), emptySet(), "subscriptions")

    override fun toString(): String =
            StringTable.get(77, "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account)")

    /**
     * A null Account is refused rather than written as null; the five properties are written in
     * the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: Data.CurrentUser.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("region")
        nullableRegionAdapter.toJson(writer, value_.region)
        writer.name("settings")
        nullableSettingsAdapter.toJson(writer, value_.settings)
        writer.name("subscriptions")
        nullableListOfNullableSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data.CurrentUser.Account {
        // Each local keeps null when its key is absent, but the constructor path then replaces it
        // with the declared default using the mask.
        var id: Long? = null

        var name: String? = null

        var region: Data.CurrentUser.Account.Region? = null

        var settings: Data.CurrentUser.Account.Settings? = null

        var subscriptions: List<Data.CurrentUser.Account.Subscription?>? = null

        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    region = nullableRegionAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    settings = nullableSettingsAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    subscriptions =
                            nullableListOfNullableSubscriptionAdapter.fromJson(reader)
                    // 0x10 is bit 4, the fifth key; a sixth key would need 0x20.
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with bits 0 to 4 cleared, meaning all five keys appeared. Example: missing
        // settings and subscriptions leaves -1 and ~1 and ~2 and ~4 = -8, so this branch is
        // skipped.
        if (mask == -32) {
            return Data.CurrentUser.Account(
                    id = id,
                    name = name,
                    region = region,
                    settings = settings,
                    subscriptions = subscriptions)
        }
        // Missing fields take the constructor's default values.
        val constructor = this.constructorRef
                ?: Data.CurrentUser.Account::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType, String::class.java,
                        Data.CurrentUser.Account.Region::class.java,
                        Data.CurrentUser.Account.Settings::class.java, List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The argument order must match the reflected parameter list: the five properties, then
        // the mask, then null for the marker. With mask -8, settings and subscriptions take their
        // defaults.
        return constructor.newInstance(id, name, region, settings, subscriptions, mask, null)
    }
}
