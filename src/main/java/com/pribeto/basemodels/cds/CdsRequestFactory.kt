/*
 * Builds CDS request data from widget configuration. getCdsWidgetRequest turns a WidgetConfigData
 * into a CdsWidgetRequest, choosing the NRQL, duration, account and metadata. getCdsUrl and getUrl
 * pick the endpoint path from a raw configuration map. The object holds no state, so its methods
 * can be called in any order.
 */
package com.pribeto.basemodels.cds

import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.WidgetConfigData
import com.pribeto.basemodels.nrql.NrqlQueryBuilder
import java.util.Locale

/**
 * provides methods for creating specific types of CdsRequests.
 */
public object CdsRequestFactory {
  public fun getCdsWidgetRequest(
    configData: WidgetConfigData,
    accId: Long?,
    // five hours back
    beginTime: Long = System.currentTimeMillis() - 18_000_000L,
    endTime: Long = -1L,
    duration: Long = -1L,
    includeRaw: Boolean = false,
    dashboardID: String? = null,
    vizType: VisualizationType? = null,
  ): CdsWidgetRequest {
    val nrqlQuery = NrqlQueryBuilder.createNrqlForRequest(configData.nrql, configData.nrqlFilters)

    // A positive duration argument wins. Otherwise, when both begin and end are positive, -1 is
    // used. Otherwise the config duration applies, falling back to the argument. Example: duration
    // -1, endTime -1, config duration 3600 gives 3600.
    val durationSeconds =
      if (duration > 0L) duration
      else if (endTime > 0L && beginTime > 0L) -1L else configData.duration ?: duration

    // Metadata is built only when dashboardID and vizType are both non-null, and the dashboard ID
    // fills two of its fields.
    val metadata =
      dashboardID
        ?.let {
          vizType?.let { vizType ->
            Metadata(vizType.name, dashboardID, dashboardID, "dashboards.detail")
          }
        }
    // The first NRQL entry's account ID overrides accId. accId is used when there are no entries
    // or that ID is null.
    val accountId = configData.nrql?.getOrNull(0)?.account_id ?: accId

    return CdsWidgetRequest(
      nrql = nrqlQuery,
      metadata = metadata,
      duration = durationSeconds,
      begin_time = beginTime,
      end_time = endTime,
      agent_ids = ArrayList(configData.entityIds ?: listOf()),
      account_id = accountId,
      order_by = configData.orderBy,
      facet = configData.facet?.filter { !it.isNullOrEmpty() }?.joinToString(","),
      limit = configData.limit,
      metrics = configData.metrics,
      compare_with = configData.compareWith,
      rawMetricName = configData.rawMetricName,
      includeRaw = includeRaw,
    )
  }

  public fun getCdsUrl(
    rawConfiguration: Map<String, Any?>,
    cdsMetricsUrl: String,
    cdsNrqlUrl: String,
  ): String {
    val config = rawConfiguration
    val legacyType = (config["type"] as? String)?.asLegacyMetricType()
    val metrics = config["metrics"] as? List<*>
    // A type string that maps to a legacy metric type wins and gives /v1/charts/ plus its
    // lowercased name, with Locale.ROOT keeping that independent of device locale. Otherwise a
    // metrics list selects the metrics URL, else the NRQL URL.
    return if (legacyType != null) "/v1/charts/${legacyType.legacyName.lowercase(
           Locale.ROOT)}"
    else if (metrics != null) cdsMetricsUrl else cdsNrqlUrl
  }

  /**
   * Same selection as getCdsUrl, read from the widget's rawConfiguration.
   */
  public fun getUrl(widget: Widget, cdsMetricsUrl: String, cdsNrqlUrl: String): String {
    val config = widget.rawConfiguration
    val legacyType = (config["type"] as? String)?.asLegacyMetricType()
    val metrics = config["metrics"] as? List<*>
    return if (legacyType != null) "/v1/charts/${legacyType.legacyName.lowercase(
           Locale.ROOT)}"
    else if (metrics != null) cdsMetricsUrl else cdsNrqlUrl
  }
}
