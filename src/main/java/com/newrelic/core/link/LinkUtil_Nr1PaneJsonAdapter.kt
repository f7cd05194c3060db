/*
 * Converts LinkUtil.Nr1Pane objects to and from JSON objects with Moshi, mapping 36 JSON names
 * onto constructor parameters of the same names. fromJson matches each name against a fixed
 * Options table, stores the value in a local and clears one bit per property seen, spread over two
 * Int masks. When every property appeared it calls the primary constructor directly. Otherwise it
 * reflectively calls the defaults-filling constructor, passing the masks so the class's defaults
 * apply to the missing properties. toJson writes all 36 names back in the same order, and the only
 * state kept between calls is the cached reflective constructor.
 */
package com.newrelic.core.link

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every member adapter is fetched once from the given Moshi instance, so the adapter must be built
 * after that instance can resolve String, Float, Boolean and Map types.
 */
public class LinkUtil_Nr1PaneJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkUtil.Nr1Pane>() {
  @Volatile
  private var constructorRef: Constructor<LinkUtil.Nr1Pane>? = null

  /**
   * Position n in this list is the index selectName returns, picks when-branch n, and maps to bit
   * n of mask0 (or bit n-32 of mask1 for 32..35), so reordering names means updating the branches,
   * the bits and both constructor calls together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nerdletId", "entityId",
      "entityGuid", "filterSetNrql", "barchart", "topFacet", "page", "primaryFacet", "traceId",
      "type", "transactionId", "selectedChart", "percentile", "isOverview", "httpErrorUuid",
      "selectedItem", "spaView", "crashAnalysisUuid", "drilldown", "handledExceptionUuid",
      "spaPath", "metric", "legacyDatabases", "selectedDatastoreType", "seldonDatastoreType",
      "showDatabaseTable", "selectedSeries", "nav", "incidentId", "selectedPage", "feature",
      "networkFacet", "processesFacet", "hostsFacet", "storageFacet")

  /**
   * One instance serves every String? property; the name passed is just the first property that
   * uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "percentile")

  /**
   * Non-null adapter used only for isOverview; a null result is turned into an error where it is
   * read.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isOverview")

  /**
   * MutableMap::class.java is java.util.Map at runtime, so this resolves a map adapter with String
   * keys and String values for drilldown.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
      Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
      emptySet(), "drilldown")

  /**
   * Kept apart from booleanAdapter so that a JSON null for legacyDatabases or showDatabaseTable is
   * stored as null instead of being rejected.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "legacyDatabases")

  public override fun fromJson(reader: JsonReader): LinkUtil.Nr1Pane {
    var id: String? = null
    var nerdletId: String? = null
    var entityId: String? = null
    var entityGuid: String? = null
    var filterSetNrql: String? = null
    var barchart: String? = null
    var topFacet: String? = null
    var page: String? = null
    var primaryFacet: String? = null
    var traceId: String? = null
    var type: String? = null
    var transactionId: String? = null
    var selectedChart: String? = null
    var percentile: Float? = null
    // Starts as false, not null, because on the defaults path it fills a primitive boolean
    // constructor slot, and reflective newInstance rejects null there with
    // IllegalArgumentException; while bit 14 stays set the constructor disregards this
    // placeholder.
    var isOverview: Boolean? = false
    var httpErrorUuid: String? = null
    var selectedItem: String? = null
    var spaView: String? = null
    var crashAnalysisUuid: String? = null
    var drilldown: Map<String, String>? = null
    var handledExceptionUuid: String? = null
    var spaPath: String? = null
    var metric: String? = null
    var legacyDatabases: Boolean? = null
    var selectedDatastoreType: String? = null
    var seldonDatastoreType: String? = null
    var showDatabaseTable: Boolean? = null
    var selectedSeries: String? = null
    var nav: String? = null
    var incidentId: String? = null
    var selectedPage: String? = null
    var feature: String? = null
    var networkFacet: String? = null
    var processesFacet: String? = null
    var hostsFacet: String? = null
    var storageFacet: String? = null
    // A bit still set marks a property missing from the JSON, left to its default value.
    var mask0 = -1
    // Only bits 0..3 of mask1 are ever cleared (properties 32..35); its upper 28 bits stay set, so
    // complete input leaves it at -16, which is 0xFFFFFFF0.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each recognised name runs its branch; a repeated name runs it again, so the last value
      // wins and the already-cleared bit stays cleared.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property ends up null rather than
          // taking its default.
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          nerdletId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          entityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          entityGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          filterSetNrql = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          barchart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          topFacet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          page = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          primaryFacet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          traceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          transactionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          selectedChart = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          percentile = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          // A JSON null here throws the exception built by Util.unexpectedNull, which names the
          // property and the reader path, instead of storing null.
          isOverview = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isOverview", "isOverview", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }

        15 -> {
          httpErrorUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          selectedItem = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          spaView = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          crashAnalysisUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          drilldown = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          handledExceptionUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          spaPath = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          metric = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          legacyDatabases = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          selectedDatastoreType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          seldonDatastoreType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          showDatabaseTable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          selectedSeries = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          nav = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          incidentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          selectedPage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          feature = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit of an Int, so once all 32 properties are seen mask0 is exactly
          // 0.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          networkFacet = nullableStringAdapter.fromJson(reader)
          // An Int holds only 32 bits, so from index 32 the bits restart at 0 in mask1.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          processesFacet = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          hostsFacet = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          storageFacet = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value pending; skipValue consumes it, including any nested
          // object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked example: with all 36 names present, mask0 = 0 and mask1 = -1 & ~0xF = -16; if only
    // storageFacet is missing, mask1 = -1 & ~0x7 = -8, so the reflective path is taken with bit 3
    // of mask1 still set.
    if (mask0 == 0 && mask1 == -16) {
      // isOverview!! cannot fail here: it starts as false and its branch assigns only non-null
      // values.
      return LinkUtil.Nr1Pane(
          id = id,
          nerdletId = nerdletId,
          entityId = entityId,
          entityGuid = entityGuid,
          filterSetNrql = filterSetNrql,
          barchart = barchart,
          topFacet = topFacet,
          page = page,
          primaryFacet = primaryFacet,
          traceId = traceId,
          type = type,
          transactionId = transactionId,
          selectedChart = selectedChart,
          percentile = percentile,
          isOverview = isOverview!!,
          httpErrorUuid = httpErrorUuid,
          selectedItem = selectedItem,
          spaView = spaView,
          crashAnalysisUuid = crashAnalysisUuid,
          drilldown = drilldown,
          handledExceptionUuid = handledExceptionUuid,
          spaPath = spaPath,
          metric = metric,
          legacyDatabases = legacyDatabases,
          selectedDatastoreType = selectedDatastoreType,
          seldonDatastoreType = seldonDatastoreType,
          showDatabaseTable = showDatabaseTable,
          selectedSeries = selectedSeries,
          nav = nav,
          incidentId = incidentId,
          selectedPage = selectedPage,
          feature = feature,
          networkFacet = networkFacet,
          processesFacet = processesFacet,
          hostsFacet = hostsFacet,
          storageFacet = storageFacet
      )
    }
    // Some properties are missing: use the synthetic constructor that fills in defaults.
    val localConstructor: Constructor<LinkUtil.Nr1Pane> = this.constructorRef
        ?: LinkUtil.Nr1Pane::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Float::class.javaObjectType, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            MutableMap::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the parameter-type list above: the 36 properties in declaration order, then
    // mask0, mask1 and null for the marker slot. Any mismatch with Nr1Pane's constructor makes
    // getDeclaredConstructor throw NoSuchMethodException on the first incomplete input. Example:
    // JSON holding only "id" and "percentile" gives mask0 = -1 & ~(1 | 1 shl 13), so every other
    // parameter takes its default.
    return localConstructor.newInstance(
        id,
        nerdletId,
        entityId,
        entityGuid,
        filterSetNrql,
        barchart,
        topFacet,
        page,
        primaryFacet,
        traceId,
        type,
        transactionId,
        selectedChart,
        percentile,
        isOverview,
        httpErrorUuid,
        selectedItem,
        spaView,
        crashAnalysisUuid,
        drilldown,
        handledExceptionUuid,
        spaPath,
        metric,
        legacyDatabases,
        selectedDatastoreType,
        seldonDatastoreType,
        showDatabaseTable,
        selectedSeries,
        nav,
        incidentId,
        selectedPage,
        feature,
        networkFacet,
        processesFacet,
        hostsFacet,
        storageFacet,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property, in options order, whether or not it is null; nullable values go out as
   * JSON null, and Moshi's JsonWriter drops such name and null pairs unless serializeNulls is
   * enabled.
   */
  public override fun toJson(writer: JsonWriter, `value_`: LinkUtil.Nr1Pane?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("nerdletId")
    nullableStringAdapter.toJson(writer, value_.nerdletId)
    writer.name("entityId")
    nullableStringAdapter.toJson(writer, value_.entityId)
    writer.name("entityGuid")
    nullableStringAdapter.toJson(writer, value_.entityGuid)
    writer.name("filterSetNrql")
    nullableStringAdapter.toJson(writer, value_.filterSetNrql)
    writer.name("barchart")
    nullableStringAdapter.toJson(writer, value_.barchart)
    writer.name("topFacet")
    nullableStringAdapter.toJson(writer, value_.topFacet)
    writer.name("page")
    nullableStringAdapter.toJson(writer, value_.page)
    writer.name("primaryFacet")
    nullableStringAdapter.toJson(writer, value_.primaryFacet)
    writer.name("traceId")
    nullableStringAdapter.toJson(writer, value_.traceId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value_.transactionId)
    writer.name("selectedChart")
    nullableStringAdapter.toJson(writer, value_.selectedChart)
    writer.name("percentile")
    nullableFloatAdapter.toJson(writer, value_.percentile)
    writer.name("isOverview")
    // isOverview is a non-null property here, so it is always written as a JSON boolean.
    booleanAdapter.toJson(writer, value_.isOverview)
    writer.name("httpErrorUuid")
    nullableStringAdapter.toJson(writer, value_.httpErrorUuid)
    writer.name("selectedItem")
    nullableStringAdapter.toJson(writer, value_.selectedItem)
    writer.name("spaView")
    nullableStringAdapter.toJson(writer, value_.spaView)
    writer.name("crashAnalysisUuid")
    nullableStringAdapter.toJson(writer, value_.crashAnalysisUuid)
    writer.name("drilldown")
    nullableMapOfStringStringAdapter.toJson(writer, value_.drilldown)
    writer.name("handledExceptionUuid")
    nullableStringAdapter.toJson(writer, value_.handledExceptionUuid)
    writer.name("spaPath")
    nullableStringAdapter.toJson(writer, value_.spaPath)
    writer.name("metric")
    nullableStringAdapter.toJson(writer, value_.metric)
    writer.name("legacyDatabases")
    nullableBooleanAdapter.toJson(writer, value_.legacyDatabases)
    writer.name("selectedDatastoreType")
    nullableStringAdapter.toJson(writer, value_.selectedDatastoreType)
    writer.name("seldonDatastoreType")
    nullableStringAdapter.toJson(writer, value_.seldonDatastoreType)
    writer.name("showDatabaseTable")
    nullableBooleanAdapter.toJson(writer, value_.showDatabaseTable)
    writer.name("selectedSeries")
    nullableStringAdapter.toJson(writer, value_.selectedSeries)
    writer.name("nav")
    nullableStringAdapter.toJson(writer, value_.nav)
    writer.name("incidentId")
    nullableStringAdapter.toJson(writer, value_.incidentId)
    writer.name("selectedPage")
    nullableStringAdapter.toJson(writer, value_.selectedPage)
    writer.name("feature")
    nullableStringAdapter.toJson(writer, value_.feature)
    writer.name("networkFacet")
    nullableStringAdapter.toJson(writer, value_.networkFacet)
    writer.name("processesFacet")
    nullableStringAdapter.toJson(writer, value_.processesFacet)
    writer.name("hostsFacet")
    nullableStringAdapter.toJson(writer, value_.hostsFacet)
    writer.name("storageFacet")
    nullableStringAdapter.toJson(writer, value_.storageFacet)
    writer.endObject()
  }

  /**
   * Fixed label naming the target type, returned whenever the adapter is turned into a string.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(LinkUtil.Nr1Pane)"
}
