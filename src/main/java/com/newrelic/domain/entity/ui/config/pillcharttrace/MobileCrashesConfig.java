/*
 * Configures a mobile crash view with three tabs, seven crash columns, a group-by on crash
 * location, a crash chart template and a TraceByFingerprintMapper built from the title. Its pill
 * list, traces and group-by queries are kotlin lazies created from moshi, so each is built on the
 * first call to its getter and reused afterwards. Every field is final and set once, and the
 * getters only return them.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvents;
import app.entity.trace.TraceByFingerprintMapper;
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
import com.newrelic.domain.entity.ui.provider.MobileGroupByCreator;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class MobileCrashesConfig extends EntityPillChartTraceConfig {
    /**
     * Static, so every instance's columnNames points at this one list. Its order sets the pill
     * columns, and the first entry, Crash count, is the default pill.
     */
    public static final List CRASH_COLUMNS = CollectionsKt.listOf(new String[]{"Crash count", "Users affected", "App version", "Crash location", "Crash exception", "First occurrence", "Last occurrence"});
    public final kotlin.Lazy groupByQuery;
    public final kotlin.Lazy pillListQuery;
    public final kotlin.Lazy tracesQuery;
    /**
     * Initialized before the constructor body runs. Under getTabType, Crashes is position 0
     * (Pill), Charts is 1 (Chart) and Occurrences is 2 (Instance).
     */
    public final List tabLabels = CollectionsKt.listOf(new String[]{"Crashes", "Charts", "Occurrences"});
    public final MobileBreadcrumb sortOrder;
    /**
     * The single MobileGroupByCreator INSTANCE, shared rather than created per config, and
     * returned by getProvider.
     */
    public final MobileGroupByCreator provider = MobileGroupByCreator.INSTANCE;
    public final TraceByFingerprintMapper chartSettings;
    public final GroupBy groupBy;
    public final String templateName;
    public final List columnNames;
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
        // The first call runs the initializer and caches the result. The cast fails on that call
        // if the initializer produces a different type.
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

    public MobileCrashesConfig(Moshi moshi, String title) {
        super(title, "MobileCrash", ProductFeatures.MOBILE, QuerySource.Feature.MOBILE_DETAIL);
        // Returned by getSortOrder in place of the base null.
        this.sortOrder = AnalyticsEvents.MOBILE_DETAIL_CRASH_DETAIL_VIEW;
        this.columnNames = CRASH_COLUMNS;
        // Reads columnNames, so it must come after the line above. first on an empty list would
        // throw NoSuchElementException; here it gives Crash count.
        this.defaultPill = (String) CollectionsKt.first(this.columnNames);
        this.pillListQuery = kotlin.LazyKt.lazy(new MobileEntityCrashesConfigPillListQueryObject(moshi));
        this.tracesQuery = kotlin.LazyKt.lazy(new MobileEntityCrashesConfigTracesQueryObject(moshi));
        // Uses the label Crash location on the crashLocation key, with false as the third
        // argument, as in the other configs.
        this.groupBy = new GroupBy("Crash location", new KeySetResult("String", "crashLocation"), false);
        this.groupByQuery = kotlin.LazyKt.lazy(new MobileEntityCrashesConfigGroupByQueryObject(moshi));
        this.templateName = "mobile_crash_charts_template.json";
        // Assigned last. The mapper receives only the title, not this, so its place in the
        // constructor does not depend on other fields.
        this.chartSettings = new TraceByFingerprintMapper(title);
    }
}
