/*
 * Converts a ResponseGroupedEntitiesResult to and from JSON. It uses three delegate adapters
 * obtained from Moshi: one for count, one for the entities list and one for group. fromJson reads
 * the names in any order, skips names it does not know, and records each field it sees as a
 * cleared bit in mask0. The full mask selects the plain constructor. A partial mask goes through
 * the reflective defaults constructor, which is cached after its first lookup. toJson always
 * writes all three names.
 */
package com.newrelic.core.quabedor.response

import com.newrelic.core.quabedor.response.ResponseGroupedEntitiesResult.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ResponseGroupedEntitiesResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseGroupedEntitiesResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "entities", "group")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi knows the element type is
   * ResponseEntity when it chooses the list adapter.
   */
  private val nullableListOfNullableResponseEntityAdapter: JsonAdapter<List<ResponseEntity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResponseEntity::class.java), emptySet(),
      "entities")

  private val nullableGroupAdapter: JsonAdapter<Group?> = moshi.adapter(Group::class.java,
      emptySet(), "group")

  @Volatile
  private var constructorRef: Constructor<ResponseGroupedEntitiesResult>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ResponseGroupedEntitiesResult").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ResponseGroupedEntitiesResult {
    var count: Int? = null
    var entities: List<ResponseEntity?>? = null
    var group: Group? = null
    // Bits 0 to 2 of mask0 track count, entities and group, in the same order as options.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entities = nullableListOfNullableResponseEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          group = nullableGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0, 1 and 2 were all cleared. If only group is missing, mask0 is
    // 0xfffffffc and the defaults constructor supplies group's default.
    if (mask0 == 0xfffffff8.toInt()) {
      return ResponseGroupedEntitiesResult(
          count,
          entities,
          group)
    } else {
      // The entities parameter is looked up as the raw List::class.java because generic type
      // arguments are erased on the JVM.
      val localConstructor = this.constructorRef ?: ResponseGroupedEntitiesResult::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          List::class.java,
          Group::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          count,
          entities,
          group,
          mask0,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ResponseGroupedEntitiesResult?): Unit {
    // A null result is refused, while null properties are passed on to their nullable adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("entities")
    nullableListOfNullableResponseEntityAdapter.toJson(writer, value_.entities)
    writer.name("group")
    nullableGroupAdapter.toJson(writer, value_.group)
    writer.endObject()
  }
}
