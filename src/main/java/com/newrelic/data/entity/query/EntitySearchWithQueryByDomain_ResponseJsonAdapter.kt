/*
 * Converts EntitySearchWithQueryByDomain.Response to and from a JSON object with "data" and
 * "errors" keys, handing each value to a Moshi adapter for Data or for List<QuabeDorError>.
 * fromJson marks each key it sees in a bit mask. If both keys appeared, it calls the primary
 * constructor; otherwise it uses a cached reflected constructor that gives any missing field its
 * default of null. toJson writes data, then errors, and throws on a null argument.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntitySearchWithQueryByDomain_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntitySearchWithQueryByDomain.Response>() {
  @Volatile
  private var constructorRef: Constructor<EntitySearchWithQueryByDomain.Response>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<EntitySearchWithQueryByDomain.Response.Data?> =
      moshi.adapter(EntitySearchWithQueryByDomain.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  override fun fromJson(reader: JsonReader): EntitySearchWithQueryByDomain.Response {
    var data: EntitySearchWithQueryByDomain.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Bit 0 stands for "data" and bit 1 for "errors"; each bit is cleared when its key is read,
    // even if the value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than data and errors are consumed, both name and value, so the loop stays
          // aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys, -1 with bits 0 and 1 cleared is 0xfffffffc. With only "data", mask0
    // is 0xfffffffe; bit 1 is still set, so the reflected constructor gives errors its default of
    // null.
    if (mask0 == 0xfffffffc.toInt()) {
      return EntitySearchWithQueryByDomain.Response(
          data,
          errors
      )
    } else {
      // The constructor lookup runs once and is cached; two threads arriving together may each
      // look it up, and the last write stays.
      val localConstructorRef = this.constructorRef
      return (localConstructorRef
          ?: EntitySearchWithQueryByDomain.Response::class.java.getDeclaredConstructor(
          EntitySearchWithQueryByDomain.Response.Data::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
          this.constructorRef = it
        }).newInstance(data,
          errors,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntitySearchWithQueryByDomain.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String =
      StringTable.lookup(60, "GeneratedJsonAdapter(EntitySearchWithQueryByDomain.Response)")
}
