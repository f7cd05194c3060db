/*
 * Converts Entity to and from a JSON object with fourteen optional keys, each handled by one of
 * six property adapters taken from Moshi. fromJson reads keys in any order and stores each value
 * in a local. It clears one bit of mask0 per recognised key, so the mask records exactly which
 * keys were seen. If all fourteen appeared, the plain constructor runs. Otherwise a reflective
 * default-argument constructor, cached in constructorRef, receives the mask so missing properties
 * take their defaults. toJson writes every property in the order of options.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "ArrayInDataClass",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class DetailedEntityQuery_Response_Data_Actor_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity>() {
  /**
   * The order of this list defines both the index selectName returns and the mask bit:
   * "alertSeverity" is index 0 and bit 0, and "uiTemplates" is index 13 and bit 13. Inserting a
   * name shifts every later bit, so the masks in fromJson, the 0xffffc000 check and the
   * constructor arguments must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "domain",
      "entityType", "goldenMetrics", "guid", "name", "reporting", "summaryMetrics", "tags", "type",
      "agentInstallType", "language", "applicationId", "uiTemplates")

  /**
   * A single adapter decodes and encodes all nine String properties, not just alertSeverity.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alertSeverity")

  private val nullableGoldenMetricsAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics?> =
      moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics::class.java,
      emptySet(), "goldenMetrics")

  /**
   * javaObjectType requests boxed java.lang.Boolean, so reporting can hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

  /**
   * This list adapter and the two below build List<Element> types with Types.newParameterizedType,
   * because a class literal alone cannot carry the element type.
   */
  private val nullableListOfNullableSummaryMetricAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric::class.java), emptySet(),
      "summaryMetrics")

  private val nullableListOfNullableTagAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.Tag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.Tag::class.java), emptySet(), "tags")

  private val nullableListOfNullableUiTemplateAdapter:
      JsonAdapter<List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate::class.java), emptySet(),
      "uiTemplates")

  /**
   * Filled on the first decode that misses at least one key and reused afterwards. It is volatile
   * so other threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data.Actor.Entity").append(')') }

  override fun fromJson(reader: JsonReader): DetailedEntityQuery.Response.Data.Actor.Entity {
    var alertSeverity: String? = null
    var domain: String? = null
    var entityType: String? = null
    var goldenMetrics:
        DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics? = null
    var guid: String? = null
    var name: String? = null
    var reporting: Boolean? = null
    var summaryMetrics:
        List<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric>? = null
    var tags: List<DetailedEntityQuery.Response.Data.Actor.Entity.Tag>? = null
    var type: String? = null
    var agentInstallType: String? = null
    var language: String? = null
    var applicationId: String? = null
    var uiTemplates: List<DetailedEntityQuery.Response.Data.Actor.Entity.UiTemplate>? =
        null
    // All 32 bits start set. The key at index n clears bit n, whether its value is real or JSON
    // null. Bits 14 to 31 are never touched.
    var mask0 = -1
    reader.beginObject()
    // A repeated key overwrites the earlier value. Clearing a bit that is already clear changes
    // nothing.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          alertSeverity = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          domain = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          entityType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          goldenMetrics = this.nullableGoldenMetricsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          guid = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          reporting = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          summaryMetrics =
              this.nullableListOfNullableSummaryMetricAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tags = this.nullableListOfNullableTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          type = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          agentInstallType = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          language = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          applicationId = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          uiTemplates = this.nullableListOfNullableUiTemplateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 is -1 with bits 0 to 13 cleared, which means all fourteen keys appeared. An
    // object with only "guid" and "name" clears bits 4 and 5 and leaves 0xffffffcf. That takes the
    // reflective branch, and the twelve missing properties get their defaults.
    if (mask0 == 0xffffc000.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor.Entity(
        alertSeverity = alertSeverity,
        domain = domain,
        entityType = entityType,
        goldenMetrics = goldenMetrics,
        guid = guid,
        name = name,
        reporting = reporting,
        summaryMetrics = summaryMetrics,
        tags = tags,
        type = type,
        agentInstallType = agentInstallType,
        language = language,
        applicationId = applicationId,
        uiTemplates = uiTemplates
      )
    } else {
      // The argument types mirror the constructor's parameter order: fourteen property types, then
      // the Int mask, then the marker. The three lists appear as raw List because the JVM
      // signature erases element types, and reporting uses boxed Boolean to match its nullable
      // parameter.
      val localConstructor:
          Constructor<DetailedEntityQuery.Response.Data.Actor.Entity> = this.constructorRef ?:
          @Suppress("DEPRECATION")
          (DetailedEntityQuery.Response.Data.Actor.Entity::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
              DetailedEntityQuery.Response.Data.Actor.Entity.GoldenMetrics::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
              List::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it })
      // Values for absent keys are still null here, but their set mask bits make Kotlin replace
      // them with defaults. The final null fills the marker slot.
      return localConstructor.newInstance(
          alertSeverity,
          domain,
          entityType,
          goldenMetrics,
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
          mask0,
          null
      )
    }
  }

  /**
   * Writes all fourteen names in options order, whichever keys were present when the value was
   * decoded. For null properties, the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertSeverity")
    this.nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    this.nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("entityType")
    this.nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("goldenMetrics")
    this.nullableGoldenMetricsAdapter.toJson(writer, value_.goldenMetrics)
    writer.name("guid")
    this.nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reporting")
    this.nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("summaryMetrics")
    this.nullableListOfNullableSummaryMetricAdapter.toJson(writer,
        value_.summaryMetrics)
    writer.name("tags")
    this.nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.name("type")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.name("agentInstallType")
    this.nullableStringAdapter.toJson(writer, value_.agentInstallType)
    writer.name("language")
    this.nullableStringAdapter.toJson(writer, value_.language)
    writer.name("applicationId")
    this.nullableStringAdapter.toJson(writer, value_.applicationId)
    writer.name("uiTemplates")
    this.nullableListOfNullableUiTemplateAdapter.toJson(writer, value_.uiTemplates)
    writer.endObject()
  }
}
