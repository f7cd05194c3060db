/*
 * Configures the APM databases page with three tabs, a three-column pill list that defaults to
 * "Date", a group-by filter starting at "All", and three sort options with the first as default.
 * The group-by, pill-list and traces queries are built lazily from the Moshi instance on first
 * getter call, then reused. Every getter returns a field set in the constructor, and nothing
 * changes after construction.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import analytics.AnalyticsEvents;
import app.entity.trace.TraceByIdMapper;
import app.entity.trace.TraceItemMapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import com.newrelic.api.QuerySource;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.SortByModel;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.CapitalizedKeyGroupProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ApmDatabasesConfig extends EntityPillChartTraceConfig {

    public final GroupBy groupBy;
    public final SortByModel defaultSortBy;
    public final Lazy pillListQuery;
    public final Lazy tracesQuery;
    public final CapitalizedKeyGroupProvider provider;
    public final TraceByIdMapper dataSource;
    public final String chartsTemplate;
    public final String defaultColumn;

    /**
     * The list is static and shared by every instance. columns and defaultColumn are both taken
     * from it.
     */
    public static final List<String> columnHeaders = CollectionsKt.listOf("Date", "Path", "Query time");
    public final List<String> columns;
    public final Lazy groupByQuery;
    public final String filterLabel;
    public final MobileBreadcrumb entityType;
    public final List<SortByModel> sortByOptions;


    public final List<String> tabNames = CollectionsKt.listOf("Databases", "Charts", "Slow queries");

    public ApmDatabasesConfig(@NotNull Moshi mo, @NotNull String errorTrackingPageKey) {
        // The super call passes the page key, the page name, the product feature and the query
        // source.
        super(errorTrackingPageKey, "ApmDatabases", ProductFeatures.APM, QuerySource.Feature.APM_DATABASES);

        // getSortOrder returns this value.
        entityType = AnalyticsEvents.APM_DETAIL_DATABASE_DETAIL_VIEW;
        columns = columnHeaders;
        defaultColumn = CollectionsKt.first(columns);

        // The initializer object holds this config while it is still being built. The lazy wrapper
        // defers creating the query to the first getPillListQuery call, which must come after
        // construction.
        pillListQuery = LazyKt.lazy(new ApmEntityDatabasesConfigPillListQueryObject(mo, this));
        tracesQuery = LazyKt.lazy(new ApmEntityDatabasesConfigTracesQueryObject(mo));
        groupByQuery = LazyKt.lazy(new ApmEntityDatabasesConfigGroupByQueryObject(mo));
        // The starting group is "All" with key "all" of type "String", and false as the third
        // argument.
        groupBy = new GroupBy("All", new KeySetResult("String", "all"), false);
        filterLabel = "Filter by database type:";

        provider = CapitalizedKeyGroupProvider.INSTANCE;
        // The template name keeps its {SORT_BY_KEY} placeholder, and getTemplateName returns it
        // unchanged.
        chartsTemplate = "apm_database_charts_{SORT_BY_KEY}_template.json";
        // Each option gives a key, a label, a metric expression and a unit. "slowest" multiplies
        // by 1000 to match its "ms" unit, and throughput has no unit.
        sortByOptions = CollectionsKt.listOf(new SortByModel("time_consumed",
                "Most time consuming", "rate(sum(apm.service.datastore.operation.duration), 1 minute)", "%"),
                new SortByModel("slowest", "Slowest query time",
                        "average(apm.service.datastore.operation.duration) * 1000", "ms"),
                new SortByModel("throughput", "Throughput (calls per minute)",
                        "rate(count(apm.service.datastore.operation.duration), 1 minute)", ""));

        // List order matters: "time_consumed" becomes the default sort because it comes first.
        defaultSortBy = CollectionsKt.first(sortByOptions);
        // A new mapper is made for each config, built from the page key.
        dataSource = new TraceByIdMapper(errorTrackingPageKey);
    }

    @NotNull
    @Override
    public EntityGroupByQuery getGroupByQuery() {
        // The first call runs the initializer, and later calls return the same query. The cast is
        // needed because the field is a raw Lazy.
        return (EntityGroupByQuery) groupByQuery.getValue();
    }

    @NotNull
    @Override
    public EntityPillListQuery getPillListQuery() {
        return (EntityPillListQuery) pillListQuery.getValue();
    }

    @Override
    public EntityTracesListQuery getTracesQuery() {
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

    @Nullable
    @Override
    public String getGroupByLabel() {
        return filterLabel;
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
    public List<String> getPillColumns() {
        return columns;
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
