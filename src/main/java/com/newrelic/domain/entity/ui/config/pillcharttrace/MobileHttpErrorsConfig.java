/*
 * Configures a mobile HTTP errors view with a selectable sort: four sort options, the first being
 * the default, plus six occurrence columns, a group-by on request domain and three lazily built
 * queries. The pill list query initializer receives this as well as moshi, while the group-by and
 * traces initializers get only moshi. The template name holds a {SORT_BY_KEY} placeholder that
 * this class leaves in place.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvents;
import app.entity.trace.ContainsAppTraceMapper;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.api.QuerySource;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.SortByModel;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.DetailedAttributeGrouper;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import java.util.List;

/**
 * Configuration for mobile HTTP errors and network failures. It is the only mobile config here
 * with both a sort list, through getSortByOptions and getSortBy, and string pill columns, through
 * getPillColumns.
 */
public final class MobileHttpErrorsConfig extends EntityPillChartTraceConfig {
    /**
     * A static list shared by every instance. Occurrence count, its first entry, becomes
     * defaultColumn and so the default pill.
     */
    public static final List ERROR_COLUMNS = CollectionsKt.listOf(new String[]{"Occurrence count", "Affected users", "Code/Message", "Request url", "First occurrence", "Last occurrence"});
    /**
     * The first three options share the count(*) expression and differ only in key and label, so
     * the expression alone does not tell them apart. The fourth counts unique uuid values. The
     * first, http_errors_and_failures, is the default sort.
     */
    public static final List<SortByModel> SORT_OPTIONS = CollectionsKt.listOf(new SortByModel[]{new SortByModel("http_errors_and_failures", "Errors and failures", "count(*)", ""), new SortByModel("http_errors", "Http errors", "count(*)", ""), new SortByModel("http_network_failures", "Network failures", "count(*)", ""), new SortByModel("http_errors_affected_users", "Affected users", "uniqueCount(uuid)", "")});
    public final MobileBreadcrumb sortOrder;
    public final kotlin.Lazy tracesQuery;
    /**
     * Taken from DetailedAttributeGrouper's companion getInstance when the field initializer runs,
     * before the constructor body.
     */
    public final DetailedAttributeGrouper provider = DetailedAttributeGrouper.Companion.getInstance();
    public final ContainsAppTraceMapper chartSettings;
    public final kotlin.Lazy pillListQuery;
    public final kotlin.Lazy groupByQuery;
    public final List tabLabels;
    public final List columnNames;
    public final GroupBy groupBy;
    public final String templateName;
    public final List<SortByModel> sortOptions;
    public final SortByModel defaultSort;
    public final String defaultColumn;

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
    public final String getDefaultPill() {
        // Supplies the default pill from defaultColumn. The field name differs from the other
        // configs, but the value is still the first column.
        return this.defaultColumn;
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
    public final List getSortByOptions() {
        // The same list object as SORT_OPTIONS, so options appear in the order declared there.
        return this.sortOptions;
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
        return (EntityTracesListQuery) this.tracesQuery.getValue();
    }

    public MobileHttpErrorsConfig(Moshi moshi, String title) {
        super(title, "MobileHttpErrors", ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL);
        this.tabLabels = CollectionsKt.listOf(new String[]{"Errors and failures", "Charts", "Occurrences"});
        this.sortOrder = AnalyticsEvents.MOBILE_DETAIL_ERROR_DETAIL_VIEW;
        // Given this while later fields, such as sortOptions and columnNames, are still unset. The
        // lazy defers the initializer's work to the first getPillListQuery call, after
        // construction.
        this.pillListQuery = kotlin.LazyKt.lazy(new MobileEntityHttpErrorsConfigPillListQueryObject(moshi, this));
        // Uses the label Request Domain over the requestDomain key.
        this.groupBy = new GroupBy("Request Domain", new KeySetResult("String", "requestDomain"), false);
        this.groupByQuery = kotlin.LazyKt.lazy(new MobileEntityHttpErrorsConfigGroupByQueryObject(moshi));
        // The {SORT_BY_KEY} token is kept literally; nothing in this class substitutes it.
        this.templateName = "mobile_{SORT_BY_KEY}_overview_template.json";
        this.sortOptions = SORT_OPTIONS;
        // Yields http_errors_and_failures. first would throw NoSuchElementException if
        // SORT_OPTIONS were empty.
        this.defaultSort = CollectionsKt.first(this.sortOptions);
        this.columnNames = ERROR_COLUMNS;
        // Must follow the columnNames assignment; it gives Occurrence count.
        this.defaultColumn = (String) CollectionsKt.first(this.columnNames);
        this.tracesQuery = kotlin.LazyKt.lazy(new MobileEntityHttpErrorsConfigTracesQueryObject(moshi));
        // A ContainsAppTraceMapper built from the title replaces the base chart settings.
        this.chartSettings = new ContainsAppTraceMapper(title);
    }
}
