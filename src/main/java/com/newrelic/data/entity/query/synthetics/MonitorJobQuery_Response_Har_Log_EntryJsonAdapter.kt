/*
 * Converts the Har Log Entry object to and from a JSON object holding a single "comment" key.
 * fromJson reads that key through Moshi's nullable String adapter and tracks its presence in a bit
 * mask. When the key is missing, a reflectively found default-arguments constructor builds the
 * Entry instead; that constructor is cached in constructorRef.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery.Response.Har.Log.Entry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorJobQuery_Response_Har_Log_EntryJsonAdapter : JsonAdapter<Entry> {
	private val options: JsonReader.Options = JsonReader.Options.of("comment")
	private val nullableStringAdapter: JsonAdapter<String?>
	@Volatile
	private var constructorRef: Constructor<Entry>? = null

	constructor(moshi: Moshi) {
		nullableStringAdapter = moshi.adapter(
			String::class.java,
			emptySet(),
			"comment"
		)
	}

	override fun fromJson(reader: JsonReader): Entry {
		// Bit 0 records whether "comment" was seen, and only a read of that key clears it,
		// including when the value is JSON null.
		var mask0 = -1
		var comment: kotlin.String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					comment = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0x1.inv()
				}
				-1 -> {
					// Any other key is dropped together with its value, so extra fields in the
					// input do not cause an error.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xFFFFFFFE means the key was present. Otherwise, as for input {}, the mask stays -1 and
		// the synthetic constructor applies the default for comment.
		if (mask0 == 0xFFFFFFFE.toInt()) {
			return Entry(
				comment = comment
			)
		} else {
			// Missing fields fall back to their defaults through the synthetic constructor.
			var localConstructor: Constructor<Entry>? = constructorRef
			if (localConstructor == null) {
				// The trailing Int carries the mask and the marker parameter receives null,
				// matching the three arguments passed to newInstance below.
				localConstructor = Entry::class.java.getDeclaredConstructor(
					String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
				)
				this.constructorRef = localConstructor
			}
			return localConstructor!!.newInstance(
				comment, mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: Entry?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("comment")
		// The "comment" name is always written, and a null value is passed on to the String
		// adapter.
		nullableStringAdapter.toJson(writer, value.comment)
		writer.endObject()
	}

	override fun toString(): String {
		return StringTable.build(
			60,
			"GeneratedJsonAdapter(MonitorJobQuery.Response.Har.Log.Entry)"
		)
	}
}
