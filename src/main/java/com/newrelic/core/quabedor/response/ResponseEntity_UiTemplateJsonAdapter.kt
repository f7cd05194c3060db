/*
 * Converts UiTemplate, a wrapper around one nested Template, to and from a JSON object with the
 * single key template. The nested object is handled by the Template adapter that Moshi returns.
 * When the template key is absent from the input, the object is created through the Kotlin
 * defaults constructor, looked up once by reflection and cached in constructorRef, so the class's
 * default for template applies.
 */
package com.newrelic.core.quabedor.response

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntity_UiTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("template")

    private val nullableTemplateAdapter: JsonAdapter<ResponseEntity.UiTemplate.Template?> =
        moshi.adapter(ResponseEntity.UiTemplate.Template::class.java, emptySet(), "template")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate>? = null

    override fun toString(): String =
        StringTable.get(47, "GeneratedJsonAdapter(ResponseEntity.UiTemplate)")

    override fun fromJson(reader: JsonReader): ResponseEntity.UiTemplate {
        var template: ResponseEntity.UiTemplate.Template? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    template = nullableTemplateAdapter.fromJson(reader)
                    // Assigning the mask here, rather than masking bit 0, gives the same result
                    // because there is only one field: bit 0 is cleared and all other bits stay
                    // set.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means template was present, even if its value was null. Otherwise mask0 is
        // still -1 and the defaults path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseEntity.UiTemplate(
                template = template
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ResponseEntity.UiTemplate> =
                this.constructorRef ?: ResponseEntity.UiTemplate::class.java.getDeclaredConstructor(
                ResponseEntity.UiTemplate.Template::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
					this.constructorRef = it }
        // A mask0 of -1 tells the synthetic constructor to use the default for template. The
        // template argument is then null, and the final null fills the marker.
        return localConstructor.newInstance(
            template,
            mask0,
            null
        )
    }

    /**
     * The template key is always written, and a null template is handed to the nested adapter as
     * it is.
     */
    override fun toJson(writer: JsonWriter, value_: ResponseEntity.UiTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        nullableTemplateAdapter.toJson(writer, value_.template)
        writer.endObject()
    }
}
