/*
 * Converts NRTag objects to and from JSON objects with the keys isCategory, isHeader, key,
 * keyValue and value, using one Boolean adapter and one String adapter taken from the given Moshi.
 * fromJson reads the keys in any order into locals and keeps a bitmask of which of the two Boolean
 * properties appeared. When both appeared it calls the full constructor; otherwise it calls the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef. toJson writes all
 * five properties in a fixed order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NRTagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NRTag>() {
  /**
   * selectName returns a name's position in this list, so this order must match the branch numbers
   * 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isCategory", "isHeader", "key", "keyValue", "value")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isCategory")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * The reflective lookup runs on first need and is then reused; volatile makes a stored reference
   * visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<NRTag>? = null

  override fun fromJson(reader: JsonReader): NRTag {
    var booleanValue: Boolean? = false
    // Bit 0 stands for isCategory and bit 1 for isHeader. A set bit tells the defaults constructor
    // to use the declared default, so starting at -1 (all bits set) means every parameter defaults
    // until its key is read.
    var mask0 = -1
    var fieldValue0: Boolean = false
    var fieldValue1: String? = null
    var fieldValue2: String? = null
    var fieldValue3: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          booleanValue = booleanAdapter.fromJson(reader)
          if (booleanValue == null) {
            throw Util.unexpectedNull("isCategory", "isCategory", reader)
          }
          // From -1 (0xffffffff) this gives -2 (0xfffffffe); a repeated key overwrites the value
          // and leaves the mask as it is.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fieldValue0 = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isHeader", "isHeader", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // The three String properties take no mask bit; a missing key is reported only after the
        // whole object has been read.
        2 -> fieldValue1 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("key", "key", reader)
        3 -> fieldValue2 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("keyValue", "keyValue", reader)
        4 -> fieldValue3 = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
      }
    }
    reader.endObject()
    // This equals -4 only when both Boolean keys were read: -1 and 0xfffffffe and 0xfffffffd gives
    // 0xfffffffc.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      val isCategory: Boolean = booleanValue!!
      return NRTag(isCategory,
          fieldValue0,
          fieldValue1 ?: throw Util.missingProperty("key", "key", reader),
          fieldValue2 ?: throw Util.missingProperty("keyValue", "keyValue",
              reader),
          fieldValue3 ?: throw Util.missingProperty("value__", "value", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NRTag> = this.constructorRef ?:
          NRTag::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If isCategory was absent, booleanValue is still its initial false, but bit 0 stays set, so
      // the constructor uses the property's default instead. The mask fills the Int slot and null
      // fills the marker slot.
      return localConstructor.newInstance(booleanValue, fieldValue0, fieldValue1 ?: throw
          Util.missingProperty("key", "key", reader),
          fieldValue2 ?: throw Util.missingProperty("keyValue", "keyValue",
          reader),
          fieldValue3 ?: throw Util.missingProperty("value__", "value", reader),
          mask0, /*DefaultConstructorMarker*/null)
    }
  }

  /**
   * Throws instead of writing JSON null; an adapter wrapped with nullSafe() writes null itself and
   * never reaches this.
   */
  override fun toJson(writer: JsonWriter, value_: NRTag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("isCategory")
    booleanAdapter.toJson(writer, value_.isCategory)
    writer.name("isHeader")
    booleanAdapter.toJson(writer, value_.isHeader)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("keyValue")
    stringAdapter.toJson(writer, value_.keyValue)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NRTag)"
}
