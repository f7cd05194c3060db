/*
 * Reads and writes the Annotations object, whose two optional string lists both have default
 * values in its constructor. fromJson records in a bit mask which keys were seen. When both keys
 * appear, it calls the constructor directly. Otherwise it looks up, once, the extra constructor
 * that takes the mask, and that constructor fills the fields that were not seen with their
 * defaults. toJson always writes both keys.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentDetailQuery_AnnotationsJsonAdapter(moshi: Moshi) :
		JsonAdapter<AlertIncidentDetailQuery.Annotations>() {
	private val options: JsonReader.Options = JsonReader.Options.of("degradationStartTime",
			"violationEndTime")

	/**
	 * The adapter is typed as nullable, and no null check follows a read, so a JSON null list is
	 * stored as null.
	 */
	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
			"degradationStartTime")

	@Volatile
	private var constructorRef: Constructor<AlertIncidentDetailQuery.Annotations>? = null

	override fun fromJson(reader: JsonReader): AlertIncidentDetailQuery.Annotations {
		var degradationStartTime: List<String>? = null
		var violationEndTime: List<String>? = null
		// mask0 starts with every bit set. Bit 0 stands for degradationStartTime and bit 1 for
		// violationEndTime. A bit is cleared when its key is read, even when the value read is
		// null.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					degradationStartTime = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					violationEndTime = nullableListOfStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Example: when only degradationStartTime is present, mask0 is -1 and 0xfffffffe, which
		// equals -2. That is not 0xfffffffc (-4), so the reflective branch runs, and the still-set
		// bit 1 makes the constructor use the default for violationEndTime.
		return if (mask0 == 0xfffffffc.toInt()) {
			// All parameters with defaults are present.
			AlertIncidentDetailQuery.Annotations(
					degradationStartTime = degradationStartTime,
					violationEndTime = violationEndTime
			)
		} else {
			// Reflectively invoke the synthetic defaults constructor.
			val localConstructor: Constructor<AlertIncidentDetailQuery.Annotations> =
					this.constructorRef ?:
					AlertIncidentDetailQuery.Annotations::class.java.getDeclaredConstructor(List::class.java,
					List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it
			}
			// The trailing null fills the marker parameter of that constructor. The marker only
			// tells its signature apart from the others.
			localConstructor.newInstance(
					degradationStartTime,
					violationEndTime,
					mask0,
					null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value_: AlertIncidentDetailQuery.Annotations?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("degradationStartTime")
		nullableListOfStringAdapter.toJson(writer, value_.degradationStartTime)
		writer.name("violationEndTime")
		nullableListOfStringAdapter.toJson(writer, value_.violationEndTime)
		writer.endObject()
	}

	override fun toString(): String = StringTable.build(58,
			"GeneratedJsonAdapter(AlertIncidentDetailQuery.Annotations)")
}
