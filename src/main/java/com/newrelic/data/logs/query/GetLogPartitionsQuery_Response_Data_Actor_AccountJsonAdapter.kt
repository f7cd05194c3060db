/*
 * Converts between a JSON object and GetLogPartitionsQuery.Response.Data.Actor.Account, whose only
 * property, logConfigurations, goes through the adapter the Moshi instance supplies for
 * LogConfigurations. fromJson skips every name except logConfigurations and tracks in mask0
 * whether that name was seen. When it was seen, the object is built directly; when it was not, the
 * default-argument constructor found by reflection and cached in constructorRef is used. toJson
 * writes the same single key back.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * @see com.newrelic.data.logs.query.GetLogPartitionsQuery.Response.Data.Actor.Account
 */
@SuppressWarnings("DEPRECATION")
public class GetLogPartitionsQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor.Account>() {
  /**
   * Names are matched by position, so index 0 here must line up with the 0 branch in fromJson;
   * adding a name means adding a branch and a mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logConfigurations")

  private val
      nullableLogConfigurationsAdapter:
      JsonAdapter<GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations?> =
      moshi.adapter(GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations::class.java,
      emptySet(), "logConfigurations")

  @Volatile
  private var constructorRef: Constructor<GetLogPartitionsQuery.Response.Data.Actor.Account>? = null

  public override fun toString(): String =
      buildString(71) {
        append("GeneratedJsonAdapter(GetLogPartitionsQuery.Response.Data.Actor.Account)")
      }

  public override fun fromJson(reader: JsonReader):
      GetLogPartitionsQuery.Response.Data.Actor.Account {
    var logConfigurations: GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations? =
        null
    // A cleared bit marks a property read from the JSON; the rest take their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          logConfigurations = nullableLogConfigurationsAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so unknown fields of any shape are
          // ignored without disturbing the rest of the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return GetLogPartitionsQuery.Response.Data.Actor.Account(
          logConfigurations = logConfigurations
      )
    }
    // The parameter list must match the synthetic constructor exactly: the property type, an Int
    // mask and the DefaultConstructorMarker; any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<GetLogPartitionsQuery.Response.Data.Actor.Account> =
        this.constructorRef
            ?: GetLogPartitionsQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
                GetLogPartitionsQuery.Response.Data.Actor.Account.LogConfigurations::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    return localConstructor.newInstance(logConfigurations, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_:
      GetLogPartitionsQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logConfigurations")
    nullableLogConfigurationsAdapter.toJson(writer, value_.logConfigurations)
    writer.endObject()
  }
}
