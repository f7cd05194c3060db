/*
 * Converts CdsSeries to and from a JSON object with seven members: name, scope, id, columns,
 * units, data and presentation. fromJson reads each known member through a delegate adapter chosen
 * by its type and skips unknown members; presentation goes to the CdsPresentation adapter from the
 * same Moshi instance. A bit mask of the members seen decides between the plain constructor and
 * Kotlin's defaults constructor, which is looked up once by reflection and cached. toJson writes
 * all seven names in the order of the options list.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsSeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsSeries>() {
  /**
   * Indices 0 to 6 here map to the when branches in fromJson, and each branch clears mask bit 1
   * shl index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "scope", "id", "columns",
      "units", "data", "presentation")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "columns")

  /**
   * Reads data as a list of rows, where each row may itself be null.
   */
  private val nullableListOfNullableListOfNumberAdapter: JsonAdapter<List<List<Number>?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Number::class.java)), emptySet(), "data")

  private val nullableCdsPresentationAdapter: JsonAdapter<CdsPresentation?> =
      moshi.adapter(CdsPresentation::class.java, emptySet(), "presentation")

  /**
   * Cached after the first reflective lookup; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CdsSeries>? = null

  override fun fromJson(reader: JsonReader): CdsSeries {
    var name: String? = null
    var scope: String? = null
    var id: String? = null
    var columns: List<String>? = null
    var units: List<String>? = null
    var data: List<List<Number>?>? = null
    var presentation: CdsPresentation? = null
    // Starts with all bits set; each member read clears its own bit, and a repeated member keeps
    // its last value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          scope = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          columns = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          units = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          data = nullableListOfNullableListOfNumberAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          presentation = nullableCdsPresentationAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the seven low bits cleared. Example: input with only name and data
    // leaves mask at 0xffffffde, so the defaults constructor fills scope, id, columns, units and
    // presentation with their null defaults.
    return if (mask == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CdsSeries(
        name = name,
        scope = scope,
        id = id,
        columns = columns,
        units = units,
        data = data,
        presentation = presentation
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          CdsSeries::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, List::class.java, List::class.java,
          CdsPresentation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      localConstructor.newInstance(
        name,
        scope,
        id,
        columns,
        units,
        data,
        presentation,
        mask,
        null
      )
    }
  }

  /**
   * Whether a null field is emitted or dropped is up to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CdsSeries?) {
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
    nullableListOfNullableListOfNumberAdapter.toJson(writer, value.data)
    writer.name("presentation")
    nullableCdsPresentationAdapter.toJson(writer, value.presentation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CdsSeries)"
}
