/*
 * Configures the APM transactions page with three tabs, three pill columns that default to "Date",
 * a group-by filter starting at "All", and four sort options. The group-by, pill-list and traces
 * queries are built lazily from the Moshi instance and reused after first access. Unlike the other
 * APM configs, the chart mapper is one static shared instance rather than one made per page key,
 * and the chart template name is fixed even though sort options exist.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import analytics.AnalyticsEvents;
import app.entity.trace.TraceItemMapper;

import app.entity.trace.BareTraceItemMapper;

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
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.newrelic.domain.entity.ui.provider.WebGroupProvider;
import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ApmTransactionsConfig extends EntityPillChartTraceConfig {

    public final GroupBy groupBy;
    public final SortByModel defaultSortBy;
    public final Lazy pillListQuery;
    public final Lazy tracesQuery;
    public final WebGroupProvider provider;
    public final BareTraceItemMapper dataSource;
    public final String chartsTemplate;
    public final String defaultColumn;

    /**
     * The list is static and shared. columns and defaultColumn both come from it.
     */
    public static final List<String> columnHeaders = CollectionsKt.listOf("Date", "Duration", "Transactions / Details");
    public final List<String> columns;
    public final Lazy groupByQuery;
    public final String filterLabel;
    public final MobileBreadcrumb entityType;
    public final List<SortByModel> sortByOptions;


    public final List<String> tabNames = CollectionsKt.listOf("Transactions", "Charts", "Traces");
    /**
     * BareTraceItemMapper.instance is held statically, so every transactions config returns the
     * same mapper.
     */
    public static final BareTraceItemMapper defaultDataSource = BareTraceItemMapper.instance;

    public ApmTransactionsConfig(@NotNull Moshi mo, @NotNull String errorTrackingPageKey) {
        super(errorTrackingPageKey, "ApmTransactions", ProductFeatures.APM, QuerySource.Feature.APM_TRANSACTIONS);

        entityType = AnalyticsEvents.APM_DETAIL_TRANSACTION_VIEW;
        columns = columnHeaders;
        defaultColumn = CollectionsKt.first(columns);

        // The initializer receives this config before construction ends. The query is created only
        // when getPillListQuery is first called.
        pillListQuery = LazyKt.lazy(new ApmEntityTransactionsConfigPillListQueryObject(mo, this));
        tracesQuery = LazyKt.lazy(new ApmEntityTransactionsConfigTracesQueryObject(mo));
        groupByQuery = LazyKt.lazy(new ApmEntityTransactionsConfigGroupByQueryObject(mo));
        // The starting group is "All" with key "all", the same as on the databases page.
        groupBy = new GroupBy("All", new KeySetResult("String", "all"), false);
        filterLabel = "Filter by transaction type:";

        provider = WebGroupProvider.INSTANCE;
        // The name has no {SORT_BY_KEY} placeholder, so the chosen sort does not change the
        // template name returned.
        chartsTemplate = "apm_transaction_charts_all_template.json";
        // Four options are given. "errors" divides error count by transaction count and clamp_max
        // caps the ratio at 1. "slowest" multiplies inside the average, which gives the same
        // result as scaling afterwards.
        sortByOptions = CollectionsKt.listOf(new SortByModel("time_consumed", "Most time consuming",
                "rate(sum(apm.service.transaction.duration), 1 minute)", "%"),
                new SortByModel("slowest", "Slowest average response time",
                        "average(apm.service.transaction.duration * 1000)", "ms"),
                new SortByModel("errors", "Highest error rate",
                        "clamp_max(count(apm.service.transaction.error.count) / count(apm.service.transaction.duration), 1)", "%"),
                new SortByModel("throughput", "Throughput (calls per minute)",
                        "rate(count(apm.service.transaction.duration), 1 minute)", "rpm"));

        // "time_consumed" is the default sort because it comes first.
        defaultSortBy = CollectionsKt.first(sortByOptions);
        // The field refers to the shared static mapper, not a new one.
        dataSource = defaultDataSource;
    }

    @NotNull
    @Override
    public EntityGroupByQuery getGroupByQuery() {
        return (EntityGroupByQuery) groupByQuery.getValue();
    }

    @NotNull
    @Override
    public EntityPillListQuery getPillListQuery() {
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
