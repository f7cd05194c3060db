/*
 * Converts ResponseEntity values to and from JSON objects, handing every property to an adapter
 * fetched once from the Moshi instance when this adapter is built. Reading matches each field name
 * against a fixed name table, decodes the value, and clears one bit of a mask to record that the
 * field appeared; names outside the table are skipped. When all nineteen fields appear, the
 * primary constructor is called directly. Otherwise a cached reflective constructor receives the
 * mask, so fields whose bits are still set take their declared defaults. Writing emits every
 * property in table order under the same names.
 */
package com.newrelic.core.quabedor.response

import com.newrelic.core.quabedor.response.ResponseEntity.EntityAccount
import com.newrelic.core.quabedor.response.ResponseEntity.GoldenMetrics
import com.newrelic.core.quabedor.response.ResponseEntity.SummaryMetric
import com.newrelic.core.quabedor.response.ResponseEntity.Tag
import com.newrelic.core.quabedor.response.ResponseEntity.UiTemplate
import com.newrelic.core.quabedor.response.ResponseEntity.Violation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseEntity>() {
  /**
   * The position of each name here is the index selectName returns, so it fixes both the branch in
   * fromJson and the mask bit that branch clears; inserting or reordering a name means renumbering
   * both and the all-present mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "accountId",
      "alertSeverity", "domain", "entityType", "guid", "name", "reporting", "summaryMetrics",
      "tags", "type", "agentInstallType", "language", "applicationId", "uiTemplates",
      "goldenMetrics", "alertViolations", "recentAlertViolations", "dashboardParentGuid")

  private val nullableEntityAccountAdapter: JsonAdapter<EntityAccount?> =
      moshi.adapter(EntityAccount::class.java, emptySet(), "account")

  /**
   * Looking up the boxed Integer type rather than the primitive lets a JSON null decode to null
   * instead of being rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  /**
   * One String adapter serves all ten string properties, not only alertSeverity.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  /**
   * Boxed Boolean for the same reason as the Int adapter: a JSON null becomes null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

  /**
   * Types.newParameterizedType builds the List<SummaryMetric> type at runtime, since a class
   * literal alone cannot carry the element type.
   */
  private val nullableListOfNullableSummaryMetricAdapter: JsonAdapter<List<SummaryMetric?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SummaryMetric::class.java),
          emptySet(), "summaryMetrics")

  private val nullableListOfNullableTagAdapter: JsonAdapter<List<Tag?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(),
          "tags")

  private val nullableListOfNullableUiTemplateAdapter: JsonAdapter<List<UiTemplate?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UiTemplate::class.java),
          emptySet(), "uiTemplates")

  private val nullableGoldenMetricsAdapter: JsonAdapter<GoldenMetrics?> =
      moshi.adapter(GoldenMetrics::class.java, emptySet(), "goldenMetrics")

  /**
   * Shared by alertViolations and recentAlertViolations, which have the same list type.
   */
  private val nullableListOfNullableViolationAdapter: JsonAdapter<List<Violation?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Violation::class.java),
          emptySet(), "alertViolations")

  @Volatile
  private var constructorRef: Constructor<ResponseEntity>? = null

  /**
   * The reader must be positioned at an object start or beginObject throws. Fields may arrive in
   * any order; if a name repeats, the last value wins and its bit simply stays cleared.
   */
  override fun fromJson(reader: JsonReader): ResponseEntity {
    // Each bit cleared in mask0 marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    var account: EntityAccount? = null
    var accountId: Int? = null
    var alertSeverity: String? = null
    var domain: String? = null
    var entityType: String? = null
    var guid: String? = null
    var name: String? = null
    var reporting: Boolean? = null
    var summaryMetrics: List<SummaryMetric?>? = null
    var tags: List<Tag?>? = null
    var type: String? = null
    var agentInstallType: String? = null
    var language: String? = null
    var applicationId: String? = null
    var uiTemplates: List<UiTemplate?>? = null
    var goldenMetrics: GoldenMetrics? = null
    var alertViolations: List<Violation?>? = null
    var recentAlertViolations: List<Violation?>? = null
    var dashboardParentGuid: String? = null
    while (reader.hasNext()) {
      // selectName returns the name's index in options, or -1 for any other name without consuming
      // it, which is why the -1 branch must skip the name itself.
      when (reader.selectName(options)) {
        0 -> {
          account = nullableEntityAccountAdapter.fromJson(reader)
          // Starting from -1 (all 32 bits set), this clears bit 0; after reading only account the
          // mask is 0xfffffffe. A field present with an explicit null still clears its bit, so it
          // gets null rather than its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          accountId = nullableIntAdapter.fromJson(reader)
          // Bit n pairs with option n: 0xfffffffd clears bit 1 for accountId.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          reporting = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          summaryMetrics = nullableListOfNullableSummaryMetricAdapter.fromJson(reader)
          // Bit 8; each later branch clears the next higher bit, up to bit 18.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          tags = nullableListOfNullableTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          agentInstallType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          language = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          applicationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          uiTemplates = nullableListOfNullableUiTemplateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          goldenMetrics = nullableGoldenMetricsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          alertViolations = nullableListOfNullableViolationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          recentAlertViolations = nullableListOfNullableViolationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          dashboardParentGuid = nullableStringAdapter.fromJson(reader)
          // Bit 18, the highest one used; bits 19 to 31 are never cleared.
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff80000 has bits 0 through 18 cleared and 19 through 31 set, which is the mask only when
    // all nineteen fields appeared. If guid were missing, bit 5 would stay set, giving 0xfff80020,
    // and the reflective path would run.
    if (mask0 == 0xfff80000.toInt()) {
      // All properties were present, so no defaults are needed.
      return ResponseEntity(
          account = account,
          accountId = accountId,
          alertSeverity = alertSeverity,
          domain = domain,
          entityType = entityType,
          guid = guid,
          name = name,
          reporting = reporting,
          summaryMetrics = summaryMetrics,
          tags = tags,
          type = type,
          agentInstallType = agentInstallType,
          language = language,
          applicationId = applicationId,
          uiTemplates = uiTemplates,
          goldenMetrics = goldenMetrics,
          alertViolations = alertViolations,
          recentAlertViolations = recentAlertViolations,
          dashboardParentGuid = dashboardParentGuid
      )
    }
    // Missing properties take their defaults through the synthetic default constructor.
    val localConstructor: Constructor<ResponseEntity> = this.constructorRef
        ?: ResponseEntity::class.java.getDeclaredConstructor(EntityAccount::class.java,
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            List::class.java, List::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, GoldenMetrics::class.java,
            List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The synthetic constructor takes the nineteen values, then the mask, then a null marker
    // argument; each set bit tells it to ignore the passed value and use that parameter's declared
    // default. With only account missing, bit 0 is set, so account takes its default while the
    // other eighteen keep the parsed values.
    return localConstructor.newInstance(
        account,
        accountId,
        alertSeverity,
        domain,
        entityType,
        guid,
        name,
        reporting,
        summaryMetrics,
        tags,
        type,
        agentInstallType,
        language,
        applicationId,
        uiTemplates,
        goldenMetrics,
        alertViolations,
        recentAlertViolations,
        dashboardParentGuid,
        mask0,
        null
    )
  }

  /**
   * Writes all nineteen properties in table order, passing nulls to the delegate adapters; a null
   * ResponseEntity itself is rejected unless this adapter is wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableEntityAccountAdapter.toJson(writer, value_.account)
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value_.accountId)
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reporting")
    nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("summaryMetrics")
    nullableListOfNullableSummaryMetricAdapter.toJson(writer, value_.summaryMetrics)
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("agentInstallType")
    nullableStringAdapter.toJson(writer, value_.agentInstallType)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("applicationId")
    nullableStringAdapter.toJson(writer, value_.applicationId)
    writer.name("uiTemplates")
    nullableListOfNullableUiTemplateAdapter.toJson(writer, value_.uiTemplates)
    writer.name("goldenMetrics")
    nullableGoldenMetricsAdapter.toJson(writer, value_.goldenMetrics)
    writer.name("alertViolations")
    nullableListOfNullableViolationAdapter.toJson(writer, value_.alertViolations)
    writer.name("recentAlertViolations")
    nullableListOfNullableViolationAdapter.toJson(writer, value_.recentAlertViolations)
    writer.name("dashboardParentGuid")
    nullableStringAdapter.toJson(writer, value_.dashboardParentGuid)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(ResponseEntity): 21 + 14 + 1
   * characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ResponseEntity").append(')') }
}
