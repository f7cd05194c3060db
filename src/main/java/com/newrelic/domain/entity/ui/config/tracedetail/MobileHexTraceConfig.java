/*
 * Configures the detail screen for one mobile handled exception. The handled-exception analytics
 * event serves as the state that getState returns. The constructor stores its arguments and builds
 * four summary rows, an attribute config fed by MobileHexGroupByCreator, and the tab-title map.
 * getTraceDataFunction gives a new MobileHexTraceDataFunction access to this config's public
 * fields.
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
import com.newrelic.domain.entity.ui.provider.MobileHexGroupByCreator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class MobileHexTraceConfig extends UiModel {
    public final AccountProvider accountProvider;
    public final String entityId;
    public final EntityTraceDao entityDao;
    public final String title;
    public final MobileBreadcrumb traceType;
    public final List<TraceSummaryItem> summaryItems;
    public final AttributesAdapterConfig attributesConfig;
    public final Object tabTitles;

    public MobileHexTraceConfig(String entityId, String title, AccountProvider accountProvider, EntityTraceDao entityTraceDao) {
        this.entityId = entityId;
        this.title = title;
        this.accountProvider = accountProvider;
        this.entityDao = entityTraceDao;
        this.traceType = AnalyticsEvents.MOBILE_DETAIL_HANDLED_EXCEPTION_DETAIL_VIEW;
        // Only four rows, with no time row, unlike the crash and HTTP error configs. The exception
        // rows read exceptionLocation, exceptionName and exceptionMessage.
        this.summaryItems = CollectionsKt.listOf(new TraceSummaryItem[]{new TraceSummaryItem("location", 2131231074, "exceptionLocation"), new TraceSummaryItem("exception", 2131231132, "exceptionName"), new TraceSummaryItem("message", 2131231092, "exceptionMessage"), new TraceSummaryItem("app versions", 2131231072, "appVersion")});
        List defaultKeys = MobileHexGroupByCreator.INSTANCE.getDefaultKeys();
        // Unlike the crash config, which reads a static field, this map comes from a getter on
        // MobileHexGroupByCreator.
        Map attributesAdapterMap = MobileHexGroupByCreator.INSTANCE.getAttributesAdapterMap();
        // The LinkedHashMap copy keeps the source order and lets this config's map gain or lose
        // groups without touching the one MobileHexGroupByCreator returned.
        this.attributesConfig = new AttributesAdapterConfig(defaultKeys, new LinkedHashMap(attributesAdapterMap), "customAttributes");
        this.tabTitles = MapsKt.mapOf(new Pair(EntityErrorInstanceDetailTab.OVERVIEW, Integer.valueOf(2131887127)), new Pair(EntityErrorInstanceDetailTab.STACKTRACE, Integer.valueOf(2131887331)), new Pair(EntityErrorInstanceDetailTab.ATTRIBUTES, Integer.valueOf(2131886193)));
    }

    @Override
    public final Function2 getTraceDataFunction() {
        // Each call builds a new function object around this config.
        return new MobileHexTraceDataFunction(this);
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
