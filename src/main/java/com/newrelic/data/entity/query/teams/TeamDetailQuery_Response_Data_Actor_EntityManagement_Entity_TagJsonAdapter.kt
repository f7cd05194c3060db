/*
 * Converts Tag values to and from JSON objects with a "key" string and a "values" list of strings.
 * Two adapters are fetched once in init. fromJson records in a two-bit mask which names appeared,
 * then calls the plain constructor or a cached reflective one that fills defaults. toJson writes
 * both names on every call.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class
        TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_TagJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "key")

    // The element type must be built as a parameterized type so Moshi can pick an adapter for
    // List<String>.
    val type = Types.newParameterizedType(List::class.java, String::class.java)
    nullableListOfStringAdapter = moshi.adapter(type, emptySet(), "values")
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag {
    var key: String? = null
    var values: List<String>? = null
    // Each field read clears its bit; fields left set take the constructor's defaults.
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          values = nullableListOfStringAdapter.fromJson(reader)
          // A repeated "values" replaces the earlier list rather than appending to it.
          mask0 = mask0 and (1 shl 1).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 were both cleared. An object with only "values" gives -3 and takes the
    // reflective path, so key gets its default.
    if (mask0 == -4) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag(
          key = key,
          values = values
      )
    }
    // Looked up by String, List, int and the marker class, then cached, so the reflective lookup
    // usually happens only once per adapter.
    val localConstructor = this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag::class.java
            .getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(key, values, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)

    writer.name("values")
    nullableListOfStringAdapter.toJson(writer, value.values)

    writer.endObject()
  }

  // 85 is 21 for the prefix, 63 for the class name and 1 for the parenthesis.
  override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Tag")
      append(')')
  }
}
