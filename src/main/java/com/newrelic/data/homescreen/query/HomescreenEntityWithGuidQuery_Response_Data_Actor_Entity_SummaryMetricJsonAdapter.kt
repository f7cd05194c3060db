/*
 * Converts a SummaryMetric to and from a JSON object with Moshi. fromJson reads keys one at a time
 * and requires non-null name and title, while a bit mask records whether "value" was present. If
 * "value" was present, the constructor is called directly; if not, the Kotlin synthetic defaults
 * constructor is called by reflection so the class default for value applies. That constructor is
 * looked up once and cached in constructorRef. toJson always writes all three keys in the same
 * order.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric
import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric.Value
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HomescreenEntityWithGuidQuery_Response_Data_Actor_Entity_SummaryMetricJsonAdapter(moshi: Moshi) :
    JsonAdapter<SummaryMetric>() {
  /**
   * selectName returns the index of a key in this list: 0 for name, 1 for title and 2 for value,
   * or -1 for any other key, so the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title",
      "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableValueAdapter: JsonAdapter<Value?> = moshi.adapter(Value::class.java,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<SummaryMetric>? = null

  override fun toString(): String = buildString(92) {
    append("GeneratedJsonAdapter(HomescreenEntityWithGuidQuery.Response.Data.Actor.Entity.SummaryMetric)")
  }

  override fun fromJson(reader: JsonReader): SummaryMetric {
    var name: String? = null
    var title: String? = null
    var doubleValue: Value? = null
    // Each set bit marks a constructor parameter that should take its default. Only bit 2 (value,
    // the third parameter) is ever cleared, so the final mask is either -1 or 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
        // with missingProperty.
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader)
        2 -> {
          doubleValue = nullableValueAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is kept
          // instead of being replaced by the default.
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
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SummaryMetric(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        value = doubleValue
      )
    }
    // Under concurrent first use, two threads may both look up the constructor, and the later
    // write wins; because the field is volatile, other threads see whichever reference was stored.
    val localConstructor: Constructor<SummaryMetric> = this.constructorRef ?:
        SummaryMetric::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Value::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // mask0 tells the synthetic constructor which arguments to replace with defaults, and the
    // trailing null fills its marker parameter.
    return localConstructor.newInstance(
      name ?: throw Util.missingProperty("name", "name", reader),
      title ?: throw Util.missingProperty("title", "title", reader),
      doubleValue,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SummaryMetric?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("value")
    nullableValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
