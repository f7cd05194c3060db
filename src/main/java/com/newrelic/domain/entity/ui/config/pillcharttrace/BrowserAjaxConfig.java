/*
 * Configures the browser AJAX page with two tabs, one lazily built pill-list query and five sort
 * options, the first being the default. There is no group-by query, traces query, group-by or
 * filter label, and no provider: those getters all return null. Its chart mapper is a
 * FacetBarChartMapper returned through getDefaultConfig, where the APM configs return a trace
 * mapper through getChartSettings.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import analytics.AnalyticsEvents;
import app.entity.trace.FacetBarChartMapper;
import app.entity.trace.PillChartMapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.SortByModel;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class BrowserAjaxConfig extends EntityPillChartTraceConfig {

    public final Lazy pillListQuery;
    public final String chartsTemplate;
    public final SortByModel defaultSortBy;
    public final FacetBarChartMapper dataSource;
    public final MobileBreadcrumb entityType;
    public final List<SortByModel> sortByOptions;


    public final List<String> tabNames = CollectionsKt.listOf("AJAX requests", "Charts");

    public BrowserAjaxConfig(@NotNull Moshi mo, @NotNull String errorTrackingPageKey) {
        // The query source is the general browser detail feature, not one specific to AJAX.
        super(errorTrackingPageKey, "BrowserAjax", ProductFeatures.BROWSER, QuerySource.Feature.BROWSER_DETAIL);

        entityType = AnalyticsEvents.BROWSER_DETAIL_AJAX_VIEW;
        // The initializer holds this config while it is still being built. The query is created
        // only on the first getPillListQuery call.
        pillListQuery = LazyKt.lazy(new BrowserEntityAjaxConfigPillListQueryObject(mo, this));

        chartsTemplate = "browser_ajax_overview_template.json";

        // All five options read newrelic.timeslice.value. "data_transfer" adds its averages with
        // exclusiveTime false and true, and the two time options scale by 1000 to match "ms".
        sortByOptions = CollectionsKt.listOf(
                new SortByModel("total_time", "Total time percentage", "sum(newrelic.timeslice.value)", "%"),
                new SortByModel("throughput", "Throughput (per minute)", "rate(count(newrelic.timeslice.value), 1 minute)", ""),
                new SortByModel("response_time", "Response time", "average(newrelic.timeslice.value * 1000)", "ms"),
                new SortByModel("data_transfer", "Average data transfer", "average(newrelic.timeslice.value, exclusiveTime: false) + average(newrelic.timeslice.value, exclusiveTime: true)", "bytes"),
                new SortByModel("callback_time", "Average callback time", "average(newrelic.timeslice.value * 1000)", "ms"));

        // "total_time" is the default sort because it comes first in the list.
        defaultSortBy = CollectionsKt.first(sortByOptions);
        // Each config gets its own mapper, which takes no arguments.
        dataSource = new FacetBarChartMapper();
    }

    @Nullable
    @Override
    public EntityGroupByQuery getGroupByQuery() {
        return null;
    }

    @NotNull
    @Override
    public EntityPillListQuery getPillListQuery() {
        return (EntityPillListQuery) pillListQuery.getValue();
    }

    @Nullable
    @Override
    public EntityTracesListQuery getTracesQuery() {
        return null;
    }

    @NotNull
    @Override
    public MobileBreadcrumb getSortOrder() {
        return entityType;
    }

    @Nullable
    @Override
    public GroupBy getGroupBy() {
        // Unlike the APM configs, this page has no group-by at all, so this always returns null.
        return null;
    }

    @Nullable
    @Override
    public String getGroupByLabel() {
        return null;
    }

    @Nullable
    @Override
    public BaseEntityAttributeProvider getProvider() {
        return null;
    }

    @NotNull
    @Override
    public PillChartMapper getDefaultConfig() {
        // The mapper is returned as a PillChartMapper, the same instance on every call.
        return dataSource;
    }

    @NotNull
    @Override
    public String getTemplateName() {
        return chartsTemplate;
    }

    @NotNull
    @Override
    public List<String> getTabLabels() {
        return tabNames;
    }

    @NotNull
    @Override
    public SortByModel getSortBy() {
        return defaultSortBy;
    }

    @NotNull
    @Override
    public List<SortByModel> getSortByOptions() {
        return sortByOptions;
    }
}
