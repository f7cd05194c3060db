/*
 * Converts JSON pages with "totalCount", "nextCursor" and "items" into PaginatedHttpResult<T> and
 * back, taking the item type from the single Type given at construction. Each known key has its
 * own nullable adapter. fromJson marks seen keys in three mask bits. When any key is missing, it
 * calls the default-argument constructor, so an absent totalCount becomes -1 rather than null.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

public class PaginatedHttpResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>,
) : JsonAdapter<PaginatedHttpResult<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "nextCursor",
      "items")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nextCursor")

  private val nullableListOfTNullableAnyAdapter: JsonAdapter<List<T>?>

  init {
    // An empty or two-element types array fails here, before any adapter is built.
    require(types.size == 1) {
          buildString {
            append("TypeVariable mismatch: ").append("Expecting 1 type for ").append("generic type variables").append(" [").append("T").append(']').append(", but received ").append(types.size)
          }
        }
    val type = types[0]
    // For T = String, this asks Moshi for an adapter of List<String>, which is used for items in
    // both directions.
    nullableListOfTNullableAnyAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java, type), emptySet(), "items")
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaginatedHttpResult").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<PaginatedHttpResult<T>>? = null

  public override fun fromJson(reader: JsonReader): PaginatedHttpResult<T>? = reader.run {
    var totalCount: Int? = null
    var nextCursor: String? = null
    var items: List<T>? = null
    // Bits 0, 1 and 2 stand for totalCount, nextCursor and items. Reading all three leaves ~7,
    // which is -8.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so totalCount becomes null instead of the
          // -1 default.
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          nextCursor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x1 shl 1).inv()
        }
        2 -> {
          items = nullableListOfTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Example: {"items":[]} clears only bit 2, leaving -5. The default constructor then sets
    // totalCount to -1 and nextCursor to null.
    if (mask0 == 0x7.inv()) {
      @Suppress("UNCHECKED_CAST")
      PaginatedHttpResult<T>(
        totalCount = totalCount,
        nextCursor = nextCursor,
        items = items
      )
    } else {
        // Absent properties take their defaults through the synthetic default constructor.
        val localConstructorRef = this@PaginatedHttpResultJsonAdapter.constructorRef
            ?: (PaginatedHttpResult::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            as Constructor<PaginatedHttpResult<T>>).also {
            // The lookup uses Int's object type because totalCount is nullable, and the erased
            // List type, so the cast restores T. The result is stored for reuse.
            this@PaginatedHttpResultJsonAdapter.constructorRef = it
          }
        localConstructorRef.newInstance(
          totalCount,
          nextCursor,
          items,
          mask0,
          null
        )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: PaginatedHttpResult<T>?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      writer.name("totalCount")
      // Every key is written even when its value is null. How a null appears in the output is left
      // to the writer.
      nullableIntAdapter.toJson(writer, value_.totalCount)
      writer.name("nextCursor")
      nullableStringAdapter.toJson(writer, value_.nextCursor)
      writer.name("items")
      nullableListOfTNullableAnyAdapter.toJson(writer, value_.items)
      endObject()
    }
  }
}
