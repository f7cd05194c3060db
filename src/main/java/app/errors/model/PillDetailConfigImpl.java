/*
 * Configures chart-only detail screens. The int constructor covers APM external services and
 * browser Ajax. The String constructor covers mobile HTTP requests, and the boolean constructor
 * covers browser page views. Each constructor sets type (the caller's value for the int form,
 * fixed 3 or 2 for the others), a single Charts tab, an analytics event, hasCharts true and a
 * chart template file name. No traces query, trace list or trace title is set here, so those
 * getters return the base class defaults.
 */
package app.errors.model;

import com.newrelic.api.QuerySource;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import analytics.AnalyticsEvents;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

public final class PillDetailConfigImpl extends DetailScreenConfig {
  public final int type;

  public PillDetailConfigImpl(Moshi moshi, String name, int type) {
    // Type 1 selects the browser Ajax title, the browser feature and the browser detail query
    // source; any other value selects APM external services.
    super(name, type == 1
            ? "BrowserAjaxDetail" : "ApmExternalServicesDetail",
        type == 1
            ? ProductFeatures.BROWSER : ProductFeatures.APM,
        type == 1
            ? QuerySource.Feature.BROWSER_DETAIL
            : QuerySource.Feature.APM_EXTERNAL_SERVICES);
    this.type = type;
    switch (type) {
      case 1:
        this.tabs = Collections.singletonList("Charts");
        this.chartConfig = AnalyticsEvents.BROWSER_DETAIL_AJAX_DETAIL_VIEW;
        this.hasCharts = true;
        this.chartsTemplate = "browser_ajax_detail_template.json";
        break;
      default:
        this.tabs = Collections.singletonList("Charts");
        this.chartConfig = AnalyticsEvents.APM_DETAIL_EXTERNAL_SERVICES_DETAIL_VIEW;
        this.hasCharts = true;
        this.chartsTemplate = "apm_external_services_detail_template.json";
    }
  }
  /**
   * This constructor's type is always 3, which the getters handle in their 3/default branch.
   */
  public PillDetailConfigImpl(Moshi moshi, String name, String sortBy) {
    super(name, "MobileHttpRequestDetail", ProductFeatures.MOBILE,
        QuerySource.Feature.MOBILE_DETAIL);
    this.type = 3;
    this.tabs = Collections.singletonList("Charts");
    this.chartConfig = AnalyticsEvents.MOBILE_DETAIL_HTTP_REQUESTS_FILTERED_VIEW;
    this.hasCharts = true;
    String sortByPath = "mobile_apm_http_requests_{SORT_BY_KEY}_detail_charts.json";
    // The sort key replaces every occurrence of the placeholder, matching case exactly. For
    // example, sortBy "count" gives mobile_apm_http_requests_count_detail_charts.json.
    String template = kotlin.text.StringsKt.replace(sortByPath, "{SORT_BY_KEY}", sortBy, false);
    this.chartsTemplate = template;
  }

  public PillDetailConfigImpl(Moshi moshi, String name, boolean isSpa) {
    super(name, "BrowserPageViewsDetail", ProductFeatures.BROWSER,
        QuerySource.Feature.BROWSER_DETAIL);
    this.type = 2;
    this.tabs = Collections.singletonList("Charts");
    this.chartConfig = AnalyticsEvents.BROWSER_DETAIL_PAGE_VIEWS_DETAIL_VIEW;
    this.hasCharts = true;
    // isSpa only switches the chart template; the title, tab and analytics event are the same for
    // both.
    this.chartsTemplate = isSpa
        ? "browser_page_views_detail_spa_charts_template.json" : "browser_page_views_detail_charts_template.json";
  }

  /**
   * These blank finals are assigned once in each of the three constructors.
   */
  public final List tabs;
  public final MobileBreadcrumb chartConfig;
  public final boolean hasCharts;
  public final String chartsTemplate;

  /**
   * All branches return the same field. Type 3 and unknown types share the default branch, and the
   * three getters below follow the same pattern.
   */
  @Override
  public final List getTabs() {
    switch (this.type) {
      case 0:
        return this.tabs;

      case 1:
        return this.tabs;

      case 2:
        return this.tabs;

      case 3:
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
        return this.chartConfig;

      case 3:
      default:
        return this.chartConfig;
    }
  }

  @Override
  public final boolean hasCharts() {
    switch (this.type) {
      case 0:
        return this.hasCharts;

      case 1:
        return this.hasCharts;

      case 2:
        return this.hasCharts;

      case 3:
      default:
        return this.hasCharts;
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
        return this.chartsTemplate;

      case 3:
      default:
        return this.chartsTemplate;
    }
  }
}
