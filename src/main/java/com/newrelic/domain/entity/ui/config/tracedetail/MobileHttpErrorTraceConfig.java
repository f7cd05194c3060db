/*
 * Configures the detail screen for one mobile HTTP error. The HTTP error analytics event is the
 * state that getState returns. The constructor stores its arguments, builds seven summary rows and
 * takes its attribute keys and groups from DetailedAttributeGrouper's companion.
 * getTraceDataFunction passes this config to a new MobileHttpErrorTraceDataFunction, which can
 * read the public fields.
 */
package com.newrelic.domain.entity.ui.config.tracedetail;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import analytics.AnalyticsEvents;
import app.mobile.breadcrumb.MobileBreadcrumb;
import app.ui.model.UiModel;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.domain.entity.dao.EntityTraceDao;
import com.newrelic.domain.entity.ui.model.EntityErrorInstanceDetailTab;
import com.newrelic.domain.entity.ui.model.TraceSummaryItem;
import com.newrelic.domain.entity.ui.provider.DetailedAttributeGrouper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class MobileHttpErrorTraceConfig extends UiModel {
    public final AccountProvider accountProvider;
    public final String entityId;
    public final EntityTraceDao entityDao;
    public final String title;
    public final MobileBreadcrumb traceType;
    public final List<TraceSummaryItem> summaryItems;
    public final AttributesAdapterConfig attributesConfig;
    public final Object tabTitles;

    public MobileHttpErrorTraceConfig(String entityId, String title, AccountProvider accountProvider, EntityTraceDao entityTraceDao) {
        this.entityId = entityId;
        this.title = title;
        this.accountProvider = accountProvider;
        this.entityDao = entityTraceDao;
        this.traceType = AnalyticsEvents.MOBILE_DETAIL_ERROR_DETAIL_VIEW;
        // The error row reads httpErrorMsg but reuses the integer that the crash and
        // handled-exception configs give their location row. Request domain and path are shown as
        // separate rows.
        this.summaryItems = CollectionsKt.listOf(new TraceSummaryItem[]{new TraceSummaryItem("time", 2131231128, "timestamp"), new TraceSummaryItem("error", 2131231074, "httpErrorMsg"), new TraceSummaryItem("request domain", 2131231137, "requestDomain"), new TraceSummaryItem("path", 2131231136, "requestPath"), new TraceSummaryItem("app version", 2131231072, "appVersion"), new TraceSummaryItem("device type", 2131231076, "deviceType"), new TraceSummaryItem("os version", 2131231129, "osVersion")});
        List topLevelKeys = DetailedAttributeGrouper.Companion.getTopLevelKeys();
        // getAttributeGroups4 supplies the groups; the next line copies them into a LinkedHashMap,
        // so changes to this config's map do not reach the companion's map.
        Map attributeGroups = (Map) DetailedAttributeGrouper.Companion.getAttributeGroups4();
        this.attributesConfig = new AttributesAdapterConfig(topLevelKeys, new LinkedHashMap(attributeGroups), "customAttributes");
        // Only the Stacktrace entry differs from the other trace configs: it uses 2131887227
        // instead of 2131887331.
        this.tabTitles = MapsKt.mapOf(new Pair(EntityErrorInstanceDetailTab.OVERVIEW, Integer.valueOf(2131887127)), new Pair(EntityErrorInstanceDetailTab.STACKTRACE, Integer.valueOf(2131887227)), new Pair(EntityErrorInstanceDetailTab.ATTRIBUTES, Integer.valueOf(2131886193)));
    }

    @Override
    public final Function2 getTraceDataFunction() {
        return new MobileHttpErrorTraceDataFunction(this);
    }

    @Override
    public final MobileBreadcrumb getState() {
        return this.traceType;
    }

    @Override
    public final Map getExtras() {
        return (Map) this.tabTitles;
    }
}
