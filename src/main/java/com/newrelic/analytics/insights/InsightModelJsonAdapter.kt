/*
 * Converts InsightModel objects to and from JSON objects with Moshi, using one key per model
 * property. fromJson reads the keys in any order into local variables, using the options table to
 * map each name to an index. It builds the model through the primary constructor when event,
 * category and eventType were all read. Otherwise it uses Kotlin's default-argument constructor,
 * found by reflection and cached in constructorRef. It then sets the other properties on the new
 * instance only when their key was present. toJson writes every key in a fixed order, using the
 * String, Category or Long adapter obtained once from the Moshi instance.
 */
package com.newrelic.analytics.insights

import android.content.Context
import com.newrelic.analytics.insights.InsightModel.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance serves many reads and writes, and its only mutable state is constructorRef.
 */
public class InsightModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InsightModel>() {
  /**
   * The capacity of 34 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 12 for "InsightModel" and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("InsightModel").append(')') }


  /**
   * Each name's position in this list is the index selectName returns, so fromJson's when branches
   * 0 to 31 depend on this exact order; inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "category",
      "eventType", "buildType", "uuid", "osVersion", "applicationName", "appName", "bundleID",
      "appVersion", "deviceName", "deviceToken", "accountID", "customerAccountId", "userId",
      "regionCode", "notificationsEnabled", "notificationPayload", "exception", "accountName",
      "description", "workflow", "name", "device", "deviceManufacturer", "deviceModel",
      "newRelicAgent", "newRelicVersion", "widgetId", "firebaseUuid", "eventMetadata",
      "notificationId")

  /**
   * Used for every property that may hold null; a null it returns is stored as is.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "event")

  private val categoryAdapter: JsonAdapter<Category> = moshi.adapter(Category::class.java,
      emptySet(), "category")

  /**
   * Requested for the same String type as nullableStringAdapter; the difference is in how fromJson
   * treats the result, rejecting a null with Util.unexpectedNull for each property read through
   * this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventType")

  /**
   * Bound to primitive long; reads of accountID, customerAccountId and userId reject null, and
   * their results are boxed into the Long? locals of fromJson.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "accountID")

  @Volatile
  private var constructorRef: Constructor<InsightModel>? = null

  /**
   * Requires the reader to be at the start of a JSON object; missing keys leave their locals null
   * and unset, and a repeated key overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): InsightModel {
    // Bit i set means constructor parameter i takes its default: bit 0 the Context, bit 1 event,
    // bit 2 category, bit 3 eventType. Example: a body with only category and eventType gives -1
    // and 0xfffffffb and 0xfffffff7 = 0xfffffff3, so event and the Context keep their defaults.
    var mask0 = -1
    var event: String? = null
    var category: Category? = null
    var eventType: String? = null
    var buildType: String? = null
    // Each _set flag records that the key appeared, even with a JSON null, so an explicit null can
    // replace the model's initial value while an absent key keeps it.
    var buildType_set = false
    var uuid: String? = null
    var uuid_set = false
    var osVersion: String? = null
    var osVersion_set = false
    var applicationName: String? = null
    var appName: String? = null
    var bundleID: String? = null
    var bundleID_set = false
    var appVersion: String? = null
    var appVersion_set = false
    var deviceName: String? = null
    var deviceToken: String? = null
    var deviceToken_set = false
    var accountID: Long? = null
    var customerAccountId: Long? = null
    var userId: Long? = null
    var regionCode: String? = null
    var regionCode_set = false
    var notificationsEnabled: String? = null
    var notificationsEnabled_set = false
    var notificationPayload: String? = null
    var notificationPayload_set = false
    var exception: String? = null
    var exception_set = false
    var accountName: String? = null
    var accountName_set = false
    var description: String? = null
    var description_set = false
    var workflow: String? = null
    var workflow_set = false
    var name: String? = null
    var name_set = false
    var device: String? = null
    var device_set = false
    var deviceManufacturer: String? = null
    var deviceManufacturer_set = false
    var deviceModel: String? = null
    var deviceModel_set = false
    var newRelicAgent: String? = null
    var newRelicAgent_set = false
    var newRelicVersion: String? = null
    var newRelicVersion_set = false
    var widgetId: String? = null
    var widgetId_set = false
    var firebaseUuid: String? = null
    var firebaseUuid_set = false
    var eventMetadata: String? = null
    var eventMetadata_set = false
    var notificationId: String? = null
    var notificationId_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and consumes it on success; on -1 the
      // name is left unread, which is why that branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          event = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is passed to
          // the constructor instead of event's default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        1 -> {
          category = categoryAdapter.fromJson(reader)
          // category and eventType must be non-null when present; an explicit null fails the whole
          // read with a JsonDataException that names the JSON path.
          if (category == null) {
            throw Util.unexpectedNull("category", "category", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        2 -> {
          eventType = stringAdapter.fromJson(reader)
          if (eventType == null) {
            throw Util.unexpectedNull("eventType", "eventType", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        3 -> {
          buildType = nullableStringAdapter.fromJson(reader)
          buildType_set = true
        }
        4 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          uuid_set = true
        }
        5 -> {
          osVersion = nullableStringAdapter.fromJson(reader)
          osVersion_set = true
        }
        6 -> {
          // applicationName, appName, deviceName and the three long ids reject JSON null, so a
          // null local later means only that the key was absent, and no _set flag is needed.
          applicationName = stringAdapter.fromJson(reader)
          if (applicationName == null) {
            throw Util.unexpectedNull("applicationName", "applicationName", reader)
          }
        }
        7 -> {
          appName = stringAdapter.fromJson(reader)
          if (appName == null) {
            throw Util.unexpectedNull("appName", "appName", reader)
          }
        }
        8 -> {
          bundleID = nullableStringAdapter.fromJson(reader)
          bundleID_set = true
        }
        9 -> {
          appVersion = nullableStringAdapter.fromJson(reader)
          appVersion_set = true
        }
        10 -> {
          deviceName = stringAdapter.fromJson(reader)
          if (deviceName == null) {
            throw Util.unexpectedNull("deviceName", "deviceName", reader)
          }
        }
        11 -> {
          deviceToken = nullableStringAdapter.fromJson(reader)
          deviceToken_set = true
        }
        12 -> {
          accountID = longAdapter.fromJson(reader)
          if (accountID == null) {
            throw Util.unexpectedNull("accountID", "accountID", reader)
          }
        }
        13 -> {
          customerAccountId = longAdapter.fromJson(reader)
          if (customerAccountId == null) {
            throw Util.unexpectedNull("customerAccountId", "customerAccountId", reader)
          }
        }
        14 -> {
          userId = longAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "userId", reader)
          }
        }
        15 -> {
          regionCode = nullableStringAdapter.fromJson(reader)
          regionCode_set = true
        }
        16 -> {
          notificationsEnabled = nullableStringAdapter.fromJson(reader)
          notificationsEnabled_set = true
        }
        17 -> {
          notificationPayload = nullableStringAdapter.fromJson(reader)
          notificationPayload_set = true
        }
        18 -> {
          exception = nullableStringAdapter.fromJson(reader)
          exception_set = true
        }
        19 -> {
          accountName = nullableStringAdapter.fromJson(reader)
          accountName_set = true
        }
        20 -> {
          description = nullableStringAdapter.fromJson(reader)
          description_set = true
        }
        21 -> {
          workflow = nullableStringAdapter.fromJson(reader)
          workflow_set = true
        }
        22 -> {
          name = nullableStringAdapter.fromJson(reader)
          name_set = true
        }
        23 -> {
          device = nullableStringAdapter.fromJson(reader)
          device_set = true
        }
        24 -> {
          deviceManufacturer = nullableStringAdapter.fromJson(reader)
          deviceManufacturer_set = true
        }
        25 -> {
          deviceModel = nullableStringAdapter.fromJson(reader)
          deviceModel_set = true
        }
        26 -> {
          newRelicAgent = nullableStringAdapter.fromJson(reader)
          newRelicAgent_set = true
        }
        27 -> {
          newRelicVersion = nullableStringAdapter.fromJson(reader)
          newRelicVersion_set = true
        }
        28 -> {
          widgetId = nullableStringAdapter.fromJson(reader)
          widgetId_set = true
        }
        29 -> {
          firebaseUuid = nullableStringAdapter.fromJson(reader)
          firebaseUuid_set = true
        }
        30 -> {
          eventMetadata = nullableStringAdapter.fromJson(reader)
          eventMetadata_set = true
        }
        31 -> {
          notificationId = nullableStringAdapter.fromJson(reader)
          notificationId_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Construction starts only after the closing brace is consumed, so a later duplicate of any
    // key still counts.
    reader.endObject()
    // event, category and eventType were all read: only the context keeps its default
    return if (mask0 == 0xfffffff1.toInt()) {
      // The !! cannot throw here: the bits for category and eventType are cleared only after their
      // null checks passed.
      InsightModel(
        event = event,
        category = category!!,
        eventType = eventType!!
      ).apply {
        // Setting properties after construction keeps InsightModel's own initial value for any key
        // absent from the JSON, because this.x reads that value.
        this.buildType = if (buildType_set) buildType else this.buildType
        this.uuid = if (uuid_set) uuid else this.uuid
        this.osVersion = if (osVersion_set) osVersion else this.osVersion
        this.applicationName = applicationName ?: this.applicationName
        this.appName = appName ?: this.appName
        this.bundleID = if (bundleID_set) bundleID else this.bundleID
        this.appVersion = if (appVersion_set) appVersion else this.appVersion
        this.deviceName = deviceName ?: this.deviceName
        this.deviceToken = if (deviceToken_set) deviceToken else this.deviceToken
        this.accountID = accountID ?: this.accountID
        this.customerAccountId = customerAccountId ?: this.customerAccountId
        this.userId = userId ?: this.userId
        this.regionCode = if (regionCode_set) regionCode else this.regionCode
        this.notificationsEnabled = if (notificationsEnabled_set) notificationsEnabled else
            this.notificationsEnabled
        this.notificationPayload = if (notificationPayload_set) notificationPayload else
            this.notificationPayload
        this.exception = if (exception_set) exception else this.exception
        this.accountName = if (accountName_set) accountName else this.accountName
        this.description = if (description_set) description else this.description
        this.workflow = if (workflow_set) workflow else this.workflow
        this.name = if (name_set) name else this.name
        this.device = if (device_set) device else this.device
        this.deviceManufacturer = if (deviceManufacturer_set) deviceManufacturer else
            this.deviceManufacturer
        this.deviceModel = if (deviceModel_set) deviceModel else this.deviceModel
        this.newRelicAgent = if (newRelicAgent_set) newRelicAgent else this.newRelicAgent
        this.newRelicVersion = if (newRelicVersion_set) newRelicVersion else this.newRelicVersion
        this.widgetId = if (widgetId_set) widgetId else this.widgetId
        this.firebaseUuid = if (firebaseUuid_set) firebaseUuid else this.firebaseUuid
        this.eventMetadata = if (eventMetadata_set) eventMetadata else this.eventMetadata
        this.notificationId = if (notificationId_set) notificationId else this.notificationId
      }
    } else {
      // The parameter list mirrors the synthetic constructor Kotlin emits for default arguments:
      // the declared parameters, then an int bit mask and a DefaultConstructorMarker.
      val localConstructor: Constructor<InsightModel> = this.constructorRef ?:
          InsightModel::class.java.getDeclaredConstructor(Context::class.java, String::class.java,
          Category::class.java, String::class.java, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Null is passed for the Context and for the trailing marker; bit 0 of mask0 is never
      // cleared, so the constructor uses the Context's default instead of this null.
      localConstructor.newInstance(
          null,
          event,
          category,
          eventType,
          mask0,
          null
      ).apply {
        // Same property overlay as the primary-constructor branch; both must change together when
        // a property is added.
        this.buildType = if (buildType_set) buildType else this.buildType
        this.uuid = if (uuid_set) uuid else this.uuid
        this.osVersion = if (osVersion_set) osVersion else this.osVersion
        this.applicationName = applicationName ?: this.applicationName
        this.appName = appName ?: this.appName
        this.bundleID = if (bundleID_set) bundleID else this.bundleID
        this.appVersion = if (appVersion_set) appVersion else this.appVersion
        this.deviceName = deviceName ?: this.deviceName
        this.deviceToken = if (deviceToken_set) deviceToken else this.deviceToken
        this.accountID = accountID ?: this.accountID
        this.customerAccountId = customerAccountId ?: this.customerAccountId
        this.userId = userId ?: this.userId
        this.regionCode = if (regionCode_set) regionCode else this.regionCode
        this.notificationsEnabled = if (notificationsEnabled_set) notificationsEnabled else
            this.notificationsEnabled
        this.notificationPayload = if (notificationPayload_set) notificationPayload else
            this.notificationPayload
        this.exception = if (exception_set) exception else this.exception
        this.accountName = if (accountName_set) accountName else this.accountName
        this.description = if (description_set) description else this.description
        this.workflow = if (workflow_set) workflow else this.workflow
        this.name = if (name_set) name else this.name
        this.device = if (device_set) device else this.device
        this.deviceManufacturer = if (deviceManufacturer_set) deviceManufacturer else
            this.deviceManufacturer
        this.deviceModel = if (deviceModel_set) deviceModel else this.deviceModel
        this.newRelicAgent = if (newRelicAgent_set) newRelicAgent else this.newRelicAgent
        this.newRelicVersion = if (newRelicVersion_set) newRelicVersion else this.newRelicVersion
        this.widgetId = if (widgetId_set) widgetId else this.widgetId
        this.firebaseUuid = if (firebaseUuid_set) firebaseUuid else this.firebaseUuid
        this.eventMetadata = if (eventMetadata_set) eventMetadata else this.eventMetadata
        this.notificationId = if (notificationId_set) notificationId else this.notificationId
      }
    }
  }

  /**
   * Writes all 32 keys on every call, in the order of options; keys that fromJson skipped as
   * unknown are not reproduced.
   */
  override fun toJson(writer: JsonWriter, value: InsightModel?) {
    // Rejects a null model instead of writing JSON null; wrapping the adapter with nullSafe()
    // handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    nullableStringAdapter.toJson(writer, value.event)
    writer.name("category")
    categoryAdapter.toJson(writer, value.category)
    writer.name("eventType")
    stringAdapter.toJson(writer, value.eventType)
    writer.name("buildType")
    nullableStringAdapter.toJson(writer, value.buildType)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value.uuid)
    writer.name("osVersion")
    nullableStringAdapter.toJson(writer, value.osVersion)
    writer.name("applicationName")
    stringAdapter.toJson(writer, value.applicationName)
    writer.name("appName")
    stringAdapter.toJson(writer, value.appName)
    writer.name("bundleID")
    nullableStringAdapter.toJson(writer, value.bundleID)
    writer.name("appVersion")
    nullableStringAdapter.toJson(writer, value.appVersion)
    writer.name("deviceName")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("deviceToken")
    nullableStringAdapter.toJson(writer, value.deviceToken)
    writer.name("accountID")
    longAdapter.toJson(writer, value.accountID)
    writer.name("customerAccountId")
    longAdapter.toJson(writer, value.customerAccountId)
    writer.name("userId")
    longAdapter.toJson(writer, value.userId)
    writer.name("regionCode")
    nullableStringAdapter.toJson(writer, value.regionCode)
    writer.name("notificationsEnabled")
    nullableStringAdapter.toJson(writer, value.notificationsEnabled)
    writer.name("notificationPayload")
    nullableStringAdapter.toJson(writer, value.notificationPayload)
    writer.name("exception")
    nullableStringAdapter.toJson(writer, value.exception)
    writer.name("accountName")
    nullableStringAdapter.toJson(writer, value.accountName)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("workflow")
    nullableStringAdapter.toJson(writer, value.workflow)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("device")
    nullableStringAdapter.toJson(writer, value.device)
    writer.name("deviceManufacturer")
    nullableStringAdapter.toJson(writer, value.deviceManufacturer)
    writer.name("deviceModel")
    nullableStringAdapter.toJson(writer, value.deviceModel)
    writer.name("newRelicAgent")
    nullableStringAdapter.toJson(writer, value.newRelicAgent)
    writer.name("newRelicVersion")
    nullableStringAdapter.toJson(writer, value.newRelicVersion)
    writer.name("widgetId")
    nullableStringAdapter.toJson(writer, value.widgetId)
    writer.name("firebaseUuid")
    nullableStringAdapter.toJson(writer, value.firebaseUuid)
    writer.name("eventMetadata")
    nullableStringAdapter.toJson(writer, value.eventMetadata)
    writer.name("notificationId")
    nullableStringAdapter.toJson(writer, value.notificationId)
    writer.endObject()
  }
}
