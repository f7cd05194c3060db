/*
 * Converts CdsDashboardVariablesQueryV3.Response to and from a JSON object whose account_ids,
 * events, metadata and series keys are all required and non-null. fromJson reads the keys in any
 * order and fails at once on a null value. After the object closes, it fails on the first key
 * never seen, and only then calls the constructor. toJson writes the four keys in a fixed order
 * and passes each value to the adapter built for its type.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CdsDashboardVariablesQueryV3_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsDashboardVariablesQueryV3.Response>() {
  public override fun toString(): String  = buildString (capacity = 59) {
      append("GeneratedJsonAdapter(")
      append("CdsDashboardVariablesQueryV3.Response")
      append(')')
    }

  /**
   * Elements are read as Int, so an account id outside the Int range makes the element adapter
   * throw.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>>  =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "account_ids")
  /**
   * With Any as the element type, each event comes back as whatever Moshi's generic adapter
   * produces for its JSON value, such as a map for an object or a Double for a number.
   */
  private val listOfAnyAdapter: JsonAdapter<List<Any>>  =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "events")
  private val metadataAdapter: JsonAdapter<CdsDashboardVariablesQueryV3.Response.Metadata>  =
      moshi.adapter(CdsDashboardVariablesQueryV3.Response.Metadata::class.java, emptySet(),
      "metadata")
  /**
   * Each series element is read by the adapter Moshi resolves for Response.Sery.
   */
  private val listOfSeryAdapter: JsonAdapter<List<CdsDashboardVariablesQueryV3.Response.Sery>>  =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CdsDashboardVariablesQueryV3.Response.Sery::class.java), emptySet(), "series")


  public override fun fromJson(reader: JsonReader): CdsDashboardVariablesQueryV3.Response {
    var account_ids: List<Int>? = null
    var events: List<Any>? = null
    var metadata: CdsDashboardVariablesQueryV3.Response.Metadata? = null
    var series: List<CdsDashboardVariablesQueryV3.Response.Sery>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // account_ids
          account_ids  =
              listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_ids",
              "account_ids", reader)
        }
        // An empty array is accepted and yields an empty list; only null or an absent key fails.
        1 -> {
          // events
          events  = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
              "events", reader)
        }
        2 -> {
          // metadata
          metadata  = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "metadata", reader)
        }
        3 -> {
          // series
          series  = listOfSeryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("series",
              "series", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, so an object containing only series reports
    // account_ids.
    return CdsDashboardVariablesQueryV3.Response(
        account_ids = account_ids ?: throw Util.missingProperty("account_ids", "account_ids",
            reader),
        events = events ?: throw Util.missingProperty("events", "events", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        series = series ?: throw Util.missingProperty("series", "series", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value`: CdsDashboardVariablesQueryV3.Response?) {
    // A null response object is rejected, because the four fields are non-null and there is
    // nothing to write.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_ids")
    listOfIntAdapter.toJson(writer, value.account_ids)
    writer.name("events")
    listOfAnyAdapter.toJson(writer, value.events)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.name("series")
    listOfSeryAdapter.toJson(writer, value.series)
    writer.endObject()
  }

  /**
   * Index order must match the when branches: account_ids is 0, events is 1, metadata is 2 and
   * series is 3.
   */
  private val options: JsonReader.Options  = JsonReader.Options.of("account_ids", "events",
      "metadata", "series")
}
