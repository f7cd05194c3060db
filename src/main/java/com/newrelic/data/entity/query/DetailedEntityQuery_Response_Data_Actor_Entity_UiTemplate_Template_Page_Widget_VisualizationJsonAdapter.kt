/*
 * Converts a widget's visualization JSON object, which holds one optional string id, to and from
 * its Kotlin type. fromJson reads keys through the options table, skips unknown ones, and records
 * in a bit mask whether id appeared. If id appeared it calls the plain constructor; otherwise a
 * cached synthetic defaults constructor lets id take its declared default. toJson always writes an
 * object with the id name.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedEntityQuery_Response_Data_Actor_Entity_UiTemplate_Template_Page_Widget_VisualizationJsonAdapter(moshi: Moshi) : JsonAdapter<DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . Visualization>() {
    /**
     * selectName returns index 0 for id and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = buildString(114) { append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate.Template.Page.Widget.Visualization").append(')') }

    /**
     * Filled in by the first object that lacks id and reused after that; volatile makes the stored
     * value visible across threads.
     */
    @Volatile
    private var constructorRef:
        Constructor<DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . Visualization>? = null

    override fun fromJson(reader: JsonReader): DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . Visualization? {
        var id: String? = null
        // Bit 0 set means id was not read; starting at -1 leaves it set. A key present with a null
        // value also clears the bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, which means id was present. For an empty object {}
        // mask0 stays -1 and the defaults constructor runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . Visualization(
                id = id,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . Visualization::class.java
                    .getDeclaredConstructor(
                        String::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                 /* id = */ id
,
                /* mask0 = */ mask0,
                /* DefaultConstructorMarker = */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DetailedEntityQuery . Response . Data . Actor . Entity . UiTemplate . Template . Page . Widget . Visualization?) {
        // A null value is rejected instead of being written as JSON null; as the message says,
        // callers that need null wrap the adapter with nullSafe().
        if (value_ == null) {
            throw
            NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
