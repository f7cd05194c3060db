/*
 * Base for every detail screen configuration. It holds the name, title, product feature and query
 * source that subclasses pass in. It also supplies defaults that subclasses may override: no
 * charts, no chart template, the shared default trace mapper, an empty trace list, no traces query
 * and an empty trace title. Subclasses must supply the tabs and the analytics event.
 */
package app.errors.model;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityTracesListQuery;

import java.util.List;

import java.util.Collections;

import app.entity.trace.BareTraceItemMapper;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

public abstract class DetailScreenConfig {
  public final String name;
  public final String title;
  public final ProductFeatures category;
  public final QuerySource.Feature querySource;
  public final List emptyTraces = Collections.emptyList();
  public final BareTraceItemMapper defaultFilter = BareTraceItemMapper.instance;

  public DetailScreenConfig(String name, String title,
      ProductFeatures category, QuerySource.Feature querySource) {
    this.name = name;
    this.title = title;
    this.category = category;
    this.querySource = querySource;
  }

  public abstract MobileBreadcrumb getChartConfig();

  public boolean hasCharts() {
    return false;
  }

  public String getChartTemplate() {
    return null;
  }

  public abstract List<String> getTabs();

  public TraceItemMapper getDetailsSource() {
    return defaultFilter;
  }

  public List getTraces() {
    return emptyTraces;
  }

  public EntityTracesListQuery getTracesQuery() {
    return null;
  }

  public String getTraceTitle() {
    return "";
  }

  /**
   * Exactly one index is enabled: 0 when the screen has no charts, 1 when it has. For example, a
   * screen with tabs Charts and Traces and hasCharts true enables only index 1, and any other
   * index is false.
   */
  public final boolean isTabEnabled(int index) {
    return (index == 0 && !hasCharts()) || (index == 1 && hasCharts());
  }
}
