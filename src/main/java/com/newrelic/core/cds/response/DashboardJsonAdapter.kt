/*
 * Converts Dashboard objects to and from JSON with Moshi. Names are matched by position in a fixed
 * table and written back in the same order. fromJson decodes each value with one of six shared
 * adapters and clears a bit in a mask for each of the first 19 properties it finds. The mask then
 * picks between the primary constructor and a cached reflective default-argument constructor.
 * isFavorite is kept out of the mask and applied through setFavorite after construction, and
 * toJson writes every property, taking isFavorite from its getter.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dashboard>() {

    /**
     * Reflective constructor, looked up on the first fromJson call that meets a missing property
     * and reused afterwards. It is volatile so other threads see the cached value, though
     * concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<Dashboard>? = null

    /**
     * The index of each name here is its branch number in fromJson. Indexes 0 to 18 also match the
     * constructor parameter order and mask bits 0 to 18, so reordering or inserting a name means
     * changing all three together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "dashboardParentGuid", "createdAt", "description", "editable", "gridColumnCount",
            "icon", "id", "metadata", "title", "uiUrl", "updatedAt", "visibility", "accountId",
            "filter", "isFavorited", "header", "guid", "name", "type", "isFavorite"
        )

    /**
     * One adapter serves every nullable String property; the field name passed to moshi.adapter is
     * simply the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dashboardParentGuid")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "gridColumnCount")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * Non-null String adapter: a JSON null for accountId fails with unexpectedNull instead of
     * yielding null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accountId"
        )

    private val nullableDashboardFilterAdapter: JsonAdapter<DashboardFilter?> =
        moshi.adapter(DashboardFilter::class.java, emptySet(), "filter")

    /**
     * Non-null Boolean adapter shared by isFavorited and isFavorite, so a JSON null for either one
     * throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isFavorited"
        )

    override fun fromJson(reader: JsonReader): Dashboard {
        var dashboardParentGuid: String? = null
        var createdAt: String? = null
        var description: String? = null
        var editable: String? = null
        var gridColumnCount: Int? = null
        var icon: String? = null
        var id: Int? = null
        var metadata: Metadata? = null
        var title: String? = null
        var uiUrl: String? = null
        var updatedAt: String? = null
        var visibility: String? = null
        var accountId: String? = null
        var filter: DashboardFilter? = null
        // Starts as false rather than null because it maps to a primitive boolean parameter. When
        // the name is absent its mask bit stays set, and the default-argument constructor ignores
        // this placeholder.
        var isFavorited = false
        var header: String? = null
        var guid: String? = null
        var name: String? = null
        var type: String? = null
        var isFavorite: Boolean? = null
        // A bit stays set for each constructor property that was absent from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name in options, or -1 for any other name. A
            // repeated name is decoded again and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    dashboardParentGuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    editable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    gridColumnCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    uiUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    visibility = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    // A present but null accountId is rejected here, while an absent accountId
                    // only leaves bit 0x1000 set.
                    accountId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                    mask = mask and 0x1000.inv()
                }

                13 -> {
                    filter = nullableDashboardFilterAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    isFavorited = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavorited", "isFavorited", reader)
                    mask = mask and 0x4000.inv()
                }

                15 -> {
                    header = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    guid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                // isFavorite is not a constructor parameter, so it clears no mask bit and is only
                // applied after construction.
                19 -> isFavorite = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)

                -1 -> {
                    // Unknown names and their values, including nested objects, are skipped so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 19 constructor properties present: call the primary constructor directly
        val result: Dashboard = if (mask == -524288) {
            // -524288 is 0xFFF80000, meaning bits 0 to 18 are all cleared and every constructor
            // property appeared. accountId!! holds because branch 12 never stores null.
            Dashboard(
                dashboardParentGuid, createdAt, description, editable, gridColumnCount, icon, id,
                metadata, title, uiUrl, updatedAt, visibility, accountId!!, filter, isFavorited, header,
                guid, name, type
            )
        } else {
            // Otherwise the Kotlin default-argument constructor is used, taking the 19 values, the
            // Int mask and a marker slot. For example, JSON holding only title and accountId
            // clears 0x100 and 0x1000, leaving mask 0xFFFFEEFF, so the other 17 parameters take
            // their defaults. Int? parameters use boxed Integer classes and isFavorited uses
            // primitive boolean, matching the declared parameter types.
            val localConstructor: Constructor<Dashboard> = this.constructorRef
                ?: Dashboard::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Metadata::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, DashboardFilter::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Values passed for absent properties are placeholders that are overridden by defaults
            // because their bits are set. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                dashboardParentGuid, createdAt, description, editable, gridColumnCount, icon, id,
                metadata, title, uiUrl, updatedAt, visibility, accountId, filter, isFavorited, header,
                guid, name, type, mask, null
            )
        }
        return result.apply {
            // An absent isFavorite re-sets the value the constructor produced, so setFavorite runs
            // on every parse.
            this.setFavorite(isFavorite ?: this.isFavorite())
        }
    }

    /**
     * A null Dashboard throws instead of writing JSON null; callers who need null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Dashboard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as options, with nullable fields handed to
        // their nullable adapters even when null.
        writer.beginObject()
        writer.name("dashboardParentGuid")
        nullableStringAdapter.toJson(writer, value.dashboardParentGuid)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value.createdAt)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)

        writer.name("editable")
        nullableStringAdapter.toJson(writer, value.editable)

        writer.name("gridColumnCount")
        nullableIntAdapter.toJson(writer, value.gridColumnCount)

        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)

        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value.metadata)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("uiUrl")
        nullableStringAdapter.toJson(writer, value.uiUrl)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value.updatedAt)

        writer.name("visibility")
        nullableStringAdapter.toJson(writer, value.visibility)

        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)

        writer.name("filter")
        nullableDashboardFilterAdapter.toJson(writer, value.filter)

        writer.name("isFavorited")
        booleanAdapter.toJson(writer, value.isFavorited)

        writer.name("header")
        nullableStringAdapter.toJson(writer, value.header)

        writer.name("guid")
        nullableStringAdapter.toJson(writer, value.guid)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("isFavorite")
        // isFavorite is read through its getter, matching how fromJson sets it through setFavorite
        // rather than the constructor.
        booleanAdapter.toJson(writer, value.isFavorite())
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of the label appended below.
        return StringBuilder(31).run {
            append("GeneratedJsonAdapter(Dashboard)")
            toString()
        }
    }
}
