/*
 * Configures the APM errors page with three tabs, six pill columns that default to "Error count",
 * grouping by error class, a fixed chart template, and a trace mapper built from the page key. The
 * group-by, pill-list and traces queries are each created lazily from the Moshi instance on first
 * request and then reused. Methods not overridden here, such as the group-by label and the sort
 * options, come from EntityPillChartTraceConfig.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import analytics.AnalyticsEvents;
import app.entity.trace.TraceByMessageMapper;
import app.entity.trace.TraceItemMapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import com.newrelic.api.QuerySource;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.provider.AttributeGroupProvider;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ApmErrorsConfig extends EntityPillChartTraceConfig {

    public final GroupBy groupBy;
    public final Lazy pillListQuery;
    public final Lazy tracesQuery;
    public final AttributeGroupProvider provider;
    public final TraceByMessageMapper dataSource;
    public final String chartsTemplate;
    public final String hideExpectedChartsTemplate;

    /**
     * The list is static and shared. Its first entry, "Error count", becomes the default pill.
     */
    public static final List<String> columnHeaders = CollectionsKt.listOf("Error count", "Error class", "Error message", "Transaction name", "First occurrence", "Last occurrence");
    public final List<String> columns;
    public final String defaultColumn;
    public final Lazy groupByQuery;
    public final MobileBreadcrumb entityType;

    public final List<String> tabNames = CollectionsKt.listOf("Errors", "Charts", "Traces");

    public ApmErrorsConfig(@NotNull Moshi mo, @NotNull String errorTrackingPageKey) {
        super(errorTrackingPageKey, "ApmErrors", ProductFeatures.APM, QuerySource.Feature.APM_ERRORS);
        entityType = AnalyticsEvents.APM_DETAIL_ERROR_DETAIL_VIEW;
        columns = columnHeaders;
        defaultColumn = CollectionsKt.first(columns);

        // Unlike the databases and transactions configs, this pill-list initializer is not given
        // the config itself.
        pillListQuery = LazyKt.lazy(new ApmEntityErrorsConfigPillListQueryObject(mo));
        tracesQuery = LazyKt.lazy(new ApmEntityErrorsConfigTracesQueryObject(mo));
        groupByQuery = LazyKt.lazy(new ApmEntityErrorsConfigGroupByQueryObject(mo));
        // The default grouping is by the "error.class" attribute, labelled "Error class", rather
        // than an "All" group.
        groupBy = new GroupBy("Error class", new KeySetResult("String", "error.class"), false);

        provider = AttributeGroupProvider.INSTANCE;
        // The template name has no placeholder, because this page defines no sort options of its
        // own.
        chartsTemplate = "apm_errors_charts_template.json";
        hideExpectedChartsTemplate = "apm_errors_hide_expected_errors_charts_template.json";
        // The trace mapper is keyed to the page, so each config builds its own.
        dataSource = new TraceByMessageMapper(errorTrackingPageKey);
    }

    @NotNull
    @Override
    public EntityGroupByQuery getGroupByQuery() {
        return (EntityGroupByQuery) groupByQuery.getValue();
    }

    @NotNull
    @Override
    public EntityPillListQuery getPillListQuery() {
        // The first call creates the query, and later calls return the same instance.
        return (EntityPillListQuery) pillListQuery.getValue();
    }

    @Override
    public EntityTracesListQuery getTracesQuery() {
        // There is no @NotNull here, but the lazy value is always built from the traces
        // initializer.
        return (EntityTracesListQuery) tracesQuery.getValue();
    }

    @NotNull
    @Override
    public MobileBreadcrumb getSortOrder() {
        return entityType;
    }

    @NotNull
    @Override
    public GroupBy getGroupBy() {
        return groupBy;
    }

    @NotNull
    @Override
    public String getDefaultPill() {
        return defaultColumn;
    }

    @Nullable
    @Override
    public BaseEntityAttributeProvider getProvider() {
        return provider;
    }

    @NotNull
    @Override
    public TraceItemMapper getChartSettings() {
        return dataSource;
    }

    @NotNull
    @Override
    public List<String> getPillColumns() {
        return columns;
    }

    @Override
    public String getTemplateName() {
        return chartsTemplate;
    }

    @NotNull
    @Override
    public List<String> getTabLabels() {
        return tabNames;
    }
}
