/*
 * Reads and writes LambdaInvocationQuery.Response.Data.Actor.Account.Nrql as a JSON object keyed
 * by "results", which holds a list of Result objects. The list adapter comes from Moshi for the
 * parameterized type List<Result>, and it passes each element to the adapter Moshi holds for
 * Result. A mask bit records whether "results" was present, and that bit decides between the plain
 * constructor and the one that fills defaults.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LambdaInvocationQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * newParameterizedType keeps the Result element type, which List::class.java alone would not
   * carry, so Moshi can choose the element adapter.
   */
  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
      "results")

  /**
   * The synthetic constructor is looked up with List::class.java because generic type arguments
   * are erased at runtime. The int mask and the marker follow it.
   */
  @Volatile
  private var constructorRef: Constructor<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql>? =
      null

  public override
      fun fromJson(reader: JsonReader): LambdaInvocationQuery.Response.Data.Actor.Account.Nrql {
    var results: List<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "results" still clears bit 0, so results becomes null instead of
          // taking the property's default.
          results = nullableListOfNullableResultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return LambdaInvocationQuery.Response.Data.Actor.Account.Nrql(
          results = results
      )
    } else {
      // A property was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<LambdaInvocationQuery.Response.Data.Actor.Account.Nrql> =
          this.constructorRef ?: LambdaInvocationQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
          List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, `value_`: LambdaInvocationQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 76 = 21 for the prefix + 54 for the type name + 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("LambdaInvocationQuery.Response.Data.Actor.Account.Nrql")
          .append(')')
    }
}
