/*
 * Base class for the pill, chart and trace view configs. It stores the title, type name and
 * feature pair, maps tab positions to tab types, and supplies fallbacks that subclasses override.
 * Abstract getters make each subclass provide a template name, group-by, provider, tab labels and
 * three queries. The remaining getters default to null, an empty string, an empty list or shared
 * mapper instances.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;

import app.entity.trace.BareTraceItemMapper;
import app.entity.trace.PillChartMapper;
import app.entity.trace.PlainBarChartMapper;
import app.entity.trace.TraceItemMapper;
import app.features.ProductFeatures;
import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.data.entity.query.SortByModel;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;

import java.util.List;

import java.util.Collections;

public abstract class EntityPillChartTraceConfig {
    /**
     * Field initializers like this one run before the constructor body, so these defaults already
     * exist while a subclass is still being built.
     */
    public final PlainBarChartMapper defaultDetailsConfig = PlainBarChartMapper.instance;
    public final ProductFeatures domain;
    public final QuerySource.Feature feature;
    public final String groupByLabel = "Group by:";
    public final String title;
    public final String typeName;
    public final kotlin.Lazy tabsLazy;
    public final List defaultColumnNames;
    public final String emptyText;
    public final List defaultPills;
    public final BareTraceItemMapper defaultChartSettings;

    public EntityPillChartTraceConfig(String title, String typeName, ProductFeatures domain, QuerySource.Feature feature) {
        this.title = title;
        this.typeName = typeName;
        this.domain = domain;
        this.feature = feature;
        // Created with this before any subclass field is assigned. Because it is lazy, its
        // initializer waits for the first getTabs call.
        this.tabsLazy = kotlin.LazyKt.lazy(new EntityPillChartTraceConfigTabs(this));
        // One immutable empty list backs getColumnNames, getPillColumns through defaultPills, and
        // getSortByOptions.
        this.defaultColumnNames = Collections.emptyList();
        this.emptyText = "";
        this.defaultPills = this.defaultColumnNames;
        this.defaultChartSettings = BareTraceItemMapper.instance;
    }

    /**
     * Index 0 gives Pill, 1 gives Chart and 2 gives Instance. Any other value, whether negative or
     * above 2, also gives Pill.
     */
    public EntityPillChartTraceConfigTabType getTabType(int i) {
        if (i == 0) {
            return EntityPillChartTraceConfigTabType.Pill;
        }
        if (i == 1) {
            return EntityPillChartTraceConfigTabType.Chart;
        }
        if (i != 2) {
            return EntityPillChartTraceConfigTabType.Pill;
        }
        return EntityPillChartTraceConfigTabType.Instance;
    }

    public final List<trace.Tab> getTabs() {
        // An unchecked cast of the lazy's cached value, so the tab list is built once per instance
        // and reused.
        return (List<trace.Tab>) this.tabsLazy.getValue();
    }

    public abstract String getTemplateName();

    public String getGroupByLabel() {
        return this.groupByLabel;
    }

    /**
     * Null by default; configs that hold an AnalyticsEvents value override it.
     */
    public MobileBreadcrumb getSortOrder() {
        return null;
    }

    public abstract GroupBy getGroupBy();

    public SortByModel getSortBy() {
        return null;
    }

    public PillChartMapper getDefaultConfig() {
        return this.defaultDetailsConfig;
    }

    public TraceItemMapper getChartSettings() {
        return this.defaultChartSettings;
    }

    public String getDefaultPill() {
        return this.emptyText;
    }

    public List getColumnNames() {
        return this.defaultColumnNames;
    }

    public abstract EntityTracesListQuery getTracesQuery();

    public abstract List<String> getTabLabels();

    public abstract BaseEntityAttributeProvider getProvider();

    public abstract EntityGroupByQuery getGroupByQuery();

    public abstract EntityPillListQuery getPillListQuery();

    public List getPillColumns() {
        return this.defaultPills;
    }

    /**
     * The sort options offered for the pills; none unless a subclass has them.
     */
    public List<SortByModel> getSortByOptions() {
        return this.defaultColumnNames;
    }
}
