/*
 * Converts VizWidgetUiState to and from a JSON object with Moshi, handing each field to a per-type
 * adapter built once from the Moshi instance passed in. Reading matches keys by their position in
 * options and records in a bitmask which defaulted parameters appeared. It then checks the
 * required fields and builds the state. If every defaulted field was present it calls the primary
 * constructor directly; otherwise it uses a reflected default-argument constructor. Writing emits
 * all nine properties in a fixed order.
 */
package com.newrelic.feature.homescreen.ui.visualization

import com.newrelic.core.visualization.domain.HeaderViewData
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VizWidgetUiStateJsonAdapter(moshi: Moshi) : JsonAdapter<VizWidgetUiState>() {

    /**
     * The index of each name here is what selectName returns, so this order must stay in step with
     * the when branches in fromJson; a key not in the list yields -1 and falls to the else branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fileLocation",
        "imageHeaderViewData",
        "vizId",
        "vizData",
        "isLoading",
        "deepLink",
        "nrqlTimeString",
        "updatedAtMillis",
        "configData"
    )
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "fileLocation"
    )
    
    private val nullableHeaderViewDataAdapter: JsonAdapter<HeaderViewData?> = moshi.adapter(
        HeaderViewData::class.java, emptySet(), "imageHeaderViewData"
    )
    
    /**
     * Also serves deepLink and nrqlTimeString; a JSON null read through it is turned into an
     * unexpectedNull error by the callers in fromJson, because those three properties are
     * non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "vizId"
    )
    
    private val nullableVisualizationViewDataAdapter: JsonAdapter<VisualizationViewData?> = moshi.adapter(
        VisualizationViewData::class.java, emptySet(), "vizData"
    )
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isLoading"
    )
    
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "updatedAtMillis"
    )
    
    private val vizWidgetConfigStateAdapter: JsonAdapter<VizWidgetConfigState> = moshi.adapter(
        VizWidgetConfigState::class.java, emptySet(), "configData"
    )

    @Volatile
    private var constructorRef: Constructor<VizWidgetUiState>? = null

    override fun fromJson(reader: JsonReader): VizWidgetUiState {
        var fileLocation: String? = null
        var imageHeaderViewData: HeaderViewData? = null
        var vizId: String? = null
        var vizData: VisualizationViewData? = null
        // It is never null: it starts as false, and a read either sets a non-null value or throws.
        var isLoading: Boolean? = false
        var deepLink: String? = null
        var nrqlTimeString: String? = null
        var updatedAtMillis: Long? = null
        var configData: VizWidgetConfigState? = null
        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var _flg0: Int = 4294967295.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fileLocation = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null for
                    // a nullable field replaces its default.
                    _flg0 = _flg0 and 1.inv()
                }
                1 -> {
                    imageHeaderViewData = nullableHeaderViewDataAdapter.fromJson(reader)
                    _flg0 = _flg0 and 2.inv()
                }
                // vizId is required and has no default, so it has no bit; its absence is caught
                // after the loop rather than through the mask.
                2 -> vizId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vizId", "vizId", reader)
                3 -> {
                    vizData = nullableVisualizationViewDataAdapter.fromJson(reader)
                    _flg0 = _flg0 and 8.inv()
                }
                4 -> {
                    isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading", "isLoading", reader)
                    _flg0 = _flg0 and 16.inv()
                }
                5 -> deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink", "deepLink", reader)
                6 -> nrqlTimeString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrqlTimeString", "nrqlTimeString", reader)
                7 -> updatedAtMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAtMillis", "updatedAtMillis", reader)
                8 -> configData = vizWidgetConfigStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configData", "configData", reader)
                else -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Only bits 1, 2, 8 and 16 are ever cleared, so with all four defaulted keys present -1
        // becomes 0xFFFFFFE4; for example, JSON without imageHeaderViewData leaves bit 2 set,
        // gives 0xFFFFFFE6 and takes the reflective branch.
        if (_flg0 == 0xFFFFFFE4.toInt()) { // all parameters with default values were present
            return VizWidgetUiState(
                fileLocation = fileLocation,
                imageHeaderViewData = imageHeaderViewData,
                vizId = vizId ?: throw Util.missingProperty("vizId", "vizId", reader),
                vizData = vizData,
                isLoading = isLoading!!,
                deepLink = deepLink ?: throw Util.missingProperty("deepLink", "deepLink", reader),
                nrqlTimeString = nrqlTimeString ?: throw Util.missingProperty("nrqlTimeString", "nrqlTimeString", reader),
                updatedAtMillis = updatedAtMillis ?: throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                configData = configData ?: throw Util.missingProperty("configData", "configData", reader)
            )
        } else {
            // The parameter list mirrors Kotlin's synthetic default-argument constructor: the nine
            // properties, then the int mask and the marker; it must match the order and types of
            // VizWidgetUiState's primary constructor, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructor = constructorRef ?: VizWidgetUiState::class.java.getDeclaredConstructor(
                *(arrayOf(
                    String::class.java,
                    HeaderViewData::class.java,
                    String::class.java,
                    VisualizationViewData::class.java,
                    Boolean::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    VizWidgetConfigState::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ))
            ).also { constructorRef = it }
            // vizId is @NonNull
            if (vizId == null) {
                throw Util.missingProperty("vizId", "vizId", reader)
            }
            // deepLink is @NonNull
            if (deepLink == null) {
                throw Util.missingProperty("deepLink", "deepLink", reader)
            }
            // nrqlTimeString is @NonNull
            if (nrqlTimeString == null) {
                throw Util.missingProperty("nrqlTimeString", "nrqlTimeString", reader)
            }
            // updatedAtMillis is @NonNull
            if (updatedAtMillis == null) {
                throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader)
            }
            // configData is @NonNull
            if (configData == null) {
                throw Util.missingProperty("configData", "configData", reader)
            }
            // Each bit still set in _flg0 tells the constructor to use that parameter's default,
            // so the null or false passed in its slot is ignored; the trailing null fills the
            // marker slot.
            return constructor.newInstance(
                fileLocation,
                imageHeaderViewData,
                vizId,
                vizData,
                isLoading,
                deepLink,
                nrqlTimeString,
                updatedAtMillis,
                configData,
                _flg0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VizWidgetUiState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nine keys are written in this fixed order; for a null nullable field, whether the
        // key appears depends on the writer's serializeNulls setting.
        writer.name("fileLocation")
        nullableStringAdapter.toJson(writer, value.fileLocation)
        writer.name("imageHeaderViewData")
        nullableHeaderViewDataAdapter.toJson(writer, value.imageHeaderViewData)
        writer.name("vizId")
        stringAdapter.toJson(writer, value.vizId)
        writer.name("vizData")
        nullableVisualizationViewDataAdapter.toJson(writer, value.vizData)
        writer.name("isLoading")
        booleanAdapter.toJson(writer, value.isLoading)
        writer.name("deepLink")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("nrqlTimeString")
        stringAdapter.toJson(writer, value.nrqlTimeString)
        writer.name("updatedAtMillis")
        longAdapter.toJson(writer, value.updatedAtMillis)
        writer.name("configData")
        vizWidgetConfigStateAdapter.toJson(writer, value.configData)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is only the builder's initial capacity.
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("VizWidgetUiState")
            append(')')
        }
    }
}
