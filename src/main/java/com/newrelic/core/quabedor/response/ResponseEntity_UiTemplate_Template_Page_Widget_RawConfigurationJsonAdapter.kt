/*
 * Converts a widget's raw configuration to and from a JSON object with the single key nrqlQueries,
 * a list of query entries. Each entry is decoded by the adapter Moshi provides for the query type.
 * fromJson records whether the key appeared and builds the object directly or, when the key is
 * missing, through the reflective default-argument constructor cached in constructorRef. toJson
 * writes the one key.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ResponseEntity_UiTemplate_Template_Page_Widget_RawConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration>() {
    /**
     * With a single key, selectName returns only 0 for nrqlQueries or -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrqlQueries")

    /**
     * The list type is assembled with Types.newParameterizedType so that Moshi can find an adapter
     * for the element type; elements may themselves be null.
     */
    private val nullableListOfNullableNrqlQueryAdapter:
            JsonAdapter<List<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery?>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
        ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery::class.java), emptySet(),
        "nrqlQueries")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration>?
            = null

    public override fun fromJson(reader: JsonReader): ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration {
        var nrqlQueries: List<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration.NrqlQuery?>?
                = null
        // The only bit that matters is bit 0; it stays set when nrqlQueries is absent, for example
        // in an empty object {}.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nrqlQueries =
                        this.nullableListOfNullableNrqlQueryAdapter.fromJson(reader)
                    // Assigning 0xfffffffe directly has the same effect as clearing bit 0 of -1,
                    // and a repeated key leaves the same value.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // This is true whenever the key was present, even with a null value, so only a missing key
        // reaches the reflective path, where nrqlQueries takes its declared default.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters match with Java default values, so invoke the constructor directly
            return ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration(
                nrqlQueries = nrqlQueries
            )
        }
        // The signature is the List property, then the Int mask, then the marker type, matching
        // Kotlin's default-argument constructor for a one-parameter class.
        val localConstructor: Constructor<ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration>
                = this.constructorRef ?:
                ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            nrqlQueries,
            mask0,
            null
        )
    }

    /**
     * A null configuration is rejected; a null nrqlQueries list is still passed to the list
     * adapter.
     */
    public override fun toJson(writer: JsonWriter,
            value_: ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrqlQueries")
        this.nullableListOfNullableNrqlQueryAdapter.toJson(writer, value_.nrqlQueries)
        writer.endObject()
    }

    /**
     * 85 equals the output length: 21 + 63 + 1.
     */
    public override fun toString(): String = buildString(85) {
        append("GeneratedJsonAdapter(").append("ResponseEntity.UiTemplate.Template.Page.Widget.RawConfiguration").append(')')
    }
}
