/*
 * Handles the actor level of the incident-detail response: a single nullable account object one
 * level below data. Reading walks the object's keys, hands an account value to the account adapter
 * and skips everything else. Writing emits only the account key. A missing account is not an error
 * and yields an Actor whose account is null.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertIncidentDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor>() {
	private val options: JsonReader.Options = JsonReader.Options.of("account")

	/**
	 * No null check follows a read through this adapter, so a null returned for account is kept as
	 * is.
	 */
	private val nullableAccountAdapter: JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor.Account?> =
			moshi.adapter(AlertIncidentDetailQuery.Response.Data.Actor.Account::class.java, emptySet(),
			"account")

	override fun fromJson(reader: JsonReader): AlertIncidentDetailQuery.Response.Data.Actor {
		var account: AlertIncidentDetailQuery.Response.Data.Actor.Account? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// If account appears more than once, the last value read replaces the earlier
				// ones.
				0 -> account = nullableAccountAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Actor is built directly from the local, so account stays null when the key was absent.
		return AlertIncidentDetailQuery.Response.Data.Actor(
				account = account
		)
	}

	override fun toJson(writer: JsonWriter, value_: AlertIncidentDetailQuery.Response.Data.Actor?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// The account key is written even when its value is null, so output always has the same
		// single key.
		writer.beginObject()
		writer.name("account")
		nullableAccountAdapter.toJson(writer, value_.account)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(66,
			"GeneratedJsonAdapter(AlertIncidentDetailQuery.Response.Data.Actor)")
}
