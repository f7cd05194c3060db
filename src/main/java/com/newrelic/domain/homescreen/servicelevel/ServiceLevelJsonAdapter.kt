/*
 * Converts a ServiceLevel to and from a JSON object with ten fixed keys. Nested Indicator and
 * Objective values go through their own Moshi adapters, and the scalar fields share a few
 * primitive and String adapters. fromJson matches each key to an index in options, stores the
 * value in a nullable local, and builds the ServiceLevel only after the object closes, so key
 * order in the input does not matter. toJson writes the same ten keys back in options order.
 */
package com.newrelic.domain.homescreen.servicelevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import servicelevel.Indicator
import servicelevel.Objective

class ServiceLevelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceLevel>() {
    /**
     * selectName returns a name's position in this list, so the when branches 0 to 9 in fromJson
     * depend on this exact order; adding or reordering a key means changing the matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("indicator", "objective", "target", "isGoodEvents", "attainmentPrecision",
        "attainmentSelector", "goodBadEventsSelector", "attainmentOverTimeSelector", "isCompareWith", "compareWith")

    /**
     * The delegate adapters are looked up once, when the adapter is built, and reused for every
     * read and write.
     */
    private val indicatorAdapter: JsonAdapter<Indicator> =
        moshi.adapter(Indicator::class.java, emptySet(), "indicator")

    private val objectiveAdapter: JsonAdapter<Objective> =
        moshi.adapter(Objective::class.java, emptySet(), "objective")

    /**
     * This one String adapter serves all five string fields (target and the four selector or
     * compareWith fields), not just target.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target")

    /**
     * This one Boolean adapter serves both isGoodEvents and isCompareWith.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isGoodEvents")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "attainmentPrecision")


    /**
     * Each local stays null until its key is read, so null afterwards means the key never
     * appeared. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ServiceLevel {
        var indicator: Indicator? = null
        var objective: Objective? = null
        var target: String? = null
        var isGoodEvents: Boolean? = null
        var attainmentPrecision: Int? = null
        var attainmentSelector: String? = null
        var goodBadEventsSelector: String? = null
        var attainmentOverTimeSelector: String? = null
        var isCompareWith: Boolean? = null
        var compareWith: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a key that is present is rejected here with a
                    // different error from the missing-key error thrown when the object is built.
                    indicator = indicatorAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("indicator", "indicator", reader)
                }

                1 -> {
                    objective = objectiveAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("objective", "objective", reader)
                }

                2 -> {
                    target =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
                }

                3 -> {
                    isGoodEvents = booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("isGoodEvents", "isGoodEvents", reader)
                }

                4 -> {
                    attainmentPrecision = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("attainmentPrecision", "attainmentPrecision", reader)
                }

                5 -> {
                    attainmentSelector = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("attainmentSelector", "attainmentSelector", reader)
                }

                6 -> {
                    goodBadEventsSelector = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("goodBadEventsSelector", "goodBadEventsSelector", reader)
                }

                7 -> {
                    attainmentOverTimeSelector = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("attainmentOverTimeSelector",
                        "attainmentOverTimeSelector", reader)
                }

                8 -> {
                    isCompareWith = booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("isCompareWith", "isCompareWith", reader)
                }

                9 -> {
                    compareWith = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("compareWith", "compareWith", reader)
                }

                -1 -> {
                    // selectName gives -1 for any key not in options; skipping both the name and
                    // its value keeps the reader aligned, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The closing brace is consumed before any missing-property check runs.
        reader.endObject()

        // Every property is required and none has a default. If several are missing, the first one
        // in this argument order is the one reported.
        return ServiceLevel(
            indicator = indicator
                ?: throw Util.missingProperty("indicator", "indicator", reader),
            objective = objective
                ?: throw Util.missingProperty("objective", "objective", reader),
            target = target
                ?: throw Util.missingProperty("target", "target", reader),
            isGoodEvents = isGoodEvents
                ?: throw Util.missingProperty("isGoodEvents", "isGoodEvents", reader),
            attainmentPrecision = attainmentPrecision
                ?: throw Util.missingProperty("attainmentPrecision", "attainmentPrecision", reader),
            attainmentSelector = attainmentSelector
                ?: throw Util.missingProperty("attainmentSelector", "attainmentSelector", reader),
            goodBadEventsSelector = goodBadEventsSelector
                ?: throw Util.missingProperty("goodBadEventsSelector", "goodBadEventsSelector", reader),
            attainmentOverTimeSelector = attainmentOverTimeSelector
                ?: throw Util.missingProperty("attainmentOverTimeSelector", "attainmentOverTimeSelector", reader),
            isCompareWith = isCompareWith
                ?: throw Util.missingProperty("isCompareWith", "isCompareWith", reader),
            compareWith = compareWith
                ?: throw Util.missingProperty("compareWith", "compareWith", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; nullable values need the adapter wrapped
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ServiceLevel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten keys are written every time, in the same order as options.
        writer.beginObject()
        writer.name("indicator")
        indicatorAdapter.toJson(writer, value.indicator)
        writer.name("objective")
        objectiveAdapter.toJson(writer, value.objective)
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("isGoodEvents")
        booleanAdapter.toJson(writer, value.isGoodEvents)
        writer.name("attainmentPrecision")
        intAdapter.toJson(writer, value.attainmentPrecision)
        writer.name("attainmentSelector")
        stringAdapter.toJson(writer, value.attainmentSelector)
        writer.name("goodBadEventsSelector")
        stringAdapter.toJson(writer, value.goodBadEventsSelector)
        writer.name("attainmentOverTimeSelector")
        stringAdapter.toJson(writer, value.attainmentOverTimeSelector)
        writer.name("isCompareWith")
        booleanAdapter.toJson(writer, value.isCompareWith)
        writer.name("compareWith")
        stringAdapter.toJson(writer, value.compareWith)
        writer.endObject()
    }


    /**
     * The capacity of 34 equals the length of the appended text: 20 characters for
     * GeneratedJsonAdapter plus 14 for (ServiceLevel).
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(ServiceLevel)") }
}
