/*
 * Converts LinkUtil.SelectedNerdlet, a non-null nerdletId string plus a boolean isOverview, to and
 * from JSON with Moshi. fromJson rejects a JSON null for either property and tracks in a two-bit
 * mask which names appeared. It uses the primary constructor only when both did; otherwise it goes
 * through the cached defaults-filling constructor and passes the mask.
 */
package com.newrelic.core.link

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LinkUtil_SelectedNerdletJsonAdapter(moshi: Moshi) : JsonAdapter<LinkUtil.SelectedNerdlet>() {
    @Volatile
    private var constructorRef: Constructor<LinkUtil.SelectedNerdlet>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("nerdletId", "isOverview")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "nerdletId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isOverview")

    public override fun fromJson(reader: JsonReader): LinkUtil.SelectedNerdlet {
        var nerdletId: String? = null
        // False rather than null because the reflective path passes it into a primitive boolean
        // slot, where null would be rejected; the set bit 1 makes the constructor ignore it.
        var isOverview: Boolean? = false
        // A bit still set marks a property missing from the JSON, left to its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the other adapters' String? fields, nerdletId is non-null here, so a
                    // JSON null raises the Util.unexpectedNull error instead of being stored.
                    nerdletId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("nerdletId", "nerdletId", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    isOverview = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("isOverview", "isOverview", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both names present gives -1 & ~0b11 = -4; with only isOverview present mask0 = -2, so
        // nerdletId is passed as null with bit 0 set, and the constructor applies its default
        // instead of that null.
        if (mask0 == -4) {
            return LinkUtil.SelectedNerdlet(
                nerdletId = nerdletId!!,
                isOverview = isOverview!!
            )
        }
        // Some properties are missing: use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<LinkUtil.SelectedNerdlet> = this.constructorRef
            ?: LinkUtil.SelectedNerdlet::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Order must match the type list above: nerdletId, isOverview, the mask, then null for the
        // marker slot.
        return localConstructor.newInstance(
            nerdletId,
            isOverview,
            mask0,
            null
        )
    }

    /**
     * Writes both names every time, since neither property can be null.
     */
    public override fun toJson(writer: JsonWriter, `value_`: LinkUtil.SelectedNerdlet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nerdletId")
        stringAdapter.toJson(writer, value_.nerdletId)
        writer.name("isOverview")
        booleanAdapter.toJson(writer, value_.isOverview)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(LinkUtil.SelectedNerdlet)"
}
