/*
 * Configures the APM transaction and APM database detail screens from one class, chosen by the
 * type argument: 1 means transaction and any other value means database. The constructor picks the
 * title and query source for the superclass. It then fills every field from the matching branch:
 * tabs, analytics event, chart template, traces query, column headers, trace title and details
 * mapper. Both variants set hasCharts to true, so isTabEnabled enables index 1. Each getter
 * switches on type, but every branch returns the same field, so the result depends only on what
 * the constructor stored.
 */
package app.errors.model;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.ApmDatabaseTracesListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmDatabasesConfig;
import com.newrelic.domain.entity.ui.config.pillcharttrace.ApmTransactionsConfig;
import com.squareup.moshi.Moshi;

import java.util.List;

import analytics.AnalyticsEvents;
import kotlin.collections.CollectionsKt;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import app.query.EntityIssuesListQuery;

public final class MetricDataSource extends DetailScreenConfig {
  public final int type;

  public MetricDataSource(Moshi moshi, String name, int type) {
    // The type test is repeated here because the super call must come before any other statement.
    // Type 1 gives the transaction title and query source; anything else, such as 0, 2 or -1,
    // gives the database ones.
    super(name, type == 1
            ? "ApmTransactionDetail" : "ApmDatabaseDetail", ProductFeatures.APM,
        type == 1
            ? QuerySource.Feature.APM_TRANSACTIONS : QuerySource.Feature.APM_DATABASES);
    this.type = type;
    switch (type) {
      case 1:
        this.tabs = CollectionsKt.listOf("Charts", "Traces");
        this.chartConfig = AnalyticsEvents.APM_DETAIL_TRANSACTION_DETAIL_VIEW;
        this.hasCharts = true;
        this.chartsTemplate = "apm_transaction_detail_charts.json";
        this.tracesQuery = new EntityIssuesListQuery(moshi, 0);
        this.traces = ApmTransactionsConfig.columnHeaders;
        // The trace title is the first column header; first() throws on an empty header list.
        this.traceTitle = (String) CollectionsKt.first(this.traces);
        this.detailsSource = ApmTransactionsConfig.defaultDataSource;
        break;
      default:
        this.tabs =
            CollectionsKt.listOf("Charts", "Slow queries");
        this.chartConfig = AnalyticsEvents.APM_DETAIL_DATABASE_DETAIL_VIEW;
        this.hasCharts = true;
        this.chartsTemplate = "apm_database_detail_charts_template.json";
        this.tracesQuery = new ApmDatabaseTracesListQuery(moshi);
        this.traces = ApmDatabasesConfig.columnHeaders;
        this.traceTitle = (String) CollectionsKt.first(this.traces);
        // The transaction branch reads a static default mapper. This branch instead builds an
        // ApmDatabasesConfig from moshi and name and takes its dataSource.
        this.detailsSource =
            (new ApmDatabasesConfig(moshi, name)).dataSource;
    }
  }

  /**
   * These blank finals are declared after the constructor. Each is assigned exactly once in both
   * switch branches, as Java requires for final fields.
   */
  public final List tabs;
  public final MobileBreadcrumb chartConfig;
  public final boolean hasCharts;
  public final String chartsTemplate;
  public final EntityTracesListQuery tracesQuery;
  public final List traces;
  public final String traceTitle;
  public final TraceItemMapper detailsSource;

  /**
   * Every case returns the same field, so the switch does not change the result. Type 0 and
   * unknown types go to the default branch, the same as the other getters below.
   */
  @Override
  public final List getTabs() {
    switch (this.type) {
      case 0:
      default:
        return this.tabs;

      case 1:
        return this.tabs;
    }
  }

  @Override
  public final MobileBreadcrumb getChartConfig() {
    switch (this.type) {
      case 0:
      default:
        return this.chartConfig;

      case 1:
        return this.chartConfig;
    }
  }

  @Override
  public final boolean hasCharts() {
    switch (this.type) {
      case 0:
      default:
        return this.hasCharts;

      case 1:
        return this.hasCharts;
    }
  }

  @Override
  public final String getChartTemplate() {
    switch (this.type) {
      case 0:
      default:
        return this.chartsTemplate;

      case 1:
        return this.chartsTemplate;
    }
  }

  @Override
  public final EntityTracesListQuery getTracesQuery() {
    switch (this.type) {
      case 0:
      default:
        return this.tracesQuery;

      case 1:
        return this.tracesQuery;
    }
  }

  @Override
  public final List getTraces() {
    switch (this.type) {
      case 0:
      default:
        return this.traces;

      case 1:
        return this.traces;
    }
  }

  @Override
  public final String getTraceTitle() {
    switch (this.type) {
      case 0:
      default:
        return this.traceTitle;

      case 1:
        return this.traceTitle;
    }
  }

  @Override
  public final TraceItemMapper getDetailsSource() {
    switch (this.type) {
      case 0:
      default:
        return this.detailsSource;

      case 1:
        return this.detailsSource;
    }
  }
}
