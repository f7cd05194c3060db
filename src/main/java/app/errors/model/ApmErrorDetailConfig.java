/*
 * Configures the detail screen for an APM error. It passes a fixed title, the APM product feature
 * and the APM errors query source up to DetailScreenConfig. The constructor then fixes the
 * analytics event, a single Traces tab, the error traces list query and its column headers. The
 * getters only return what the constructor stored, so an instance never changes once built.
 */
package app.errors.model;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.ApmErrorTracesListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmErrorsConfig;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import analytics.AnalyticsEvents;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

public final class ApmErrorDetailConfig extends DetailScreenConfig {
  /**
   * hasCharts stays false from the base class, so isTabEnabled enables index 0, the only tab in
   * this list.
   */
  public final List tracesTab = Collections.singletonList("Traces");
  public final MobileBreadcrumb chartConfig;
  public final ApmErrorTracesListQuery tracesQuery;
  public final List traces;
  public final String traceTitle;

  public ApmErrorDetailConfig(Moshi moshi, String name) {
    super(name, "ApmErrorDetail", ProductFeatures.APM, QuerySource.Feature.APM_ERRORS);
    this.chartConfig = AnalyticsEvents.APM_DETAIL_ERROR_TRACE_DETAIL_VIEW;
    this.tracesQuery = new ApmErrorTracesListQuery(moshi);
    this.traces = ApmErrorsConfig.columnHeaders;
    // The trace title is the first column header; CollectionsKt.first throws if the header list is
    // empty.
    this.traceTitle = (String) kotlin.collections.CollectionsKt.first(this.traces);
  }

  @Override
  public final MobileBreadcrumb getChartConfig() {
    return this.chartConfig;
  }

  @Override
  public final List getTabs() {
    return this.tracesTab;
  }

  @Override
  public final EntityTracesListQuery getTracesQuery() {
    return (EntityTracesListQuery)this.tracesQuery;
  }

  @Override
  public final List getTraces() {
    return this.traces;
  }

  @Override
  public final String getTraceTitle() {
    return this.traceTitle;
  }
}
