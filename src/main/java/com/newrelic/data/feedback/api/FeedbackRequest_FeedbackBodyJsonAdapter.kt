/*
 * Reads and writes FeedbackBody as a JSON object of seven string fields. fromJson matches each
 * name to its index in options, skips unknown names, rejects an explicit null for every field but
 * message, and tracks in maskHolder whether artifactId and origin, the two defaulted fields, were
 * read. With both read it calls the primary constructor; otherwise it calls the constructor Kotlin
 * adds for default arguments, so absent ones get their defaults. toJson writes all seven names in
 * a fixed order.
 */
package com.newrelic.data.feedback.api

import com.newrelic.data.feedback.api.FeedbackRequest.FeedbackBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Generated-style JSON adapter for [FeedbackRequest.FeedbackBody].
 */
@Suppress("unused", "LongMethod", "RedundantSemicolon")
class FeedbackRequest_FeedbackBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackBody>() {
    /**
     * Each name's index here is its case number in fromJson's when, so the two orders must stay
     * aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "artifactId",
            "environment",
            "feedbackType",
            "message",
            "platformUrl",
            "origin",
            "platformState",
        );

    /**
     * Shared by all six non-null String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "artifactId");

    /**
     * Used only for message, so a JSON null there is accepted and stays null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message");

    override fun toString(): String = "GeneratedJsonAdapter(FeedbackRequest.FeedbackBody)";

    /**
     * Holds the default-argument constructor after its first reflective lookup; two threads may
     * both look it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<FeedbackBody>? = null

    @Suppress("LongMethod", "RedundantModifier")
    override fun fromJson(reader: JsonReader): FeedbackBody {
        @Suppress("NAME_SHADOWING") val reader: JsonReader = reader;
        var artifactId: String? = null; var environment: String? = null
        var feedbackType: String? = null; var message: String? = null
        var platformUrl: String? = null; var origin: String? = null
        var platformState: String? = null
        // Bits of defaulted parameters that were read from JSON are cleared
        var maskHolder: Int = -1
        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue(); }
                // Clearing bit 0 marks artifactId, the first constructor parameter, as read.
                0 -> { artifactId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artifactId", "artifactId", reader); maskHolder = maskHolder and 1.inv() }
                1 -> { environment = stringAdapter.fromJson(reader) ?: throw unexpectedNull("environment", "environment", reader) }
                2 -> { feedbackType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("feedbackType", "feedbackType", reader) }
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> { platformUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platformUrl", "platformUrl", reader) }
                // 0x20 is bit 5, matching origin's place as the sixth parameter.
                5 -> { origin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("origin", "origin", reader); maskHolder = maskHolder and 0x20.inv() }
                6 -> { platformState = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platformState", "platformState", reader) }
            }
        }
        reader.endObject()
        // Both artifactId and origin were present, so the primary constructor can be used
        if (maskHolder == -34) {
            // -34 is -1 with bits 0 and 5 cleared (-1 - 1 - 32), so only reading both defaulted
            // fields gets here; a required field that never appeared still throws missingProperty.
            return FeedbackBody(artifactId = artifactId!!, environment = environment ?: throw missingProperty("environment", "environment", reader),
                feedbackType = feedbackType ?: throw missingProperty("feedbackType", "feedbackType", reader),
                message = message,
                platformUrl = platformUrl ?: throw missingProperty("platformUrl", "platformUrl", reader),
                origin = origin!!, platformState = platformState ?: throw missingProperty("platformState", "platformState", reader))
        } else {
            // Reached when artifactId or origin was absent: reading only artifactId leaves mask
            // -2, bit 5 still set, so origin takes its default; the parameter types are the seven
            // Strings, the Int mask and the marker.
            val ctor = constructorRef
                ?: FeedbackBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it };
            // An absent defaulted field is passed as null and replaced by its default because its
            // mask bit is set; the last null fills the marker parameter.
            return ctor.newInstance(artifactId, environment ?: throw missingProperty("environment", "environment", reader), feedbackType ?: throw missingProperty("feedbackType", "feedbackType", reader), message, platformUrl ?: throw missingProperty("platformUrl", "platformUrl", reader), origin, platformState ?: throw missingProperty("platformState", "platformState", reader), maskHolder, null);
        }
    }

    @Suppress("RedundantModifier")
    override fun toJson(writer: JsonWriter, value_: FeedbackBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including both defaulted ones, so reading this output back
        // takes the primary-constructor path.
        writer.beginObject()
        writer.name("artifactId")
        stringAdapter.toJson(writer, value_.artifactId)
        writer.name("environment")
        stringAdapter.toJson(writer, value_.environment)
        writer.name("feedbackType")
        stringAdapter.toJson(writer, value_.feedbackType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("platformUrl")
        stringAdapter.toJson(writer, value_.platformUrl)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("platformState")
        stringAdapter.toJson(writer, value_.platformState)
        writer.endObject()
    }
}
