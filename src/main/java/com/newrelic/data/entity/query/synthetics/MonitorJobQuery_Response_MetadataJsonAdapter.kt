/*
 * Maps the Response Metadata object to and from JSON, where its one property, monitorName, is
 * stored under the dotted key "nr.synthetics.monitor.name". Reading and writing both use that
 * exact key, so any change must be made in options and in toJson together. A bit mask tracks
 * whether the key was present. When it is absent, a cached reflective constructor supplies the
 * default.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery.Response.Metadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorJobQuery_Response_MetadataJsonAdapter : JsonAdapter<Metadata> {
	/**
	 * The dotted name is a single literal key, not a nested path, and selectName matches it only
	 * as a whole.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"nr.synthetics.monitor.name"
	)
	private val nullableStringAdapter: JsonAdapter<String?>
	@Volatile
	private var constructorRef: Constructor<Metadata>? = null

	constructor(moshi: Moshi) {
		nullableStringAdapter = moshi.adapter(
			String::class.java,
			emptySet(),
			"monitorName"
		)
	}

	override fun fromJson(reader: JsonReader): Metadata {
		var mask0 = -1
		var monitorName: kotlin.String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					monitorName = nullableStringAdapter.fromJson(reader)
					// Bit 0 is cleared even when the value is JSON null, so an explicit null
					// replaces the default instead of falling back to it.
					mask0 = mask0 and 0x1.inv()
				}
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		if (mask0 == 0xFFFFFFFE.toInt()) {
			return Metadata(
				monitorName = monitorName
			)
		} else {
			// Missing fields fall back to their defaults through the synthetic constructor.
			var localConstructor: Constructor<Metadata>? = constructorRef
			// Resolved on the first object that lacks the key, such as {} or {"other":1}, whose
			// mask stays -1.
			if (localConstructor == null) {
				localConstructor = Metadata::class.java.getDeclaredConstructor(
					String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
				)
				this.constructorRef = localConstructor
			}
			return localConstructor!!.newInstance(
				monitorName, mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: Metadata?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("nr.synthetics.monitor.name")
		nullableStringAdapter.toJson(writer, value.monitorName)
		writer.endObject()
	}

	override fun toString(): String {
		return StringTable.build(
			55,
			"GeneratedJsonAdapter(MonitorJobQuery.Response.Metadata)"
		)
	}
}
