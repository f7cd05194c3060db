/*
 * Configures the detail screen for a browser JavaScript error, in the same shape as the APM error
 * screen. A fixed title, the browser feature and the browser detail query source go to
 * DetailScreenConfig. The constructor sets the analytics event, a single Traces tab, the
 * JavaScript errors list query and its columns. It also replaces the base class's default details
 * mapper with the chart settings of a BrowserJsErrorsConfig built from the same Moshi instance and
 * name.
 */
package app.errors.model;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.JavaScriptErrorsListQuery;
import com.newrelic.domain.entity.ui.config.pillcharttrace.BrowserJsErrorsConfig;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import analytics.AnalyticsEvents;
import app.entity.trace.TraceByMessageMapper;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

public final class BrowserJsErrorDetailConfig extends DetailScreenConfig {
  /**
   * With hasCharts left false, isTabEnabled enables index 0, this single Traces tab.
   */
  public final List tracesTab = Collections.singletonList("Traces");
  public final MobileBreadcrumb chartConfig;
  public final JavaScriptErrorsListQuery tracesQuery;
  public final List traces;
  public final String traceTitle;
  public final TraceByMessageMapper detailsSource;

  public BrowserJsErrorDetailConfig(Moshi moshi, String name) {
    super(name, "BrowserJsErrorDetail",
        ProductFeatures.BROWSER, QuerySource.Feature.BROWSER_DETAIL);
    this.chartConfig = AnalyticsEvents.BROWSER_DETAIL_JS_ERROR_DETAIL_VIEW;
    this.tracesQuery = new JavaScriptErrorsListQuery(moshi);
    this.traces = BrowserJsErrorsConfig.ERROR_COLUMNS;
    // The first column header becomes the trace title; an empty column list would make first()
    // throw.
    this.traceTitle = (String) kotlin.collections.CollectionsKt.first(this.traces);
    // A BrowserJsErrorsConfig is built here only to read its chartSettings mapper, which
    // getDetailsSource then returns instead of the base default.
    this.detailsSource = (new BrowserJsErrorsConfig(moshi, name))
        .chartSettings;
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

  @Override
  public final TraceItemMapper getDetailsSource() {
    return (TraceItemMapper)this.detailsSource;
  }
}
