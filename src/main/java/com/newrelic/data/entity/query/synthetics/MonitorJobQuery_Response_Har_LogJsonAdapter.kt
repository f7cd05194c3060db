/*
 * Converts the Har Log object to and from a JSON object with "comment" and "entries" keys via
 * Moshi. fromJson hands each known key's value to the String adapter or the List-of-Entry adapter
 * obtained in the constructor and records in a bit mask which keys it saw. It then builds the Log
 * directly, or through a cached reflective constructor that supplies defaults for missing keys.
 * toJson writes both keys in a fixed order.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery.Response.Har.Log
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery.Response.Har.Log.Entry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorJobQuery_Response_Har_LogJsonAdapter : JsonAdapter<Log> {
	private val options: JsonReader.Options = JsonReader.Options.of("comment", "entries")
	private val nullableStringAdapter: JsonAdapter<String?>
	private val nullableListOfNullableEntryAdapter: JsonAdapter<List<Entry?>?>
	@Volatile
	private var constructorRef: Constructor<Log>? = null

	constructor(moshi: Moshi) {
		nullableStringAdapter = moshi.adapter(
			String::class.java,
			emptySet(),
			"comment"
		)
		val type1 = Types.newParameterizedType(
			List::class.java,
			Entry::class.java
		)
		nullableListOfNullableEntryAdapter = moshi.adapter(
			type1,
			emptySet(),
			"entries"
		)
	}

	override fun fromJson(reader: JsonReader): Log {
		// All bits start set; bit 0 stands for comment and bit 1 for entries, and reading a key
		// clears its bit even when the value is JSON null.
		var mask0 = -1
		var comment: kotlin.String? = null
		var entries: List<Entry?>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					comment = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					entries = nullableListOfNullableEntryAdapter.fromJson(reader)
					mask0 = mask0 and 0x2.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xFFFFFFFC means both bits were cleared, so no defaults are needed and the plain
		// constructor is enough.
		if (mask0 == 0xFFFFFFFC.toInt()) {
			return Log(
				comment = comment,
				entries = entries as List<MonitorJobQuery.Response.Har.Log.Entry>?
			)
		} else {
			// Missing fields fall back to their defaults through the synthetic constructor.
			var localConstructor: Constructor<Log>? = constructorRef
			if (localConstructor == null) {
				// Example: {"comment":"x"} leaves mask 0xFFFFFFFE, and the still-set bit 1 makes
				// this constructor use the default for entries.
				localConstructor = Log::class.java.getDeclaredConstructor(
					String::class.java, List::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				)
				this.constructorRef = localConstructor
			}
			return localConstructor!!.newInstance(
				comment, entries, mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: Log?) {
		if (value == null) {
			// Callers that need to write a null Log must wrap this adapter with nullSafe().
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("comment")
		nullableStringAdapter.toJson(writer, value.comment)
		writer.name("entries")
		nullableListOfNullableEntryAdapter.toJson(writer, value.entries)
		writer.endObject()
	}

	override fun toString(): String {
		return StringTable.build(
			54,
			"GeneratedJsonAdapter(MonitorJobQuery.Response.Har.Log)"
		)
	}
}
