/*
 * Converts the top-level Response of the incident-detail query, whose only field, data, may be
 * null. Reading never fails for a missing or null data key, because both cases leave data null.
 * The nested object itself is handled by the adapter Moshi supplies for Data.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertIncidentDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentDetailQuery.Response>() {
	private val options: JsonReader.Options = JsonReader.Options.of("data")

	private val nullableDataAdapter: JsonAdapter<AlertIncidentDetailQuery.Response.Data?> =
			moshi.adapter(AlertIncidentDetailQuery.Response.Data::class.java, emptySet(), "data")

	override fun fromJson(reader: JsonReader): AlertIncidentDetailQuery.Response {
		var data: AlertIncidentDetailQuery.Response.Data? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A repeated data key overwrites the earlier value, so the last one wins.
				0 -> data = nullableDataAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// There is no presence check: Response is built with whatever data holds, including null.
		return AlertIncidentDetailQuery.Response(
				data = data
		)
	}

	override fun toJson(writer: JsonWriter, value_: AlertIncidentDetailQuery.Response?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("data")
		// A null data value is passed to the nullable adapter unchanged.
		nullableDataAdapter.toJson(writer, value_.data)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(55,
			"GeneratedJsonAdapter(AlertIncidentDetailQuery.Response)")
}
