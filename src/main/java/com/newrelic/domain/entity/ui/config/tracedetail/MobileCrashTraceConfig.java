/*
 * Configures the detail screen for one mobile crash. It keeps the constructor arguments and fixes
 * the crash-detail analytics event as the state returned by getState. Summary rows and tab titles
 * are built once, and the attribute keys and groups are taken from MobileGroupByCreator.
 * getTraceDataFunction passes this config to a new MobileCrashTraceConfigTraceDataFunction, which
 * can read the public fields.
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
import com.newrelic.domain.entity.ui.provider.MobileGroupByCreator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class MobileCrashTraceConfig extends UiModel {
    public final AccountProvider accountProvider;
    public final String entityId;
    public final EntityTraceDao entityDao;
    public final String title;
    public final MobileBreadcrumb traceType;
    public final List<TraceSummaryItem> summaryItems;
    public final AttributesAdapterConfig attributesConfig;
    public final Object tabTitles;

    public MobileCrashTraceConfig(String entityId, String title, AccountProvider accountProvider, EntityTraceDao entityTraceDao) {
        this.entityId = entityId;
        this.title = title;
        this.accountProvider = accountProvider;
        this.entityDao = entityTraceDao;
        this.traceType = AnalyticsEvents.MOBILE_DETAIL_CRASH_DETAIL_VIEW;
        // Seven summary rows in display order, from timestamp through osVersion. Each row is a
        // label, an integer and the crash attribute key it shows.
        this.summaryItems = CollectionsKt.listOf(new TraceSummaryItem[]{new TraceSummaryItem("time", 2131231128, "timestamp"), new TraceSummaryItem("location", 2131231074, "crashLocation"), new TraceSummaryItem("exception", 2131231073, "crashException"), new TraceSummaryItem("message", 2131231075, "crashMessage"), new TraceSummaryItem("app version", 2131231072, "appVersion"), new TraceSummaryItem("device type", 2131231076, "deviceType"), new TraceSummaryItem("os version", 2131231129, "osVersion")});
        List defaultKeys = MobileGroupByCreator.INSTANCE.getDefaultKeys();
        // Read from a static field of MobileGroupByCreator, so every crash config starts from the
        // same group map.
        Map attributeGroups = (Map) MobileGroupByCreator.attributeGroups;
        // new LinkedHashMap makes a shallow copy in the same order. Adding or removing groups here
        // does not change MobileGroupByCreator's map, but the group values are still the shared
        // objects. The third argument is custom, where the other trace configs pass
        // customAttributes.
        this.attributesConfig = new AttributesAdapterConfig(defaultKeys, new LinkedHashMap(attributeGroups), "custom");
        this.tabTitles = MapsKt.mapOf(new Pair(EntityErrorInstanceDetailTab.OVERVIEW, Integer.valueOf(2131887127)), new Pair(EntityErrorInstanceDetailTab.STACKTRACE, Integer.valueOf(2131887331)), new Pair(EntityErrorInstanceDetailTab.ATTRIBUTES, Integer.valueOf(2131886193)));
    }

    @Override
    public final Function2 getTraceDataFunction() {
        return new MobileCrashTraceConfigTraceDataFunction(this);
    }

    @Override
    public final MobileBreadcrumb getState() {
        return this.traceType;
    }

    @Override
    public final Map getExtras() {
        // Returns the tab-title map built in the constructor; every call gives the same instance.
        return (Map) this.tabTitles;
    }
}
