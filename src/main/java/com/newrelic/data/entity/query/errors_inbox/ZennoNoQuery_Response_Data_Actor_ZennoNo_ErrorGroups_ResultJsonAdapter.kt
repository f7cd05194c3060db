/*
 * Converts between JSON objects and ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result
 * values with Moshi. fromJson reads the object once. It matches each key against options to pick a
 * sub-adapter, keeps the value in a local, and clears that key's bit in mask0. If all 16 keys were
 * seen, it calls the primary constructor. Otherwise it looks up Kotlin's default-argument
 * constructor, caches it in constructorRef, and passes mask0 so that absent keys take their
 * declared defaults. toJson writes all 16 properties in the same order as options, and hands
 * nested occurrences and resources to their own adapters.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZennoNoQuery_Response_Data_Actor_ZennoNo_ErrorGroups_ResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches and the
     * bit each branch clears depend on this order. For example, "firstSeenAt" is index 3 and
     * clears bit 3. Adding or reordering a name means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename", "assignment",
            "entityGuid", "firstSeenAt", "id", "isCustom", "lastSeenAt", "message",
            "name", "occurrences", "regressedAt", "resources", "source", "state", "stateInfo",
            "url")

    /**
     * One String adapter serves every String property. The last argument only names the field in
     * Moshi's error message if the lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "__typename")

    /**
     * Because the type is Any, assignment, regressedAt and stateInfo come back as whatever Moshi's
     * built-in object adapter produces: maps, lists, strings, booleans, null, or numbers as
     * Double.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "assignment")

    /**
     * The boxed Long type lets a JSON null for firstSeenAt or lastSeenAt be read as null rather
     * than failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "firstSeenAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isCustom")

    private val nullableOccurrencesAdapter:
            JsonAdapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences?> =
            moshi.adapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences?>(ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences::class.java,
                    emptySet(), "occurrences")

    private val nullableResourcesAdapter:
            JsonAdapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources?> =
            moshi.adapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources?>(ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources::class.java,
                emptySet(), "resources")

    /**
     * Caches the reflected default-argument constructor so the lookup runs at most once in the
     * usual case. Two threads may both find it null and each look it up, but either stored value
     * refers to the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result>? = null

    override fun toString(): String = buildString(89) {
        append("GeneratedJsonAdapter(ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result)")
    }

    /**
     * Every local starts as null. Only keys present in the JSON overwrite their local, and a
     * repeated key simply replaces the earlier value.
     */
    override fun fromJson(reader: JsonReader): ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result {
        reader.beginObject()
        var __typename: String? = null
        var assignment: Any? = null
        var entityGuid: String? = null
        var firstSeenAt: Long? = null
        var id: String? = null
        var isCustom: Boolean? = null
        var lastSeenAt: Long? = null
        var message: String? = null
        var name: String? = null
        var occurrences: ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences? = null
        var regressedAt: Any? = null
        var resources: ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources? = null
        var source: String? = null
        var state: String? = null
        var stateInfo: Any? = null
        var url: String? = null
        // Starts with all bits set. Each key read clears its own bit, so a bit still set at the
        // end marks a parameter whose class default must be used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    __typename = this.nullableStringAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null is passed to the
                    // constructor. A missing key leaves the bit set, and the class's default value
                    // applies instead.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    assignment = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    entityGuid = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    firstSeenAt = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isCustom = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lastSeenAt = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    occurrences = this.nullableOccurrencesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    regressedAt = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    resources = this.nullableResourcesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    source = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    state = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    stateInfo = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                -1 -> {
                    /*
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so it is skipped first.
                    // skipValue then discards the whole value, including any nested object or
                    // array, so unknown keys don't stop the parse.
                    reader.skipValue()
                }
            }
        }
        // This must come after the loop, once hasNext reports no more names. It fails if the
        // reader is not at the object's end.
        reader.endObject()
        // Clearing all 16 low bits of -1 gives 0xffff0000, which means every key appeared and no
        // defaults are needed.
        if (mask0 == 0xffff0000.toInt()) {
            return ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result(
                    __typename = __typename,
                    assignment = assignment,
                    entityGuid = entityGuid,
                    firstSeenAt = firstSeenAt,
                    id = id,
                    isCustom = isCustom,
                    lastSeenAt = lastSeenAt,
                    message = message,
                    name = name,
                    occurrences = occurrences,
                    regressedAt = regressedAt,
                    resources = resources,
                    source = source,
                    state = state,
                    stateInfo = stateInfo,
                    url = url
            )
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list must match the class's declared properties in order and in boxed
            // form, followed by the int mask and the marker type. Any change to the properties
            // needs the same change here, or the lookup throws.
            localConstructor =
                    ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result::class.java.getDeclaredConstructor(String::class.java,
                            Any::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
                            Boolean::class.javaObjectType, Long::class.javaObjectType, String::class.java,
                            String::class.java, ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences::class.java,
                            Any::class.java, ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Resources::class.java,
                            String::class.java, String::class.java, Any::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // Arguments follow the constructor order. If only url is missing, mask0 is 0xffff8000, so
        // Kotlin substitutes url's default alone. The trailing null fills the marker parameter.
        return localConstructor.newInstance(__typename, assignment, entityGuid, firstSeenAt, id,
                isCustom, lastSeenAt, message, name, occurrences, regressedAt, resources, source,
                state, stateInfo, url, mask0, null)
    }

    /**
     * Property names are written in options order, each followed by its sub-adapter's output. Null
     * properties go through the writer's null handling, so whether they appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter,
                        value_: ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__typename")
        this.nullableStringAdapter.toJson(writer, value_.__typename)
        writer.name("assignment")
        this.nullableAnyAdapter.toJson(writer, value_.assignment)
        writer.name("entityGuid")
        this.nullableStringAdapter.toJson(writer, value_.entityGuid)
        writer.name("firstSeenAt")
        this.nullableLongAdapter.toJson(writer, value_.firstSeenAt)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isCustom")
        this.nullableBooleanAdapter.toJson(writer, value_.isCustom)
        writer.name("lastSeenAt")
        this.nullableLongAdapter.toJson(writer, value_.lastSeenAt)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("occurrences")
        // Nested objects are delegated, so the layout of occurrences and resources inside this
        // object comes from their own adapters.
        this.nullableOccurrencesAdapter.toJson(writer, value_.occurrences)
        writer.name("regressedAt")
        this.nullableAnyAdapter.toJson(writer, value_.regressedAt)
        writer.name("resources")
        this.nullableResourcesAdapter.toJson(writer, value_.resources)
        writer.name("source")
        this.nullableStringAdapter.toJson(writer, value_.source)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value_.state)
        writer.name("stateInfo")
        this.nullableAnyAdapter.toJson(writer, value_.stateInfo)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
