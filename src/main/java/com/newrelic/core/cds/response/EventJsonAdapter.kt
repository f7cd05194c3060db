/*
 * Converts JSON objects to Event values and back using Moshi. fromJson walks the object's keys and
 * matches each against the seven names in options. It decodes each value with the adapter for that
 * field's type and clears one bit of a mask for each key it sees. The mask then picks either a
 * direct Event call or a cached reflective call to Kotlin's defaults constructor. toJson writes
 * all seven keys in a fixed order, and the only state kept between calls is the cached
 * constructor.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {
  /**
   * selectName returns positions in this list, so the when branches 0 to 6 and the mask bits 1, 2,
   * 4 up to 64 must stay aligned with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "scope", "id", "columns",
      "units", "data", "presentation")

  /**
   * One adapter serves name, scope and id, since all three are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                                  emptySet(),
                                                                                  "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "columns")

  /**
   * The inner elements are typed Any, so Moshi decodes them into the standard types the JSON
   * values map to, such as strings, doubles, booleans, maps or nested lists.
   */
  private val nullableListOfListOfAnyAdapter: JsonAdapter<List<List<Any>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "data")

  private val nullablePresentationAdapter: JsonAdapter<Presentation?> = moshi.adapter(Presentation::class.java, emptySet(), "presentation")

  /**
   * Looked up on the first object that lacks a key, then reused. It is volatile so other threads
   * see the stored reference, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Event>? = null

  override fun fromJson(reader: JsonReader): Event {
    reader.beginObject()
    // All bits start set and each key read clears its own bit, so a bit still set means that key
    // was absent.
    var mask = -1
    var name: String? = null
    var scope: String? = null
    var id: String? = null
    var columns: List<String>? = null
    var units: List<String>? = null
    var data: List<List<Any>>? = null
    var presentation: Presentation? = null
    // A repeated key overwrites the earlier value. A key present with JSON null still clears its
    // bit, so null is passed rather than the constructor default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }

        1 -> {
          scope = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }

        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }

        3 -> {
          columns = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }

        4 -> {
          units = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }

        5 -> {
          data = nullableListOfListOfAnyAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }

        6 -> {
          presentation = nullablePresentationAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }

        -1 -> {
          // selectName gives -1 for names not in options, so the name and its whole value, nested
          // or not, are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, which means every key appeared, so the plain
    // constructor receives every argument.
    if (mask == -128) {
      return Event(
          name = name,
          scope = scope,
          id = id,
          columns = columns,
          units = units,
          data = data,
          presentation = presentation
      )
    } else {
      // The mask goes to the constructor that takes it plus a marker, and each bit still set makes
      // that parameter take its declared default. For example, JSON with only name and data gives
      // -1 & ~1 & ~32 = -34, so scope, id, columns, units and presentation use defaults.
      val localConstructor: Constructor<Event> = this.constructorRef ?:
          Event::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, List::class.java, Presentation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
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

  override fun toJson(writer: JsonWriter, value_: Event?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options. A null field becomes JSON null or is dropped,
    // according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("scope")
    nullableStringAdapter.toJson(writer, value_.scope)

    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)

    writer.name("columns")
    nullableListOfStringAdapter.toJson(writer, value_.columns)

    writer.name("units")
    nullableListOfStringAdapter.toJson(writer, value_.units)

    writer.name("data")
    nullableListOfListOfAnyAdapter.toJson(writer, (value_.data as List<List<Any>>?))

    writer.name("presentation")
    nullablePresentationAdapter.toJson(writer, value_.presentation)

    writer.endObject()
  }

  /**
   * Capacity 27 is exactly the length of GeneratedJsonAdapter(Event): 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Event").append(')') }
}
