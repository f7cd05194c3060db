/*
 * Configures the mobile issue detail screens: handled exceptions for type 1, HTTP errors for type
 * 2 and crashes for any other type. The constructor derives the title for the superclass and fills
 * each field from the matching branch. These are an Occurrences and Charts tab pair, an analytics
 * event, a chart template, an EntityIssuesListQuery built with a per-variant integer, the column
 * headers, the first header as trace title and a details mapper taken from a newly built config
 * object. hasCharts is not overridden, so it stays false and isTabEnabled enables index 0, the
 * Occurrences tab. The getters switch on type, but each branch returns the same field.
 */
package app.errors.model;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileCrashesConfig;
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileHandledExceptionsConfig;
import com.newrelic.domain.entity.ui.config.pillcharttrace.MobileHttpErrorsConfig;
import com.squareup.moshi.Moshi;

import java.util.List;

import analytics.AnalyticsEvents;
import kotlin.collections.CollectionsKt;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import app.query.EntityIssuesListQuery;

public final class PillDetailRequest extends DetailScreenConfig {
  public final int type;

  public PillDetailRequest(Moshi moshi, String name, int type) {
    // A nested ternary is used because the title must be ready before super runs. Type 1 gives
    // MobileHexDetail, 2 gives MobileHttpErrorDetail, and 0 or any other value gives
    // MobileCrashDetail. The feature and query source are the same for all three.
    super(name, type == 1
            ? "MobileHexDetail" : (type == 2 ? "MobileHttpErrorDetail" : "MobileCrashDetail"),
        ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL);
    this.type = type;
    switch (type) {
      case 1:
        this.tabs = CollectionsKt.listOf(new String[] {"Occurrences", "Charts"});
        this.chartConfig = AnalyticsEvents.MOBILE_DETAIL_HANDLED_EXCEPTION_DETAIL_VIEW;
        this.chartsTemplate = "mobile_hex_filtered_template.json";
        // The integer passed to EntityIssuesListQuery differs per variant: 2 here, 3 for HTTP
        // errors and 1 for crashes.
        this.tracesQuery = new EntityIssuesListQuery(moshi, 2);
        this.traces = MobileHandledExceptionsConfig.EXCEPTION_COLUMNS;
        // The trace title is the first column header; first() throws on an empty header list, and
        // the same holds in the other two branches.
        this.traceTitle = (String) kotlin.collections.CollectionsKt.first(this.traces);
        // Each branch builds its variant's config from moshi and name only to read its
        // chartSettings mapper.
        this.detailsSource = new MobileHandledExceptionsConfig(moshi, name).chartSettings;
        break;
      case 2:
        this.tabs = CollectionsKt.listOf(new String[] {"Occurrences", "Charts"});
        this.chartConfig = AnalyticsEvents.MOBILE_DETAIL_ERROR_DETAIL_VIEW;
        this.chartsTemplate = "mobile_{SORT_BY_KEY}_detail_template.json";
        this.tracesQuery = new EntityIssuesListQuery(moshi, 3);
        this.traces = MobileHttpErrorsConfig.ERROR_COLUMNS;
        this.traceTitle = (String) kotlin.collections.CollectionsKt.first(this.traces);
        this.detailsSource = new MobileHttpErrorsConfig(moshi, name).chartSettings;
        break;
      default:
        this.tabs = CollectionsKt.listOf(new String[] {"Occurrences", "Charts"});
        this.chartConfig = AnalyticsEvents.MOBILE_DETAIL_CRASH_DETAIL_VIEW;
        this.chartsTemplate = "mobile_crash_filtered_crash_template.json";
        this.tracesQuery = new EntityIssuesListQuery(moshi, 1);
        this.traces = MobileCrashesConfig.CRASH_COLUMNS;
        this.traceTitle = (String) kotlin.collections.CollectionsKt.first(this.traces);
        this.detailsSource = new MobileCrashesConfig(moshi, name).chartSettings;
    }
  }

  /**
   * These blank finals are each assigned once in every branch of the constructor switch.
   */
  public final List tabs;
  public final MobileBreadcrumb chartConfig;
  public final String chartsTemplate;
  public final EntityTracesListQuery tracesQuery;
  public final List traces;
  public final String traceTitle;
  public final TraceItemMapper detailsSource;

  /**
   * Cases 0, 1, 2 and default all return the same field, so the switch does not change the result;
   * the getters below follow the same pattern.
   */
  @Override
  public final List getTabs() {
    switch (this.type) {
      case 0:
        return this.tabs;

      case 1:
        return this.tabs;

      case 2:
      default:
        return this.tabs;
    }
  }

  @Override
  public final MobileBreadcrumb getChartConfig() {
    switch (this.type) {
      case 0:
        return this.chartConfig;

      case 1:
        return this.chartConfig;

      case 2:
      default:
        return this.chartConfig;
    }
  }

  @Override
  public final String getChartTemplate() {
    switch (this.type) {
      case 0:
        return this.chartsTemplate;

      case 1:
        return this.chartsTemplate;

      case 2:
      default:
        return this.chartsTemplate;
    }
  }

  @Override
  public final EntityTracesListQuery getTracesQuery() {
    switch (this.type) {
      case 0:
        return this.tracesQuery;

      case 1:
        return this.tracesQuery;

      case 2:
      default:
        return this.tracesQuery;
    }
  }

  @Override
  public final List getTraces() {
    switch (this.type) {
      case 0:
        return this.traces;

      case 1:
        return this.traces;

      case 2:
      default:
        return this.traces;
    }
  }

  @Override
  public final String getTraceTitle() {
    switch (this.type) {
      case 0:
        return this.traceTitle;

      case 1:
        return this.traceTitle;

      case 2:
      default:
        return this.traceTitle;
    }
  }

  @Override
  public final TraceItemMapper getDetailsSource() {
    switch (this.type) {
      case 0:
        return this.detailsSource;

      case 1:
        return this.detailsSource;

      case 2:
      default:
        return this.detailsSource;
    }
  }
}
