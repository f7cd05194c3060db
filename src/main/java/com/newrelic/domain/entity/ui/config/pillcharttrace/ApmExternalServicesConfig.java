/*
 * Configures the APM external services page with two tabs and no traces tab. The pill-list query
 * is the only query, built lazily on first access. Group-by query, traces query, group-by label
 * and provider all return null, so callers must handle their absence. Grouping is fixed to the
 * external host, and three sort options choose among the chart metrics, with the first as default.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;
import analytics.AnalyticsEvents;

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
import com.squareup.moshi.Moshi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ApmExternalServicesConfig extends EntityPillChartTraceConfig {

    /**
     * One static instance is shared by every config of this class. The type string here is
     * "string", lowercase, unlike the "String" used by the other configs.
     */
    public static final GroupBy externalHostGroupBy = new GroupBy("External host", new KeySetResult("string", "external.host"), false);

    public final GroupBy groupBy;
    public final SortByModel defaultSortBy;
    public final Lazy pillListQuery;
    public final String chartsTemplate;
    public final MobileBreadcrumb entityType;
    public final List<SortByModel> sortByOptions;


    public final List<String> tabNames = CollectionsKt.listOf("External services", "Charts");

    public ApmExternalServicesConfig(@NotNull Moshi mo, @NotNull String errorTrackingPageKey) {
        super(errorTrackingPageKey, "ApmExternalServices", ProductFeatures.APM, QuerySource.Feature.APM_EXTERNAL_SERVICES);

        entityType = AnalyticsEvents.APM_DETAIL_EXTERNAL_SERVICES_DETAIL_VIEW;
        // The initializer holds this config while it is still being built. The query itself is
        // created only on the first getPillListQuery call.
        pillListQuery = LazyKt.lazy(new ApmEntityExternalServicesConfigPillListQueryObject(mo, this));
        groupBy = ApmExternalServicesConfig.externalHostGroupBy;

        // The template keeps its {SORT_BY_KEY} placeholder, and getTemplateName returns it
        // unchanged.
        chartsTemplate = "apm_external_services_{SORT_BY_KEY}_template.json";
        // Every option measures the external host duration. "slowest" scales the average by 1000
        // to match its "ms" unit.
        sortByOptions = CollectionsKt.listOf(new SortByModel("time_consumed", "Most time consuming",
                "rate(sum(apm.service.external.host.duration), 1 minute)", "%"),
                new SortByModel("slowest", "Slowest average response time",
                        "average(apm.service.external.host.duration) * 1000", "ms"),
                new SortByModel("throughput", "Throughput (per min)",
                        "rate(count(apm.service.external.host.duration), 1 minute)", ""));

        // "time_consumed" is the default sort because it comes first in the list.
        defaultSortBy = CollectionsKt.first(sortByOptions);
    }

    @Nullable
    @Override
    public EntityGroupByQuery getGroupByQuery() {
        // No group-by query exists for this page, so this always returns null.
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
        // There are no traces for this page, matching its two tab labels.
        return null;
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
        // With no group-by query, there is no filter label either.
        return null;
    }

    @Nullable
    @Override
    public BaseEntityAttributeProvider getProvider() {
        return null;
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
