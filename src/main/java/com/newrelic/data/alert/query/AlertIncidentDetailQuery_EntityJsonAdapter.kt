/*
 * Converts an incident's Entity to and from JSON as three required strings: id, name and type. All
 * three are read and written through one shared String adapter. Keys may arrive in any order, and
 * unknown keys are skipped. After the object closes, each field is checked for presence before
 * Entity is built.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIncidentDetailQuery_EntityJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentDetailQuery.Entity>() {
	/**
	 * The index of each name here must match the when branches below: 0 is id, 1 is name and 2 is
	 * type.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	"id")

	override fun fromJson(reader: JsonReader): AlertIncidentDetailQuery.Entity {
		var id: String? = null
		var name: String? = null
		var type: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A key whose value is JSON null throws here and names the field, rather than
					// being treated as absent.
					id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				}
				1 -> {
					name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
				}
				2 -> {
					type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				}
				else -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// If more than one field is missing, only the first in this order is reported: id, then
		// name, then type.
		return AlertIncidentDetailQuery.Entity(
				id = id ?: throw Util.missingProperty("id", "id", reader),
				name = name ?: throw Util.missingProperty("name", "name", reader),
				type = type ?: throw Util.missingProperty("type", "type", reader)
		)
	}

	/**
	 * Null is refused instead of being written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: AlertIncidentDetailQuery.Entity?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(53,
			"GeneratedJsonAdapter(AlertIncidentDetailQuery.Entity)")
}
