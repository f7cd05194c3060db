/*
 * Converts a page object to and from a JSON object with the keys description, guid, name and
 * widgets, passing each value to an adapter obtained from Moshi. fromJson reads the keys in any
 * order into locals, skips unknown keys, and records in mask0 which of the four keys appeared.
 * That mask decides whether the class's constructor is called directly or through the
 * default-argument constructor, which is found by reflection and cached in constructorRef. toJson
 * writes the same four keys in a fixed order.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseEntity_UiTemplate_Template_PageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate.Template.Page>() {
    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson: 0 description, 1 guid, 2 name, 3 widgets.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "guid",
        "name", "widgets")

    /**
     * description and guid, both typed Any?, share this adapter; the label given here names only
     * the first of them.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * The List<Widget> type is built at runtime with Types.newParameterizedType because a class
     * literal cannot carry the element type.
     */
    private val nullableListOfNullableWidgetAdapter: JsonAdapter<List<ResponseEntity.UiTemplate.Template.Page.Widget?>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        ResponseEntity.UiTemplate.Template.Page.Widget::class.java), emptySet(), "widgets")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate.Template.Page>? = null

    public override fun fromJson(reader: JsonReader): ResponseEntity.UiTemplate.Template.Page {
        var description: Any? = null
        var guid: Any? = null
        var name: String? = null
        var widgets: List<ResponseEntity.UiTemplate.Template.Page.Widget?>? = null
        // Every bit starts set, meaning "use the default". Bit n is cleared when key n is read,
        // even if its value is JSON null, so a null that was sent stays distinct from a missing
        // key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    description = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    guid = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    widgets = this.nullableListOfNullableWidgetAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has the low four bits clear, so every key was present. For example, sending
        // only name leaves 0xfffffffb, so the reflective path runs and description, guid and
        // widgets take their declared defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters match with Java default values, so invoke the constructor directly
            return ResponseEntity.UiTemplate.Template.Page(
                description = description,
                guid = guid,
                name = name,
                widgets = widgets
            )
        }
        // The types must match the four properties in order, followed by the Int mask and the
        // marker that Kotlin's default-argument constructor takes; change this list together with
        // the newInstance arguments.
        val localConstructor: Constructor<ResponseEntity.UiTemplate.Template.Page> =
            this.constructorRef ?: ResponseEntity.UiTemplate.Template.Page::class.java.getDeclaredConstructor(Any::class.java,
            Any::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            description,
            guid,
            name,
            widgets,
            mask0,
            null
        )
    }

    /**
     * A null page is rejected. Whether null fields appear in the output depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: ResponseEntity.UiTemplate.Template.Page?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        this.nullableAnyAdapter.toJson(writer, value_.description)
        writer.name("guid")
        this.nullableAnyAdapter.toJson(writer, value_.guid)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("widgets")
        this.nullableListOfNullableWidgetAdapter.toJson(writer, value_.widgets)
        writer.endObject()
    }

    /**
     * 61 is the exact length of the result: a 21-character prefix, a 39-character type name and
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ResponseEntity.UiTemplate.Template.Page").append(')')
    }
}
