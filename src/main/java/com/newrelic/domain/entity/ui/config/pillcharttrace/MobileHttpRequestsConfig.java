/*
 * Configures a mobile HTTP requests view with Requests and Charts tabs, six sort options and a
 * fixed group-by on request domain. Only the pill list and group-by queries exist, both as kotlin
 * lazies. The traces query and the group-by label are null instead of the base values. No pill
 * columns or default pill are set, so those getters keep the base empty list and empty string.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvents;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.api.QuerySource;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.SortByModel;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.newrelic.domain.entity.ui.provider.SummaryAttributeGrouper;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class MobileHttpRequestsConfig extends EntityPillChartTraceConfig {
    /**
     * Static, so every instance's groupBy field refers to this same GroupBy object.
     */
    public static final GroupBy REQUEST_DOMAIN_GROUP_BY = new GroupBy("Request domain", new KeySetResult("string", "requestDomain"), false);
    public final List tabLabels = CollectionsKt.listOf(new String[]{"Requests", "Charts"});
    public final kotlin.Lazy pillListQuery;
    public final MobileBreadcrumb sortOrder;
    public final kotlin.Lazy groupByQuery;
    public final SortByModel defaultSort;
    public final List<SortByModel> sortOptions;
    public final String templateName;
    public final SummaryAttributeGrouper provider = SummaryAttributeGrouper.Companion.getInstance();
    /**
     * A field initializer copying the static constant, so it is already set when the constructor
     * body runs.
     */
    public final GroupBy groupBy = REQUEST_DOMAIN_GROUP_BY;

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getTemplateName() {
        return this.templateName;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final GroupBy getGroupBy() {
        return this.groupBy;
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
    public final String getGroupByLabel() {
        // Null replaces the base Group by: label, so callers must handle a missing label.
        return null;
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
    public final List getSortByOptions() {
        return this.sortOptions;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final List getTabLabels() {
        return this.tabLabels;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityTracesListQuery getTracesQuery() {
        // There is no traces query for requests; this returns null, so callers must check before
        // use.
        return null;
    }

    public MobileHttpRequestsConfig(Moshi moshi, String title) {
        super(title, "MobileHttpRequests", ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL);
        this.sortOrder = AnalyticsEvents.MOBILE_DETAIL_HTTP_REQUESTS_VIEW;
        // The pill list initializer gets this while defaultSort, sortOptions and templateName are
        // still unset. The lazy defers its work to the first getPillListQuery call.
        this.pillListQuery = kotlin.LazyKt.lazy(new MobileEntityHttpRequestsConfigPillListQueryObject(moshi, this));
        this.groupByQuery = kotlin.LazyKt.lazy(new MobileEntityHttpRequestsConfigGroupByQueryObject(moshi));
        // Keeps a literal {SORT_BY_KEY} token; this class does not replace it.
        this.templateName = "mobile_apm_http_requests_{SORT_BY_KEY}_overview_charts.json";
        // Six options, each given as key, label, expression and unit. per_session divides count(*)
        // by uniqueCount(sessionId), so 120 requests over 40 sessions give 3. The * 1000 factors
        // pair with the ms unit.
        this.sortOptions = CollectionsKt.listOf(new SortByModel[]{new SortByModel("avg_response_time", "Average response time", "average(responseTime) * 1000", "ms"), new SortByModel("per_min", "Requests per minute", "rate(count(*), 1 minute)", "count"), new SortByModel("per_session", "Requests per session", "(count(*) / uniqueCount(sessionId))", "count"), new SortByModel("total_response_time", "Total response time", "sum(responseTime) * 1000", "ms"), new SortByModel("total_requests", "Total requests", "count(*)", "count"), new SortByModel("transfer_size", "Transfer size", "sum(bytesSent + bytesReceived)", "byte")});
        // The first option, avg_response_time, is the default. This line must come after
        // sortOptions is set, and an empty list would make first throw NoSuchElementException.
        this.defaultSort = CollectionsKt.first(this.sortOptions);
    }
}
