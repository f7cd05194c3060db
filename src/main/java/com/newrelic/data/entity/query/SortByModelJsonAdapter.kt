/*
 * Converts SortByModel to and from a JSON object of four string fields (key, label, query and
 * unit), using one string adapter for all four. fromJson fills locals in any order and records in
 * a bit mask whether unit arrived. If unit arrived it calls the plain constructor; if not, it
 * calls a defaults constructor found by reflection and cached in constructorRef.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SortByModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SortByModel>() {
  /**
   * selectName returns the position of the name in this list, so 0 to 3 below mean key, label,
   * query and unit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "query",
      "unit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Looked up on the first parse that lacks unit and reused after that; volatile so that a
   * reference stored by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SortByModel>? = null

  override fun fromJson(reader: JsonReader): SortByModel? {
    var key: String? = null
    var label: String? = null
    var query: String? = null
    var unit: String? = null
    // All bits start set, and a set bit asks the defaults constructor to use that parameter's
    // default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        3 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
          // Clears bit 3 (value 8), which stands for the fourth parameter, unit, so -1 becomes
          // 0xfffffff7, that is -9. A repeated name just overwrites the earlier value.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // JSON without unit leaves mask0 at -1 and takes the else branch. A null key, label or query
    // already failed in the loop; an absent one fails here.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SortByModel(
          key = key ?: throw Util.missingProperty("key", "key", reader),
          label = label ?: throw Util.missingProperty("label", "label", reader),
          query = query ?: throw Util.missingProperty("query", "query", reader),
          unit = unit as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SortByModel> =
          this.constructorRef ?:
          SortByModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // unit may be null here, and its still-set mask bit makes the constructor use unit's
      // default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          key ?: throw Util.missingProperty("key", "key", reader),
          label ?: throw Util.missingProperty("label", "label", reader),
          query ?: throw Util.missingProperty("query", "query", reader),
          unit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SortByModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("unit")
    stringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("SortByModel").append(')')
  }
}
