/*
 * Reads and writes a ResponseAttributeBreakdown as a JSON object with one key, attributes, and
 * hands the list to a Moshi List<Attribute> adapter. While parsing, a bit mask records which keys
 * appeared. The mask decides between the plain constructor and Kotlin's defaults constructor,
 * which is looked up by reflection once and then cached.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
class ResponseAttributeBreakdownJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseAttributeBreakdown>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes")

  private val nullableListOfNullableAttributeAdapter:
      JsonAdapter<List<ResponseAttributeBreakdown.Attribute>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseAttributeBreakdown.Attribute::class.java), emptySet(), "attributes")

  override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ResponseAttributeBreakdown)") }

  override fun fromJson(reader: JsonReader): ResponseAttributeBreakdown {
    var attributes_: List<ResponseAttributeBreakdown.Attribute>? = null
    // All bits start set, meaning absent; reading a key clears its bit, and bit 0 stands for
    // attributes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributes_ = nullableListOfNullableAttributeAdapter.fromJson(reader)
          // 0xfffffffe is -2, so clearing bit 0 marks attributes as supplied even when its JSON
          // value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName gives -1 for any key not in options; skipping both name and value lets
          // unknown keys pass without failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -2 only when attributes was read; an empty object leaves mask0 at -1 and takes the
    // reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      ResponseAttributeBreakdown(
        attributes = attributes_
      )
    } else {
      // The defaults constructor takes the arguments, then the mask, whose set bits select each
      // parameter's default, then a marker passed as null.
      val localConstructor: Constructor<ResponseAttributeBreakdown> = this.constructorRef ?:
          ResponseAttributeBreakdown::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
        attributes_,
        mask0,
        null
      )
    }
  }

  /**
   * A null value throws rather than writing JSON null; the attributes key is always named, and the
   * list adapter writes its value.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseAttributeBreakdown?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableListOfNullableAttributeAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }

  /**
   * Volatile so a constructor stored by one thread is seen by others, letting later parses skip
   * the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseAttributeBreakdown>? = null
}
