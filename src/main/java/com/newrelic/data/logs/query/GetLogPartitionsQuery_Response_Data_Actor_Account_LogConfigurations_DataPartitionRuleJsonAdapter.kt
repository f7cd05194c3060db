/*
 * Converts between a JSON object and
 * GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule, which has
 * five string properties and one boolean. fromJson reads each known name through one of two shared
 * adapters, clears that name's bit in mask0 and ignores other names. After the object ends, a mask
 * with all six bits cleared calls the constructor directly. Any other mask goes to the cached
 * reflective default-argument constructor, so missing properties take their declared defaults.
 * toJson writes all six keys in a fixed order.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * @see
 * com.newrelic.data.logs.query.GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule
 */
@SuppressWarnings("DEPRECATION")
public class GetLogPartitionsQuery_Response_Data_Actor_Account_LogConfigurations_DataPartitionRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "deleted",
      "description", "nrql", "targetDataPartition", "updatedAt")

  /**
   * Shared by all five string properties: createdAt, description, nrql, targetDataPartition and
   * updatedAt.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * Boolean::class.javaObjectType asks for java.lang.Boolean rather than the primitive, so a JSON
   * null can be read and written for deleted.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "deleted")

  @Volatile
  private var constructorRef:
      Constructor<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule>? =
      null

  public override fun toString(): String =
      buildString(107) {
        append("GeneratedJsonAdapter(GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule)")
      }

  public override fun fromJson(reader: JsonReader):
      GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule {
    var createdAt: String? = null
    var deleted: Boolean? = null
    var description: String? = null
    var nrql: String? = null
    var targetDataPartition: String? = null
    var updatedAt: String? = null
    // A cleared bit marks a property read from the JSON; the rest take their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch index equals the name's position in options, and branch n clears bit n:
      // createdAt uses bit 0 and updatedAt uses bit 5 (0x20).
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          deleted = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          nrql = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          targetDataPartition = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing the low six bits of -1 gives -64. If only createdAt and nrql arrive, mask0 is -1 &
    // ~1 & ~8 = -10, which fails this test; bits 1, 2, 4 and 5 then tell the constructor to
    // default deleted, description, targetDataPartition and updatedAt.
    if (mask0 == -64) {
      return GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule(
          createdAt = createdAt,
          deleted = deleted,
          description = description,
          nrql = nrql,
          targetDataPartition = targetDataPartition,
          updatedAt = updatedAt
      )
    }
    val localConstructor:
        Constructor<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule> =
        this.constructorRef
            ?: GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule::class.java
                .getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // Arguments follow the same order as the looked-up parameter types; the defaulted slots carry
    // the nulls set at the top, and the constructor replaces them wherever the mask bit is set.
    return localConstructor.newInstance(createdAt, deleted, description, nrql,
        targetDataPartition, updatedAt, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_:
      GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written in the order of options regardless of value; whether a null shows
    // as null or is left out depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("deleted")
    nullableBooleanAdapter.toJson(writer, value_.deleted)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.name("targetDataPartition")
    nullableStringAdapter.toJson(writer, value_.targetDataPartition)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
