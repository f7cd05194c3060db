/*
 * Configures a mobile handled exceptions view with Exceptions, Charts and Occurrences tabs, six
 * exception columns and a group-by on exception location. The constructor passes the title and the
 * mobile feature pair to the base class, then fills the fields. The pill list, group-by and traces
 * queries are kotlin lazies from moshi, created on the first getter call and cached. Charts use
 * mobile_hex_overview_template.json and an ExceptionVersionMapper built from the title.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvents;
import app.entity.trace.ExceptionVersionMapper;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.api.QuerySource;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.newrelic.domain.entity.ui.provider.MobileHexGroupByCreator;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class MobileHandledExceptionsConfig extends EntityPillChartTraceConfig {
    /**
     * Static and shared by every instance. Exception count, the first entry, becomes the default
     * pill.
     */
    public static final List EXCEPTION_COLUMNS = CollectionsKt.listOf(new String[]{"Exception count", "Users affected", "Versions affected", "Exception location", "First occurrence", "Last occurrence"});
    public final kotlin.Lazy groupByQuery;
    public final kotlin.Lazy pillListQuery;
    public final kotlin.Lazy tracesQuery;
    public final List columnNames;
    /**
     * Under getTabType, positions 0, 1 and 2 map to Pill, Chart and Instance.
     */
    public final List tabLabels = CollectionsKt.listOf(new String[]{"Exceptions", "Charts", "Occurrences"});
    public final MobileBreadcrumb sortOrder;
    /**
     * The single MobileHexGroupByCreator INSTANCE, returned by getProvider.
     */
    public final MobileHexGroupByCreator provider = MobileHexGroupByCreator.INSTANCE;
    public final ExceptionVersionMapper chartSettings;
    public final GroupBy groupBy;
    public final String templateName;
    public final String defaultPill;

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
        // Built on first access by the lazy and cached, so later calls return the same object.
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
        return (EntityTracesListQuery) this.tracesQuery.getValue();
    }

    public MobileHandledExceptionsConfig(Moshi moshi, String title) {
        super(title, "MobileHex", ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL);
        // getSortOrder returns this AnalyticsEvents constant rather than the base null.
        this.sortOrder = AnalyticsEvents.MOBILE_DETAIL_HANDLED_EXCEPTION_DETAIL_VIEW;
        this.pillListQuery = kotlin.LazyKt.lazy(new MobileEntityHandledExceptionsConfigPillListQueryObject(moshi));
        // Group-by on the exceptionLocation key, labelled Exception location, which also names the
        // fourth pill column.
        this.groupBy = new GroupBy("Exception location", new KeySetResult("String", "exceptionLocation"), false);
        this.groupByQuery = kotlin.LazyKt.lazy(new MobileEntityHandledExceptionsConfigGroupByQueryObject(moshi));
        this.templateName = "mobile_hex_overview_template.json";
        // columnNames must be set before defaultPill on the next line, which reads it; swapping
        // the two would pass null to first. The result is Exception count.
        this.columnNames = EXCEPTION_COLUMNS;
        this.defaultPill = (String) CollectionsKt.first(this.columnNames);
        // Created after the column fields, unlike the other two lazies. The order does not matter
        // here because its initializer is given only moshi, not this.
        this.tracesQuery = kotlin.LazyKt.lazy(new MobileEntityHandledExceptionsConfigTracesQueryObject(moshi));
        // These chart settings replace the base BareTraceItemMapper default.
        this.chartSettings = new ExceptionVersionMapper(title);
    }
}
