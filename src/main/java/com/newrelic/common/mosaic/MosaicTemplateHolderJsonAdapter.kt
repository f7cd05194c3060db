/*
 * Converts MosaicTemplateHolder objects to and from JSON with the keys id, name, updated_at and
 * template, using Moshi adapters built in the constructor. fromJson records in a bit mask which of
 * the three defaulted keys it read. template has no default and no bit, so a missing template
 * throws missingProperty on either path. When all three defaulted keys appear it calls the
 * constructor directly; otherwise it calls Kotlin's cached defaults constructor so absent keys
 * take their declared defaults.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MosaicTemplateHolderJsonAdapter(moshi: Moshi) : JsonAdapter<MosaicTemplateHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "updated_at",
      "template")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Used for both name and updated_at.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val mosaicTemplateAdapter: JsonAdapter<MosaicTemplate> =
      moshi.adapter(MosaicTemplate::class.java, emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<MosaicTemplateHolder>? = null

  override fun toString(): String =
      buildString(42) { append("GeneratedJsonAdapter(MosaicTemplateHolder)") }

  override fun fromJson(reader: JsonReader): MosaicTemplateHolder {
    // Starts at 0L rather than null because the defaults constructor takes a primitive long and
    // reflection rejects null there; if id is absent its bit stays set and the constructor
    // replaces this 0 with the default -1.
    var id: Long? = 0L
    reader.beginObject()
    var name: String? = null
    var updated_at: String? = null
    var template: MosaicTemplate? = null
    // Each cleared bit marks a defaulted property read from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          updated_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated_at",
              "updated_at", reader)
          mask0 = mask0 and 0x4.inv()
        }
        // template clears no bit because it has no default; its absence is caught after the loop.
        3 -> template = mosaicTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "template", "template", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three defaulted properties were present.
    if (mask0 == 0x7.inv()) {
      return MosaicTemplateHolder(
          id = id!!,
          name = name!!,
          updated_at = updated_at!!,
          template = template ?: throw Util.missingProperty("template", "template", reader)
      )
    }
    // Parameter types are long, the two strings and MosaicTemplate, then the Int mask and the
    // marker Kotlin appends to defaults constructors.
    val localConstructor: Constructor<MosaicTemplateHolder> = this.constructorRef
        ?: MosaicTemplateHolder::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            MosaicTemplate::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        name,
        updated_at,
        template ?: throw Util.missingProperty("template", "template", reader),
        mask0,
        null
    )
  }

  /**
   * Always writes all four keys, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: MosaicTemplateHolder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("updated_at")
    stringAdapter.toJson(writer, value_.updated_at)
    writer.name("template")
    mosaicTemplateAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
