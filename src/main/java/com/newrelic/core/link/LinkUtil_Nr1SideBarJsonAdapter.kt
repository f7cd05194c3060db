/*
 * Converts LinkUtil.Nr1SideBar to and from JSON with Moshi, covering three nullable strings and a
 * nested SelectedNerdlet. The nested value is handled by whichever adapter Moshi supplies for that
 * type. fromJson collects values into locals and clears one bit of a single Int mask for each
 * property seen. It then uses the primary constructor when all four appeared, or the cached
 * defaults-filling constructor otherwise, and toJson writes the four names in the same order.
 */
package com.newrelic.core.link

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LinkUtil_Nr1SideBarJsonAdapter(moshi: Moshi) : JsonAdapter<LinkUtil.Nr1SideBar>() {
    @Volatile
    private var constructorRef: Constructor<LinkUtil.Nr1SideBar>? = null

    /**
     * Index n here selects when-branch n and bit n of mask0, so the three lists must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nerdletId",
            "entityId",
            "entityGuid",
            "selectedNerdlet")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nerdletId")

    private val nullableSelectedNerdletAdapter: JsonAdapter<LinkUtil.SelectedNerdlet?> =
            moshi.adapter(LinkUtil.SelectedNerdlet::class.java,
            emptySet(),
            "selectedNerdlet")

    public override fun fromJson(reader: JsonReader): LinkUtil.Nr1SideBar {
        var nerdletId: String? = null
        var entityId: String? = null
        var entityGuid: String? = null
        var selectedNerdlet: LinkUtil.SelectedNerdlet? = null
        // A bit still set marks a property missing from the JSON, left to its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nerdletId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    entityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // A JSON null stores null and still clears bit 3, so the default for
                    // selectedNerdlet is not applied.
                    selectedNerdlet = nullableSelectedNerdletAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four names present gives -1 & ~0xF = -16; with entityGuid missing, mask0 = -1 &
        // ~0b1011 = -12, so the reflective path runs and the set bit 2 makes the constructor use
        // entityGuid's default.
        if (mask0 == -16) {
            return LinkUtil.Nr1SideBar(
                nerdletId = nerdletId,
                entityId = entityId,
                entityGuid = entityGuid,
                selectedNerdlet = selectedNerdlet
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<LinkUtil.Nr1SideBar> = this.constructorRef
            ?: LinkUtil.Nr1SideBar::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, LinkUtil.SelectedNerdlet::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Arguments mirror the type list above: the four properties in declaration order, the
        // mask, and null for the marker slot; the type list must track Nr1SideBar's parameter
        // order.
        return localConstructor.newInstance(
            nerdletId,
            entityId,
            entityGuid,
            selectedNerdlet,
            mask0,
            null
        )
    }

    /**
     * Rejects a null value itself; a nullable result needs this adapter wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, `value_`: LinkUtil.Nr1SideBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nerdletId")
        nullableStringAdapter.toJson(writer, value_.nerdletId)
        writer.name("entityId")
        nullableStringAdapter.toJson(writer, value_.entityId)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value_.entityGuid)
        writer.name("selectedNerdlet")
        nullableSelectedNerdletAdapter.toJson(writer, value_.selectedNerdlet)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(LinkUtil.Nr1SideBar)"
}
