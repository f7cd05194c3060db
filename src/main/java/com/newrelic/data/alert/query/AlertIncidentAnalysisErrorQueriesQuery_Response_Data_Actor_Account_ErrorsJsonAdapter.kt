/*
 * Converts the Errors object to and from JSON as a single required results array, with each
 * element handled by the adapter Moshi holds for Result. Reading goes key by key until the object
 * ends and then builds Errors. Writing emits the results key and passes the whole list to the list
 * adapter.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AlertIncidentAnalysisErrorQueriesQuery_Response_Data_Actor_Account_ErrorsJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors>() {
	private val options: JsonReader.Options = JsonReader.Options.of("results")

	/**
	 * Asking for the parameterized type List<Result> gets back a collection adapter, which reads a
	 * JSON array element by element through the Result adapter.
	 */
	private val listOfResultAdapter: JsonAdapter<List<AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result>> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
			AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result::class.java),
			emptySet(),
			"results")

	override fun fromJson(reader: JsonReader):
			AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors {
		var results: List<AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result>? =
				null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A null array is rejected here. An empty array [] is accepted and gives an
					// empty list, so callers cannot rely on results having elements.
					results = listOfResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results",
							"results", reader)
				}
				else -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The presence check runs only after the whole object is read. An Errors object without a
		// results key therefore fails at the end rather than at the first unknown key.
		return AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors(
				results = results ?: throw Util.missingProperty("results", "results", reader)
		)
	}

	override fun toJson(writer: JsonWriter,
			value_: AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors?) {
		if (value_ == null) {
			// Passing null directly is refused. Callers that may hold null must use the nullSafe()
			// wrapper, as the message says.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("results")
		listOfResultAdapter.toJson(writer, value_.results)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(95,
			"GeneratedJsonAdapter(AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors)")
}
