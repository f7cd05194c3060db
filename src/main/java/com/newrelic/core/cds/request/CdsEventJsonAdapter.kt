/*
 * Converts a CdsEvent to and from a JSON object with seven optional keys, using one Moshi adapter
 * per value type. fromJson hands each known key to its adapter and clears that key's bit in mask0.
 * It then builds the event with the primary constructor if every key appeared, or else with
 * Kotlin's defaults constructor, which it finds by reflection and caches in constructorRef. toJson
 * names all seven keys in a fixed order and passes each value to the same adapters.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsEvent>() {
  /**
   * selectName returns a name's index in this list, so the when branches below depend on this
   * exact order; reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "scope", "id", "columns",
      "units", "data", "presentation")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "columns")

  /**
   * Inner list items are typed Any, so Moshi decodes numbers in them as Double, and other items as
   * strings, booleans, maps or lists.
   */
  private val nullableListOfNullableListOfAnyAdapter: JsonAdapter<List<List<Any>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "data")

  private val nullableCdsPresentationAdapter: JsonAdapter<CdsPresentation?> =
      moshi.adapter(CdsPresentation::class.java, emptySet(), "presentation")

  /**
   * Looked up on the first decode that lacks some key, then reused; two threads may both do the
   * lookup, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<CdsEvent>? = null

  override fun fromJson(reader: JsonReader): CdsEvent {
    var name: String? = null
    var scope: String? = null
    var id: String? = null
    var columns: List<String>? = null
    var units: List<String>? = null
    var data: List<List<Any>>? = null
    var presentation: CdsPresentation? = null
    // Every key read clears its own bit, 1 for name through 64 for presentation, even when the
    // JSON value is null, so an explicit null replaces the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          scope = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          columns = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          units = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          data = nullableListOfNullableListOfAnyAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          presentation = nullableCdsPresentationAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, meaning every key appeared. With only name and
    // id present the mask is -1 & ~1 & ~4 = -6, and the reflective branch runs instead.
    return if (mask0 == -128) {
      CdsEvent(
          name = name,
          scope = scope,
          id = id,
          columns = columns,
          units = units,
          data = data,
          presentation = presentation
      )
    } else {
      val localConstructor: Constructor<CdsEvent>? = constructorRef
      if (localConstructor == null) {
        // Besides the seven values, this constructor takes the mask, whose still-set bits choose
        // the parameters that take their declared defaults, and a marker passed as null.
        return CdsEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, List::class.java, List::class.java, List::class.java,
            CdsPresentation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
            .newInstance(name, scope, id, columns, units, data, presentation, mask0, null)
      } else {
        return localConstructor.newInstance(name, scope, id, columns, units, data, presentation, mask0, null)
      }
    }
  }

  /**
   * A null event throws; null fields go to the nullable adapters, which write them as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CdsEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("scope")
    nullableStringAdapter.toJson(writer, value.scope)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("columns")
    nullableListOfStringAdapter.toJson(writer, value.columns)
    writer.name("units")
    nullableListOfStringAdapter.toJson(writer, value.units)
    writer.name("data")
    nullableListOfNullableListOfAnyAdapter.toJson(writer, value.data)
    writer.name("presentation")
    nullableCdsPresentationAdapter.toJson(writer, value.presentation)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("CdsEvent").append(')')
  }
}
