/*
 * Supplies the fixed settings for a browser JavaScript errors view: tab labels, error pill
 * columns, a group-by on error message, a chart template name and three queries. The constructor
 * passes the title and a browser feature pair up to EntityPillChartTraceConfig and then fills
 * every field. The three queries are wrapped in kotlin lazies built from moshi, so none is created
 * until its getter first runs. After construction the getters only hand back these fields, so an
 * instance holds no changing state.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvents;
import app.entity.trace.TraceByMessageMapper;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.api.QuerySource;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.EntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class BrowserJsErrorsConfig extends EntityPillChartTraceConfig {
    /**
     * Static, so every instance's columnNames points at this one list. Its first entry, Error
     * count, becomes the default pill, so reordering the list changes that default.
     */
    public static final List ERROR_COLUMNS = CollectionsKt.listOf(new String[]{"Error count", "Error message", "First occurrence", "Last occurrence"});

    public final MobileBreadcrumb sortOrder;
    public final kotlin.Lazy tracesQuery;
    public final EntityAttributeProvider provider;
    public final TraceByMessageMapper chartSettings;
    public final GroupBy groupBy;
    public final kotlin.Lazy pillListQuery;
    public final kotlin.Lazy groupByQuery;
    public final List tabLabels;
    public final String defaultPill;
    public final String templateName;
    public final List columnNames;

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getTemplateName() {
        return this.templateName;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final GroupBy getGroupBy() {
        return this.groupBy;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getDefaultPill() {
        return this.defaultPill;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final BaseEntityAttributeProvider getProvider() {
        return this.provider;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityGroupByQuery getGroupByQuery() {
        // The lazy runs its initializer on the first getValue and caches the result, so later
        // calls return the same query. If the initializer yields another type, the cast throws
        // ClassCastException on that first call.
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
    public final List getTabLabels() {
        return this.tabLabels;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final TraceItemMapper getChartSettings() {
        return this.chartSettings;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final List getPillColumns() {
        return this.columnNames;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityTracesListQuery getTracesQuery() {
        // Like the other two query getters, this builds the traces query on first use and returns
        // the cached one afterwards.
        return (EntityTracesListQuery) this.tracesQuery.getValue();
    }

    public BrowserJsErrorsConfig(Moshi moshi, String title) {
        super(title, "BrowserJsErrors", ProductFeatures.BROWSER, QuerySource.Feature.BROWSER_DETAIL);
        this.chartSettings = new TraceByMessageMapper(title);
        // Three labels. Read against getTabType, position 0 maps to Pill, 1 to Chart and 2 to
        // Instance.
        this.tabLabels = CollectionsKt.listOf(new String[]{"Errors", "Charts", "Instances"});
        // Holds an AnalyticsEvents constant, which getSortOrder returns in place of the base null.
        sortOrder = AnalyticsEvents.BROWSER_DETAIL_JS_ERROR_DETAIL_VIEW;
        this.columnNames = ERROR_COLUMNS;
        // Must follow the columnNames assignment, because first reads that list and would fail
        // while it is still null. It would throw NoSuchElementException on an empty list; here it
        // yields Error count.
        this.defaultPill = (String) CollectionsKt.first(this.columnNames);
        this.pillListQuery = kotlin.LazyKt.lazy(new BrowserEntityJSErrorsConfigPillListQueryObject(moshi));
        this.tracesQuery = kotlin.LazyKt.lazy(new BrowserEntityJSErrorsConfigTracesQueryObject(moshi));
        // Groups by the errorMessage key under the label Error message, the same text as the
        // second pill column.
        this.groupBy = new GroupBy("Error message", new KeySetResult("String", "errorMessage"), false);
        this.groupByQuery = kotlin.LazyKt.lazy(new BrowserEntityJSErrorsConfigGroupByQueryObject(moshi));
        this.provider = EntityAttributeProvider.INSTANCE;
        this.templateName = "browser_js_error_charts_template.json";
    }
}
