/*
 * Configures a browser page views view whose choices depend on one flag, spaEnabled, which picks
 * the attribute provider, the chart template, the list of sort options and the default sort. The
 * constructor hands this to the lazy pill list, group-by and group-by query initializers and to
 * the RegexBarChartMapper, so those objects can reach the config's settings. The lazies defer
 * their work until first access. No traces query is offered, and the chart mapper is exposed
 * through getDefaultConfig while getChartSettings keeps the base default.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvents;
import app.entity.trace.PillChartMapper;
import app.entity.trace.RegexBarChartMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.SortByModel;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import entity.templates.PageViewsAttributeProvider;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.Regex;

public final class BrowserPageViewsConfig extends EntityPillChartTraceConfig {
    public final boolean spaEnabled;
    public final MobileBreadcrumb sortOrder;
    public final PageViewsAttributeProvider provider;
    public final kotlin.Lazy groupByQuery;
    public final kotlin.Lazy pillListQuery;
    public final List tabLabels;
    public final List<SortByModel> activeSortOptions;
    public final List<SortByModel> secondarySortOptions;
    public final List<SortByModel> sortOptions;
    public final SortByModel defaultSort;
    public final Regex titleRegex;
    public final RegexBarChartMapper chartSettings;
    public final kotlin.Lazy defaultGroupBy;
    public final String templateName;

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getTemplateName() {
        return this.templateName;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final GroupBy getGroupBy() {
        // Built on first call by an initializer that holds this. Deferring it means any field the
        // initializer reads is already assigned, unless getGroupBy runs inside the constructor.
        return (GroupBy) this.defaultGroupBy.getValue();
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final SortByModel getSortBy() {
        return this.defaultSort;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final BaseEntityAttributeProvider getProvider() {
        return this.provider;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityGroupByQuery getGroupByQuery() {
        return (EntityGroupByQuery) this.groupByQuery.getValue();
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final MobileBreadcrumb getSortOrder() {
        return this.sortOrder;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityPillListQuery getPillListQuery() {
        return (EntityPillListQuery) this.pillListQuery.getValue();
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final PillChartMapper getDefaultConfig() {
        // Overrides getDefaultConfig, not getChartSettings, so getChartSettings still returns the
        // base BareTraceItemMapper instance.
        return this.chartSettings;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final List getSortByOptions() {
        return this.activeSortOptions;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final List getTabLabels() {
        return this.tabLabels;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityTracesListQuery getTracesQuery() {
        // There is no traces list for page views, so callers get null here and must check it
        // before use.
        return null;
    }

    public BrowserPageViewsConfig(Moshi moshi, String title, boolean spaEnabled) {
        super(title, "BrowserPageViews", ProductFeatures.BROWSER, QuerySource.Feature.BROWSER_DETAIL);
        // Assigned first because the sort choices further down read this.spaEnabled.
        this.spaEnabled = spaEnabled;
        this.tabLabels = CollectionsKt.listOf(new String[]{"Page views", "Charts"});
        this.sortOrder = AnalyticsEvents.BROWSER_DETAIL_PAGE_VIEWS_DETAIL_VIEW;
        this.pillListQuery = kotlin.LazyKt.lazy(new BrowserEntityPageViewsConfigPillListQueryObject(moshi, this));
        this.defaultGroupBy = kotlin.LazyKt.lazy(new BrowserEntityPageViewsConfigDefaultGroupBy(this));
        this.groupByQuery = kotlin.LazyKt.lazy(new BrowserEntityPageViewsConfigGroupByQueryObject(moshi, this));
        this.provider = new PageViewsAttributeProvider(spaEnabled);
        // When spaEnabled is true the SPA page views template is chosen; when it is false the
        // plain page views template is chosen.
        String template;
        if (spaEnabled) {
            template = "browser_spa_pageviews_template.json";
        } else if (spaEnabled) {
            throw new NoWhenBranchMatchedException();
        } else {
            template = "browser_pageviews_template.json";
        }
        this.templateName = template;
        // Each SortByModel holds a key, a label, an aggregate expression and a unit. The * 1000
        // factor pairs with ms, so an average duration of 0.25 becomes 250.
        SortByModel averageResponseTime = new SortByModel("average_response_time", "Average response time", "average(duration) * 1000", "ms");
        SortByModel medianResponseTime = new SortByModel("median_response_time", "Median response time", "percentile(duration, 50) * 1000", "ms");
        SortByModel throughput = new SortByModel("throughput", "Throughput (per min)", "rate(count(*), 1 minute)", "");
        SortByModel timeConsuming = new SortByModel("time_consuming", "Most time consuming", "sum(duration)", "%");
        // Index order matters: when this list is active, defaultSort takes index 2, which is
        // throughput.
        this.sortOptions = CollectionsKt.listOf(new SortByModel[]{averageResponseTime, medianResponseTime, throughput, timeConsuming});
        // When this list is active, its first entry, total_load_time, becomes the default sort.
        this.secondarySortOptions = CollectionsKt.listOf(new SortByModel[]{new SortByModel("total_load_time", "% of total load time", "sum(duration)", "%"), new SortByModel("average_load_time", "Average page load time", "average(duration) * 1000", "ms"), new SortByModel("throughput", "Throughput (per min)", "rate(count(*), 1 minute)", "")});
        // With spaEnabled the four-item list is used; otherwise the three-item load-time list is
        // used. getSortByOptions returns whichever list is chosen here.
        this.activeSortOptions = this.spaEnabled ? this.sortOptions : this.secondarySortOptions;
        // With spaEnabled true, get(2) of the four options gives throughput; with it false, the
        // first of the three gives total_load_time. get(2) needs at least three entries or it
        // throws IndexOutOfBoundsException.
        this.defaultSort = this.spaEnabled ? this.activeSortOptions.get(2) : CollectionsKt.first(this.activeSortOptions);
        // An optional http or https scheme is skipped, and title needs a dot and runs up to an
        // optional :port. subtitle needs a slash and at least one more character, so a value with
        // no path after the host does not match. Because the first .+ is greedy, title extends
        // through the last dot that is still followed by a later slash: a.b/c.d/e gives title
        // a.b/c.d and subtitle /e.
        this.titleRegex = new Regex("(?:https?://)?(?<title>.+\\..+?)(?::\\d*)?(?<subtitle>/.+)");
        // Created last, after titleRegex and the sort fields are set, so anything the mapper reads
        // from this while being constructed sees their final values.
        this.chartSettings = new RegexBarChartMapper(this);
    }
}
