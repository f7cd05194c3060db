/*
 * Converts MetricChartCustomView.SeriesEntry to and from a JSON object with the keys x, y and tag.
 * One float adapter serves both coordinates, and a nullable adapter of Any handles tag, whose
 * value can be any JSON type. fromJson collects the three values, requires x and y, and picks the
 * plain constructor or a cached reflective defaults constructor depending on whether tag was
 * present; toJson writes the three keys back in order.
 */
package com.newrelic.widget.ui.view.chart.metric

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class MetricChartCustomView_SeriesEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetricChartCustomView.SeriesEntry>() {

    private val mOptions: JsonReader.Options = JsonReader.Options.of("x", "y", "tag")
    private val mFloatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "x")
    private val mNullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "tag")

    @Volatile
    private var constructorRef: Constructor<MetricChartCustomView.SeriesEntry>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MetricChartCustomView.SeriesEntry {
        // x and y stay null until read, so a null after the loop means the key was absent, since
        // an explicit JSON null throws immediately.
        var x: Float? = null
        var y: Float? = null
        var tag: Any? = null
        // Only tag has a bit here (bit 2); x and y are required and never touch the mask.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(mOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    x = mFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "x", "x",
                        reader
                    )
                }

                1 -> {
                    y = mFloatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "y", "y",
                        reader
                    )
                }

                2 -> {
                    tag = mNullableAnyAdapter.fromJson(reader)
                    // 0xFFFFFFFB has every bit set except bit 2, the same as (1 shl 2).inv(), and
                    // marks tag as supplied even when its JSON value is null.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()

        // Equal only when tag was present, so all three arguments are known and the plain
        // constructor is used; for example, input with just x:1 and y:2 leaves mask0 at -1 and
        // takes the defaults branch.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            if (x != null) {
                val mX = x.toFloat()
                if (y != null) {
                    return MetricChartCustomView.SeriesEntry(mX, y.toFloat(), tag)
                } else {
                    throw Util.missingProperty("y", "y", reader)
                }
            } else {
                throw Util.missingProperty("x", "x", reader)
            }
        } else {
            // With tag absent, the defaults constructor is looked up once, cached, and given mask0
            // so that tag receives its declared default.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = MetricChartCustomView.SeriesEntry::class.java.getDeclaredConstructor(
                    Float::class.javaPrimitiveType,
                    Float::class.javaPrimitiveType,
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // x is checked before y, so input lacking both reports x as the missing property.
            if (x != null) {
                if (y == null) {
                    throw Util.missingProperty("y", "y", reader)
                }
                return localConstructor.newInstance(x, y, tag, mask0, null)
            } else {
                throw Util.missingProperty("x", "x", reader)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MetricChartCustomView.SeriesEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("x")
        // Both coordinates share the float adapter; tag goes through the Any adapter, which writes
        // whatever runtime type it holds.
        mFloatAdapter.toJson(writer, value.x)
        writer.name("y")
        mFloatAdapter.toJson(writer, value.y)
        writer.name("tag")
        mNullableAnyAdapter.toJson(writer, value.tag)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(55) {
            append("GeneratedJsonAdapter(")
            append("MetricChartCustomView.SeriesEntry")
            append(')')
        }
}
