/*
 * Converts EvaluatorSuggestion to and from JSON objects with Moshi. fromJson reads keys in any
 * order into locals and records in a bit mask which ones it saw. If every key was seen it uses the
 * plain constructor; otherwise it uses Kotlin's default-arguments constructor, found by reflection
 * and cached. toJson writes all five keys in a fixed order. The four String fields share one
 * adapter, and extension uses Moshi's adapter for Any.
 */
package com.newrelic.feature.editor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EvaluatorSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluatorSuggestion>() {

    /**
     * Each name's position here is the selectName result that fromJson's when branches on, so
     * reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "value",
            "meta", "extension", "score")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "caption")

    /**
     * extension gets whatever Moshi's Any adapter yields for the JSON value, such as a map, list,
     * string, number or boolean.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "extension")

    /**
     * Looked up lazily. If two threads race, the lookup can at worst run twice, and each result is
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<EvaluatorSuggestion>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EvaluatorSuggestion)"

    override fun fromJson(reader: JsonReader): EvaluatorSuggestion {
        var caption: String? = null
        var value: String? = null
        var meta: String? = null
        var extension: Any? = null
        var score: String? = null
        reader.beginObject()
        // Each bit is cleared once its property has been read; -32 means all five were present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    caption = this.nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so only the mask tells a present
                    // null apart from a missing key.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    value = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    meta = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    extension = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    score = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown keys are dropped: skipName then skipValue discard the name and its
                    // whole value, even if that value is nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only caption and score arrive, mask0 is -1 & ~1 & ~16 = -18, so the else branch runs.
        if (mask0 == -32) {
            return EvaluatorSuggestion(caption, value, meta, extension, score)
        } else {
            // The default-arguments constructor takes the five values plus the mask and a marker.
            // Each bit still set makes that parameter take its declared default, which is null for
            // every field here, so a missing key ends up null just as an explicit null does.
            val localConstructor = this.constructorRef ?:
            EvaluatorSuggestion::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Any::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(caption, value, meta, extension, score, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EvaluatorSuggestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, in the same order as options.
        writer.beginObject()
        writer.name("caption")
        this.nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        writer.name("meta")
        this.nullableStringAdapter.toJson(writer, value_.meta)
        writer.name("extension")
        this.nullableAnyAdapter.toJson(writer, value_.extension)
        writer.name("score")
        this.nullableStringAdapter.toJson(writer, value_.score)
        writer.endObject()
    }
}
