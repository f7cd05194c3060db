/*
 * Converts between a JSON object and
 * GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations, whose single property,
 * dataPartitionRules, is a list of DataPartitionRule. The list adapter is obtained from Moshi for
 * the parameterized type List<DataPartitionRule>, so each element passes through whatever adapter
 * Moshi has for DataPartitionRule. fromJson tracks whether the key was present in mask0 and uses
 * that to choose between the plain constructor and a reflectively cached default-argument
 * constructor. toJson writes the one key back.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * @see
 * com.newrelic.data.logs.query.GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations
 */
@SuppressWarnings("DEPRECATION")
public class GetLogPartitionsQuery_Response_Data_Actor_Account_LogConfigurationsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataPartitionRules")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose, so
   * the resolved adapter can build typed elements.
   */
  private val
      nullableListOfDataPartitionRuleAdapter:
      JsonAdapter<List<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule::class.java),
      emptySet(), "dataPartitionRules")

  @Volatile
  private var constructorRef:
      Constructor<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations>? = null

  public override fun toString(): String =
      buildString(89) {
        append("GeneratedJsonAdapter(GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations)")
      }

  public override fun fromJson(reader: JsonReader):
      GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations {
    var dataPartitionRules:
        List<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations.DataPartitionRule>?
        = null
    // A cleared bit marks a property read from the JSON; the rest take their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null yields null here and still clears the bit, so the property becomes null
          // rather than taking its declared default.
          dataPartitionRules = nullableListOfDataPartitionRuleAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations(
          dataPartitionRules = dataPartitionRules
      )
    }
    val localConstructor:
        Constructor<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations> =
        this.constructorRef
            ?: GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations::class.java
                .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // Reached only when the key was missing: mask0 is then still -1, so bit 0 is set and the
    // constructor applies the default for dataPartitionRules.
    return localConstructor.newInstance(dataPartitionRules, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_:
      GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataPartitionRules")
    nullableListOfDataPartitionRuleAdapter.toJson(writer, value_.dataPartitionRules)
    writer.endObject()
  }
}
