/*
 * Reads and writes AlertIncidentListQuery.Labels, a JSON object of fifteen optional string keys
 * that all go through one nullable String adapter. fromJson walks the object once, stores each
 * recognised value in its own local and clears the mask bit that matches its option index; unknown
 * keys are skipped along with their values. After the object closes, the mask decides between the
 * plain constructor, used when all fifteen keys appeared, and a reflective defaulting constructor
 * cached in constructorRef. toJson writes all fifteen keys in the same order as the options table.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentListQuery_LabelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentListQuery.Labels>() {
  /**
   * The position of each name here is the index selectName returns, the case label below and the
   * mask bit cleared for it; each bit must also match the position of its parameter in the Labels
   * constructor, so reordering or inserting a name means changing all of these together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "aggregationKey",
      "conditionFamilyId", "conditionId", "entityDomainId", "entityId", "entityName", "entityType",
      "nrIncidentId", "originalAccountId", "policyId", "priority", "targetId", "violationId",
      "violationUuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountId")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Labels>? = null

  /**
   * 51 equals 21 prefix characters, 29 characters of type name and one closing parenthesis.
   */
  override fun toString(): String = buildString(
      51) {
      append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Labels").append(')')
      }

  override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Labels {
    var accountId: String? = null
    var aggregationKey: String? = null
    var conditionFamilyId: String? = null
    var conditionId: String? = null
    var entityDomainId: String? = null
    var entityId: String? = null
    var entityName: String? = null
    var entityType: String? = null
    var nrIncidentId: String? = null
    var originalAccountId: String? = null
    var policyId: String? = null
    var priority: String? = null
    var targetId: String? = null
    var violationId: String? = null
    var violationUuid: String? = null
    // Bit i stands for option i; all bits start set, and reading a key clears its bit whether the
    // value is a string or JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // accountId
          accountId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // aggregationKey
          aggregationKey = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // conditionFamilyId
          conditionFamilyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // conditionId
          conditionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // entityDomainId
          entityDomainId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // entityId
          entityId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // entityName
          entityName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // entityType
          entityType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // nrIncidentId
          nrIncidentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // originalAccountId
          originalAccountId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // policyId
          policyId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // priority
          priority = nullableStringAdapter.fromJson(reader)
          // Example: priority is index 11, so its bit is 0x800, and the mask drops to 0xfffff7ff
          // when only this key has been read.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // targetId
          targetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // violationId
          violationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          // violationUuid
          violationUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, so
          // unexpected keys are ignored rather than causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with the low fifteen bits cleared, meaning every key appeared; bits 15 to
    // 31 are never touched.
    if (mask0 == 0xffff8000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertIncidentListQuery.Labels(
          accountId = accountId,
          aggregationKey = aggregationKey,
          conditionFamilyId = conditionFamilyId,
          conditionId = conditionId,
          entityDomainId = entityDomainId,
          entityId = entityId,
          entityName = entityName,
          entityType = entityType,
          nrIncidentId = nrIncidentId,
          originalAccountId = originalAccountId,
          policyId = policyId,
          priority = priority,
          targetId = targetId,
          violationId = violationId,
          violationUuid = violationUuid
      )
    } else {
      // Example: an object with only accountId and priority leaves mask0 at 0xfffff7fe, so the
      // thirteen other parameters are marked for their defaults. The lookup lists fifteen String
      // parameters, then the int mask and the marker type, matching the arguments passed below.
      val localConstructor: Constructor<AlertIncidentListQuery.Labels> = this.constructorRef ?:
          AlertIncidentListQuery.Labels::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets this signature apart from the
      // public constructor.
      return localConstructor.newInstance(
          accountId,
          aggregationKey,
          conditionFamilyId,
          conditionId,
          entityDomainId,
          entityId,
          entityName,
          entityType,
          nrIncidentId,
          originalAccountId,
          policyId,
          priority,
          targetId,
          violationId,
          violationUuid,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null. Every key is written even when its value is
   * null, and whether such a key survives in the output depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: AlertIncidentListQuery.Labels?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    nullableStringAdapter.toJson(writer, value_.accountId)
    writer.name("aggregationKey")
    nullableStringAdapter.toJson(writer, value_.aggregationKey)
    writer.name("conditionFamilyId")
    nullableStringAdapter.toJson(writer, value_.conditionFamilyId)
    writer.name("conditionId")
    nullableStringAdapter.toJson(writer, value_.conditionId)
    writer.name("entityDomainId")
    nullableStringAdapter.toJson(writer, value_.entityDomainId)
    writer.name("entityId")
    nullableStringAdapter.toJson(writer, value_.entityId)
    writer.name("entityName")
    nullableStringAdapter.toJson(writer, value_.entityName)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("nrIncidentId")
    nullableStringAdapter.toJson(writer, value_.nrIncidentId)
    writer.name("originalAccountId")
    nullableStringAdapter.toJson(writer, value_.originalAccountId)
    writer.name("policyId")
    nullableStringAdapter.toJson(writer, value_.policyId)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("targetId")
    nullableStringAdapter.toJson(writer, value_.targetId)
    writer.name("violationId")
    nullableStringAdapter.toJson(writer, value_.violationId)
    writer.name("violationUuid")
    nullableStringAdapter.toJson(writer, value_.violationUuid)
    writer.endObject()
  }
}
