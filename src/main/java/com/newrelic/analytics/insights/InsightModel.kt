/*
 * Builds one JSON event record, serialized by Moshi, that describes the device, OS and app, and
 * posts it to an insights service. Construction fills the device and app fields from
 * android.os.Build and DeviceInfo. Callers then set the per-event fields and call recordEvent.
 * recordEvent stamps the stored UUID, shortens the device token and sends the model as a one-item
 * list on a background IO coroutine with retries. The timestamp is fixed when the object is built,
 * not when it is sent.
 */
package com.newrelic.analytics.insights

import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.device.DeviceInfo
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import preferences.DashboardPreferences
import java.util.Locale

@JsonClass(generateAdapter = true)
@Keep
class InsightModel(
  @Json(ignore = true) val context: Context? = null,
  @Json var event: String? = null,
  @Json var category: Category? = Category.Custom,
  @Json val eventType: String? = "MobileBreadcrumb",
) {
  @Json var accountName: String? = null
  @Json var bundleID: String? = null
  @Json var description: String? = null
  @Json var deviceToken: String? = null
  @Json var eventMetadata: String? = null
  @Json var exception: String? = null
  @Json var firebaseUuid: String? = null
  @Json var name: String? = null
  @Json var notificationId: String? = null
  @Json var notificationPayload: String? = null
  @Json var notificationsEnabled: String? = null
  @Json var regionCode: String? = null
  @Json var userId: Long = 0
  @Json var uuid: String? = null
  @Json var widgetId: String? = null
  @Json var workflow: String? = null

  /**
   * Only the secondary constructor sets this and customerAccountId, both to the same value;
   * otherwise both stay 0.
   */
  @Json var accountID: Long = 0
  @Json var customerAccountId: Long = 0

  /**
   * Delegates to the primary constructor, so eventType keeps "MobileBreadcrumb" and the init block
   * has already run before the account ids are assigned.
   */
  constructor(
    context: Context?,
    event: String?,
    category: Category?,
    accountId: Long,
  ) : this(context, event, category) {
    accountID = accountId
    customerAccountId = accountId
  }

  @Json var buildType: String? = null

  @Json var osVersion: String? = null

  /**
   * Captured at construction, so a delayed or retried send still carries the creation time.
   */
  @Json val timestamp: Long = System.currentTimeMillis()

  @Json var applicationName: String? = null

  @Json var appName: String? = null

  @Json var deviceName: String? = null

  @Json
  val osName: String? = "Android"

  @Json var newRelicAgent: String? = "AndroidAgent"

  @Json var newRelicVersion: String? = null

  @Json var deviceModel: String? = null

  @Json var deviceManufacturer: String? = null

  @Json var device: String? = null

  @Json val deviceType: String? = Build.BRAND

  @Json var appVersion: String? = null

  /**
   * eventName differs from the constant name for AppStarted and AppClosed, where it contains a
   * space.
   */
  @Keep
  enum class Category(val eventName: String) {
    Notification("Notification"),
    Custom("Custom"),
    MobileWidget("MobileWidget"),
    AppStarted("App Started"),
    AppClosed("App Closed");
  }

  /**
   * Declared after every property, so it runs after their initializers and its assignments
   * overwrite them, such as deviceName going from "" to the DeviceInfo value.
   */
  init {
    buildType = "release"
    osVersion = Build.VERSION.RELEASE
    applicationName = "Example Monitor"
    appName = "Example Monitor"
    deviceName = ""
    newRelicAgent = "AndroidAgent"
    buildType = "release"
    newRelicVersion = "7.6.10"
    deviceName = DeviceInfo.getDeviceName()
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // The model is capitalized only when it already contains the manufacturer prefix
    deviceModel =
      if (model.startsWith(manufacturer, false)) {
        model.replaceFirstChar {
          if (it.isLowerCase()) {
            it.titlecase(
              Locale.getDefault(),
            )
          } else {
            it.toString()
          }
        }
      } else {
        model
      }
    // startsWith is case-sensitive, and exactly one of the two fields gets capitalized:
    // manufacturer "motorola" with model "motorola edge" gives "Motorola edge" and "motorola",
    // while "samsung" with "SM-G991B" gives "SM-G991B" and "Samsung".
    deviceManufacturer =
      if (!model.startsWith(manufacturer, false)) {
        manufacturer.replaceFirstChar {
          if (it.isLowerCase()) {
            it.titlecase(
              Locale.getDefault(),
            )
          } else {
            it.toString()
          }
        }
      } else {
        manufacturer
      }
    device = deviceName
    osVersion = Build.VERSION.RELEASE
    // buildType is always "release" by this point, so the name always ends in "Production".
    appName = "Example Monitor for Android - " + if (buildType == "release") "Production" else "Dev"
    try {
      appVersion = "5.41.7"
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Mutates this instance, then returns at once; the send happens later. Failures after all
   * retries are only logged. A token of 12 characters or fewer, or a null token, is left
   * unchanged.
   */
  fun recordEvent(
    insertKey: String,
    service: InsightsService,
    prefs: DashboardPreferences?,
  ) {
    // A null prefs or a null stored UUID both yield "no uuid".
    firebaseUuid = prefs?.firebaseUuid ?: "no uuid"
    uuid = firebaseUuid
    // Only the first 12 characters of the token are reported
    deviceToken =
      deviceToken?.takeIf { it.length > 12 }?.substring(0, 12)
        ?: deviceToken
    // A new scope is made on each call and is not tied to any lifecycle, so the send can outlive
    // the caller.
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
      try {
        HttpRetry.retryCall(times = 3, initialDelay = 1000L, factor = 2.0) {
          // The headers are built inside the retried block, so every attempt builds them again.
          val headers =
            buildQueryHeaders(
              ProductFeatures.MOBILE_APP,
              QuerySource.Feature.ACCOUNT_INFO,
            )
          // this@InsightModel names the model, not the coroutine scope.
          service.postDataToInsights(headers, insertKey, listOf(this@InsightModel))
        }
      } catch (t: Throwable) {
        // Any Throwable is wrapped in an Exception before it is passed to the logger.
        NRLogger.logError("InsightModel:recordEvent", Exception(t))
      }
    }
  }
}
