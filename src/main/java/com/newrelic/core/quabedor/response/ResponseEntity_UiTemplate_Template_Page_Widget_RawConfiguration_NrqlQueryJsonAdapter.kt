/*
 * Converts a single query entry to and from a JSON object with the keys accountId and query, both
 * read and written as nullable strings through one shared adapter. fromJson clears one mask bit
 * per key it finds and skips any other key. If both keys were present it calls the constructor
 * directly; otherwise it uses the reflective default-argument constructor cached in constructorRef
 * so the absent value takes its declared default. toJson writes accountId and then query.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseEntity_UiTemplate_Template_Page_Widget_RawConfiguration_NrqlQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery>() {
    /**
     * Index 0 is accountId and index 1 is query, matching the when branches and mask bits 0x1 and
     * 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "query")

    /**
     * One String? adapter serves both fields; the label given names only accountId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountId")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery>?
            = null

    public override fun fromJson(reader: JsonReader):
            ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery {
        var accountId: String? = null
        var query: String? = null
        // mask0 starts at -1; bits 0 and 1 are cleared as accountId and query arrive, including
        // when their value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    query = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are clear. For example, {"query":"x"} clears only bit 1
        // and leaves 0xfffffffd, so accountId takes its declared default through the reflective
        // constructor.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters match with Java default values, so invoke the constructor directly
            return ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery(
                accountId = accountId,
                query = query
            )
        }
        // The signature is two Strings, then the Int mask, then the marker type; it must follow
        // the property order used in newInstance below.
        val localConstructor: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery>
                = this.constructorRef
            ?: ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null is passed for the marker parameter, and mask0 selects which of the two
        // arguments are replaced with defaults.
        return localConstructor.newInstance(
            accountId,
            query,
            mask0,
            null
        )
    }

    /**
     * A null entry is rejected; null accountId or query values go to the string adapter, and the
     * writer's serializeNulls setting decides whether they are emitted.
     */
    public override fun toJson(writer: JsonWriter,
            value_: ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        this.nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("query")
        this.nullableStringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }

    /**
     * 95 is the exact output length: 21 + 73 + 1.
     */
    public override fun toString(): String = buildString(95) {
        append("GeneratedJsonAdapter(").append("ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery").append(')')
    }
}
