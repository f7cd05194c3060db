/*
 * Handles the data object of the incident-detail response, which wraps one nullable actor. The
 * reader accepts an actor key that is absent, null or present, and passes the result straight to
 * the constructor. The writer always emits the actor key and leaves its value to the actor
 * adapter.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertIncidentDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentDetailQuery.Response.Data>() {
	private val options: JsonReader.Options = JsonReader.Options.of("actor")

	private val nullableActorAdapter: JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor?> =
			moshi.adapter(AlertIncidentDetailQuery.Response.Data.Actor::class.java, emptySet(), "actor")

	override fun fromJson(reader: JsonReader): AlertIncidentDetailQuery.Response.Data {
		var actor: AlertIncidentDetailQuery.Response.Data.Actor? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// selectName returns 0 only for the exact name actor. Other keys return -1 and are
				// skipped together with their values.
				0 -> actor = nullableActorAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// An absent actor key and an explicit null both produce a Data whose actor is null.
		// Callers cannot tell the two apart.
		return AlertIncidentDetailQuery.Response.Data(
				actor = actor
		)
	}

	override fun toJson(writer: JsonWriter, value_: AlertIncidentDetailQuery.Response.Data?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("actor")
		// value_.actor may be null here, and the nullable adapter receives it unchanged.
		nullableActorAdapter.toJson(writer, value_.actor)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(60,
			"GeneratedJsonAdapter(AlertIncidentDetailQuery.Response.Data)")
}
