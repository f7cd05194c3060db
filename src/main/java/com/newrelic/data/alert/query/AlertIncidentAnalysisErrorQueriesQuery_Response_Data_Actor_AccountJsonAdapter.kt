/*
 * Converts the Account object of the error-queries response to and from JSON. Account has one
 * required field, errors, and the adapter Moshi supplies for the Errors type reads and writes its
 * value. fromJson scans the keys once, keeps the errors value in a local and builds Account only
 * after the closing brace. toJson writes that single key back.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIncidentAnalysisErrorQueriesQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account>() {
	/**
	 * selectName returns index 0 only for the exact name errors. Every other key returns -1, so
	 * the else branch skips it along with its value.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("errors")

	private val errorsAdapter: JsonAdapter<AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors> =
			moshi.adapter(AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors::class.java,
		emptySet(), "errors")

	override fun fromJson(reader: JsonReader):
			AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account {
		var errors: AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null for errors fails at once through Util.unexpectedNull.
					// A key that never appears fails only after endObject, through
					// Util.missingProperty. If the key appears twice, the last value wins.
					errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors",
							reader)
				}
				else -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account(
				errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
		)
	}

	override fun toJson(writer: JsonWriter,
			value_: AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("errors")
		errorsAdapter.toJson(writer, value_.errors)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(88,
			"GeneratedJsonAdapter(AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account)")
}
