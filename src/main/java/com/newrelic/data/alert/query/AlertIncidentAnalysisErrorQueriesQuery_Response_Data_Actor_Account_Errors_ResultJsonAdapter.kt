/*
 * Reads and writes one Result row of the error-queries response: six string fields and one numeric
 * occurrences count, all required and non-null. fromJson matches each key against a fixed option
 * list and stores its value in a local. Only after the object closes does it check that every
 * local was set, and then it constructs Result. toJson writes the seven keys in one fixed order
 * and reuses one string adapter for all the text fields.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertIncidentAnalysisErrorQueriesQuery_Response_Data_Actor_Account_Errors_ResultJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result>() {
	/**
	 * The position of each name here is the number selectName returns, so the when branches below
	 * must stay in the same order. Inserting a name shifts every later index by one.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("entityGuid", "error.group.guid",
			"errorGroupMessage", "errorGroupName", "facet", "nrqlQuery", "occurrences")

	/**
	 * One String adapter serves all six text fields, even though only entityGuid is named when it
	 * is obtained.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"entityGuid")

	/**
	 * javaPrimitiveType asks for the adapter of the primitive double, so a JSON integer such as 12
	 * is stored as 12.0.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
			emptySet(), "occurrences")

	override fun fromJson(reader: JsonReader):
			AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result {
		var entityGuid: String? = null
		var errorGroupGuid: String? = null
		var errorGroupMessage: String? = null
		var errorGroupName: String? = null
		var facet: String? = null
		var nrqlQuery: String? = null
		var occurrences: Double? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					entityGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityGuid",
							"entityGuid", reader)
				}
				1 -> {
					// The JSON key error.group.guid maps to the Kotlin property errorGroupGuid.
					// Both names are passed so that a failure can report each of them.
					errorGroupGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorGroupGuid",
							"error.group.guid", reader)
				}
				2 -> {
					errorGroupMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorGroupMessage",
							"errorGroupMessage", reader)
				}
				3 -> {
					errorGroupName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorGroupName",
							"errorGroupName", reader)
				}
				4 -> {
					facet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facet", "facet", reader)
				}
				5 -> {
					nrqlQuery = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrqlQuery", "nrqlQuery",
							reader)
				}
				6 -> {
					occurrences = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurrences",
							"occurrences", reader)
				}
				else -> {
					// Any key outside the seven options takes this branch and is skipped silently.
					// This includes the undotted spelling errorGroupGuid, so that field would then
					// be reported missing.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The elvis checks run in argument order. When several fields are missing, the error names
		// entityGuid first, then errorGroupGuid, and so on.
		return AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result(
				entityGuid = entityGuid ?: throw Util.missingProperty("entityGuid", "entityGuid", reader),
				errorGroupGuid = errorGroupGuid ?: throw Util.missingProperty("errorGroupGuid",
				"error.group.guid", reader),
				errorGroupMessage = errorGroupMessage ?: throw Util.missingProperty("errorGroupMessage",
				"errorGroupMessage", reader),
				errorGroupName = errorGroupName ?: throw Util.missingProperty("errorGroupName",
				"errorGroupName", reader),
				facet = facet ?: throw Util.missingProperty("facet", "facet", reader),
				nrqlQuery = nrqlQuery ?: throw Util.missingProperty("nrqlQuery", "nrqlQuery", reader),
				occurrences = occurrences ?: throw Util.missingProperty("occurrences", "occurrences", reader)
		)
	}

	override fun toJson(writer: JsonWriter,
			value_: AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// The key order on output is fixed by these calls and does not depend on the order the
		// keys had when they were read.
		writer.beginObject()
		writer.name("entityGuid")
		stringAdapter.toJson(writer, value_.entityGuid)
		// The dotted JSON name is written here so that output read back by fromJson matches option
		// index 1.
		writer.name("error.group.guid")
		stringAdapter.toJson(writer, value_.errorGroupGuid)
		writer.name("errorGroupMessage")
		stringAdapter.toJson(writer, value_.errorGroupMessage)
		writer.name("errorGroupName")
		stringAdapter.toJson(writer, value_.errorGroupName)
		writer.name("facet")
		stringAdapter.toJson(writer, value_.facet)
		writer.name("nrqlQuery")
		stringAdapter.toJson(writer, value_.nrqlQuery)
		writer.name("occurrences")
		doubleAdapter.toJson(writer, value_.occurrences)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(102,
			"GeneratedJsonAdapter(AlertIncidentAnalysisErrorQueriesQuery.Response.Data.Actor.Account.Errors.Result)")
}
