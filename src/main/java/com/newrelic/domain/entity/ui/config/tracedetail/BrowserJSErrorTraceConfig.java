/*
 * Holds the fixed settings for the detail screen of one browser JavaScript error instance. The
 * constructor keeps the entity id, title, account provider and trace DAO it is given, and builds
 * the summary rows, attribute grouping and tab titles once. All fields are final and public.
 * getState returns the JavaScript-error analytics event as the screen state, and getExtras hands
 * out the tab-title map. getTraceDataFunction wraps this config in a new TraceDataFunction, so
 * that function can read the fields set here.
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

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class BrowserJSErrorTraceConfig extends UiModel {
    public final AccountProvider accountProvider;
    public final String entityId;
    public final EntityTraceDao entityDao;
    public final String title;
    public final MobileBreadcrumb traceType;
    public final List<TraceSummaryItem> summaryItems;
    public final AttributesAdapterConfig attributesConfig;
    /**
     * Declared as Object, but the constructor assigns a Map from EntityErrorInstanceDetailTab to
     * Integer, which getExtras casts back.
     */
    public final Object tabTitles;

    public BrowserJSErrorTraceConfig(String entityId, String title, AccountProvider accountProvider, EntityTraceDao entityTraceDao) {
        this.entityId = entityId;
        this.title = title;
        this.accountProvider = accountProvider;
        this.entityDao = entityTraceDao;
        this.traceType = AnalyticsEvents.BROWSER_DETAIL_JS_ERROR_INSTANCE_DETAIL;
        // Seven rows in display order, each pairing a label with an integer and an attribute key.
        // Keys such as deviceType, userAgentName and requestUri also appear in the attribute group
        // on the next line. The exception type row reads secondValue.
        this.summaryItems = CollectionsKt.listOf(new TraceSummaryItem[]{new TraceSummaryItem("time", 2131231128, "timestamp"), new TraceSummaryItem("error message", 2131231133, "errorMessage"), new TraceSummaryItem("exception type", 2131230966, "secondValue"), new TraceSummaryItem("url", 2131231134, "requestUri"), new TraceSummaryItem("browser", 2131231131, "userAgentName"), new TraceSummaryItem("device type", 2131231076, "deviceType"), new TraceSummaryItem("operating system", 2131231129, "userAgentOS")});
        // The first list shares no key with the Error Attributes group. linkedMapOf keeps
        // insertion order, so that single group lists its eleven keys as written here.
        // mutableListOf leaves the key list changeable. The last argument is customAttributes.
        AttributesAdapterConfig attributesAdapterConfig = new AttributesAdapterConfig(CollectionsKt.listOf(new String[]{"browserStackHash", "errorMessage", "stackHash", "stackTrace", "timestamp"}), MapsKt.linkedMapOf(new Pair("Error Attributes", CollectionsKt.mutableListOf(new String[]{"deviceType", "userAgentName", "userAgentOS", "browserInteractionId", "firstErrorInSession", "secondValue", "guid", "parentEventId", "requestUri", "firstValue", "userAgentVersion"}))), "customAttributes");
        this.attributesConfig = attributesAdapterConfig;
        // Kotlin's mapOf with several pairs keeps insertion order, so iteration yields the
        // Overview, Stacktrace and Attributes tabs in that order.
        this.tabTitles = MapsKt.mapOf(new Pair(EntityErrorInstanceDetailTab.OVERVIEW, Integer.valueOf(2131887127)), new Pair(EntityErrorInstanceDetailTab.STACKTRACE, Integer.valueOf(2131887331)), new Pair(EntityErrorInstanceDetailTab.ATTRIBUTES, Integer.valueOf(2131886193)));
    }

    @Override
    public final Function2 getTraceDataFunction() {
        // A new function object is made on each call, and it receives this config object itself.
        return new TraceDataFunction(this);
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
