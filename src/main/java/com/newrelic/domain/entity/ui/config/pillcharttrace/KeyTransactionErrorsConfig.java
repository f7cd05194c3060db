/*
 * Configures a key transaction errors view with a single All Errors tab and only an error traces
 * list. Its one query, the traces query, is built lazily from moshi. The group-by, provider,
 * group-by query, pill list query and group-by label getters all return null, and the template
 * name is empty. Six error columns feed the pill columns, with Error count as the default pill.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace;


import kotlin.collections.CollectionsKt;
import app.features.ProductFeatures;

import com.newrelic.api.QuerySource;
import com.newrelic.data.entity.query.EntityGroupByQuery;
import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.data.entity.query.EntityTracesListQuery;
import com.newrelic.domain.entity.ui.provider.BaseEntityAttributeProvider;
import com.newrelic.domain.entity.ui.provider.GroupBy;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

public final class KeyTransactionErrorsConfig extends EntityPillChartTraceConfig {
    public final List allErrorsTab = Collections.singletonList("All Errors");
    /**
     * An instance field, so its initializer runs after super returns and before the constructor
     * body. It must stay above defaultPill, which reads it; otherwise defaultPill would see null.
     */
    public final List ERROR_COLUMNS = CollectionsKt.listOf(new String[]{"Error count", "Error class", "Error message", "Transaction name", "First occurrence", "Last occurrence"});
    public final String defaultPill = ((String) CollectionsKt.first(this.ERROR_COLUMNS));
    public final kotlin.Lazy tracesQuery;
    public final String emptyString;

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getTemplateName() {
        return this.emptyString;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final GroupBy getGroupBy() {
        // Returns null, as do the provider, group-by query, label and pill list getters below, so
        // callers must check before use.
        return null;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getDefaultPill() {
        return this.defaultPill;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final BaseEntityAttributeProvider getProvider() {
        return null;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityGroupByQuery getGroupByQuery() {
        return null;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final String getGroupByLabel() {
        return null;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityPillListQuery getPillListQuery() {
        return null;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final List getTabLabels() {
        // A single label, which getTabType below maps to Instance.
        return this.allErrorsTab;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityPillChartTraceConfigTabType getTabType(int i) {
        // Index 0 becomes Instance instead of the base Pill. Every other index falls back to the
        // base mapping, so 1 still gives Chart.
        return i == 0 ? EntityPillChartTraceConfigTabType.Instance : super.getTabType(i);
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final List getPillColumns() {
        return this.ERROR_COLUMNS;
    }

    @Override // com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig
    public final EntityTracesListQuery getTracesQuery() {
        return (EntityTracesListQuery) this.tracesQuery.getValue();
    }

    public KeyTransactionErrorsConfig(Moshi moshi, String title) {
        super(title, "KeyTransactions", ProductFeatures.EXPLORER, QuerySource.Feature.EXPLORER_ENTITY_DETAIL);
        this.tracesQuery = kotlin.LazyKt.lazy(new KeyTransactionErrorsConfigTracesQueryObject(moshi));
        // Set in the body, after the field initializers. getTemplateName therefore returns null if
        // called during construction and an empty string afterwards.
        this.emptyString = "";
    }
}
