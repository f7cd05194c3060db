/*
 * Navigation helpers for the app's Compose NavHost. One sends the user to the login screen and
 * closes the current activity. The other registers the entity detail graphs on a NavGraphBuilder.
 * entityDetailGraphs wires each feature graph to small navigator objects, most of which wrap the
 * shared NavHostController, so those screens navigate through the same controller and back stack.
 * The graphs are added in a fixed sequence, with the unsupported-entity fallback added last.
 */
package com.newrelic.rpm.compose.navigation;

import app.analytics.AnalyticsEvents2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.material.ScaffoldState;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;

import com.quararo.keytransaction.navigation.KeyTransactionDetailGraph;
import com.newrelic.common.date.NRTime;
import com.newrelic.feature.apm.entitydetail.navigation.ApmEntityDetailNavigation;
import com.newrelic.feature.browser.navigation.BrowserNavGraphs;
import com.newrelic.feature.dashboard.dashboard.navigation.DashboardDetailNavigationKtKt;
import com.newrelic.feature.entity.host.network.HostNetworkDestinationKt;
import com.newrelic.feature.entity.host.process.HostProcessDestinationKt;
import com.newrelic.feature.entity.host.storage.HostStorageDestinationKt;
import com.newrelic.feature.entity.host.system.HostSystemDestinationKt;
import com.newrelic.feature.explorer.entitydetail.errors.ErrorsNavGraphs;
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.EntityDetailNavRoutes;
import com.newrelic.feature.explorer.entitydetail.genericentitytags.GenericEntityTagsRouteKt;
import com.newrelic.feature.explorer.entitydetail.genericentityteams.GenericEntityTeamsGraphKt;
import com.newrelic.feature.explorer.entitydetail.hostmetrics.HostMetricsGraphKt;
import com.newrelic.feature.explorer.entitydetail.invocations.InvocationDetailNavigation;
import com.newrelic.feature.explorer.entitydetail.servicelevel.ServiceLevelGraphBuilder;
import com.newrelic.feature.explorer.entitytypeinstances.navigation.EntityNavGraphs;
import com.newrelic.feature.explorer.vizdetail.navigation.VizDetailNavGraphs;
import com.newrelic.feature.login.LoginActivity;
import com.newrelic.feature.metricsexplorer.MetricsExplorerNavigationKt;
import com.newrelic.feature.mobile.navigation.MobileNavGraphs;
import com.newrelic.feature.synthetics.navigation.SyntheticsNavGraphsKt;
import com.newrelic.feature.workload.WorkloadRoutes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class NrNavHostKt {
    /**
     * Opens LoginActivity, then finishes the host activity. addUser is always sent. The account id
     * extra is present only when accountId is non-null, so receivers must test for the key rather
     * than a sentinel value.
     */
    public static final void navigateToLogin(NavHostController navHostController, boolean addUser, Long accountId) {
        Activity activity;
        // The Context comes from the controller, so whether the host activity gets finished
        // depends on that context being an Activity.
        Context context = androidx.navigation.NavController_androidKt.getContext(navHostController);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("add_user_key", addUser);
        if (accountId != null) {
            intent.putExtra("login_account_id_key", accountId.longValue());
        }
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.setFlags(603979776);
        // Starting comes before finishing, so the login request is issued while the host activity
        // still exists.
        context.startActivity(intent);
        // For a non-Activity context, such as a wrapper, nothing is finished and the current
        // screen stays on the back stack.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Registers every entity detail destination on navGraphBuilder. navRoute, onBack, function1 and
     * z are passed unchanged into the graphs that take them, and navHostController backs most
     * navigation callbacks.
     */
    public static void entityDetailGraphs(NavGraphBuilder navGraphBuilder, ScaffoldState scaffoldState, WindowSizeClass windowSizeClass, String navRoute, NavHostController navHostController, Function1 function1, kotlin.jvm.functions.Function5 analyticsLogger, Function0 onBack, boolean z) {
        // Built once and handed to both the APM graph and its screen builder below, so both use
        // the same filter navigator instance.
        NrNavHostNavigateToApmFilters navigateToApmFilters = new NrNavHostNavigateToApmFilters(navHostController);
        // LogsGraphBuilder receives the same scaffold, window size, controller and onBack that the
        // logs route itself is given.
        VizDetailNavGraphs.addLogsVizDetailRoute(navGraphBuilder, scaffoldState, windowSizeClass, onBack, new NavigateToLogDetail(navHostController), new NavigateToLogsTimePicker(navHostController), new NavigateToLogAttributes(navHostController), new NavigateToLogFilters(navHostController), new NavigateToLogPartitions(navHostController), new LogsGraphBuilder(scaffoldState, windowSizeClass, navHostController, onBack));
        // EntityDetailGraph10 is passed as its singleton INSTANCE, unlike the navigators built
        // here from the controller.
        DashboardDetailNavigationKtKt.dashboardDetailGraph(navGraphBuilder, onBack, new DashboardFilterNavigation(navHostController), function1, new EntityDetailGraphs8(navHostController), new NrNavHostEntityDetailGraphs9(navHostController), EntityDetailGraph10.INSTANCE, navRoute);
        // The generic entity graph takes one navigator per target (logs, tags, CloudWatch,
        // invocations, errors, the host views and metric explorer), each holding the controller.
        EntityDetailNavRoutes.addGenericEntityDetailGraph(navGraphBuilder, navRoute, function1, new GenericEntityNavigateToVizDetailLogs(navHostController), new GenericEntityNavigateToTags(navHostController), new GenericEntityNavigateToCloudWatch(navHostController), new GenericEntityNavigateToInvocations(navHostController), new GenericEntityNavigateToErrors(navHostController), new GenericEntityNavigateToHostMetrics(navHostController), new GenericEntityNavigateToHostNetwork(navHostController), new GenericEntityNavigateToHostStorage(navHostController), new GenericEntityNavigateToHostProcess(navHostController), new GenericEntityNavigateToHostSystem(navHostController), new GenericEntityNavigateToMetricExplorer(navHostController), new EntityDetailGraphs22(navHostController), new EntityDetailGraphs23(navHostController, navRoute), onBack, EntityDetailGraphs24.INSTANCE);
        // Tags gets no navigator at all, only the scaffold and onBack.
        GenericEntityTagsRouteKt.addGenericEntityTagsRoute(navGraphBuilder, scaffoldState, onBack);
        // The nested destinations of lambda 27 (the workload all-entities route and a dashboard detail graph that
        // exists nowhere in the tree) stay out, so the teams graph adds no further destinations here.
        GenericEntityTeamsGraphKt.addGenericEntityTeamsGraph(navGraphBuilder, scaffoldState, onBack, new EntityDetailGraphs25(navHostController, z), new EntityDetailGraphs26(navHostController), nestedGraphBuilder -> kotlin.Unit.INSTANCE);
        // The CloudWatch, invocations, errors and host metrics graphs follow one pattern:
        // scaffold, onBack and function1, then controller-backed navigators. The invocation and
        // error graphs also get a graph builder that carries the window size.
        EntityDetailNavRoutes.addCloudWatchGraph(navGraphBuilder, scaffoldState, onBack, function1, new EntityDetailGraphs28(navHostController));
        InvocationDetailNavigation.invocationsGraph(navGraphBuilder, scaffoldState, onBack, function1, new EntityDetailGraphs29(navHostController), new NavigateToInvocationDetail(navHostController), new InvocationDetailGraphBuilder(scaffoldState, windowSizeClass, navHostController, onBack));
        ErrorsNavGraphs.errorsGraph(navGraphBuilder, scaffoldState, onBack, function1, new EntityDetailGraphs32(navHostController), new NavigateToErrorDetail(navHostController), new ErrorDetailGraphBuilder(scaffoldState, windowSizeClass, navHostController, onBack));
        HostMetricsGraphKt.hostMetricsGraph(navGraphBuilder, scaffoldState, onBack, function1, new EntityDetailGraphs35(navHostController), new EntityDetailGraphs36(onBack, function1, navHostController));
        // Each host graph (network, storage, process, system) gets its own new NRTime instance
        // rather than a shared one, plus a filter navigator and a singleton as its last argument.
        HostNetworkDestinationKt.hostNetworkGraph(navGraphBuilder, onBack, new EntityDetailGraphs37(navHostController), new HostNetworkNavigateToFilter(navHostController), new EntityDetailGraphs39(), (kotlin.jvm.functions.Function4) new EntityDetailGraphs40(navHostController), function1, new NRTime(), NrNavHostKtEntityDetailGraphs41.INSTANCE);
        HostStorageDestinationKt.addHostStorageGraph(navGraphBuilder, onBack, new NrNavHostKtEntityDetailGraphs42(navHostController), new HostStorageNavigateToFilter(navHostController), NrNavHostKtEntityDetailGraphs44.INSTANCE, new NrNavHostKtEntityDetailGraphs45(navHostController), function1, new NRTime(), NrNavHostKtEntityDetailGraphs46.INSTANCE);
        HostProcessDestinationKt.hostProcessGraph(navGraphBuilder, onBack, new NrNavHostKtEntityDetailGraphs47(navHostController), new HostProcessesNavigateToFilter(navHostController), NrNavHostKtEntityDetailGraphs49.INSTANCE, new NrNavHostKtEntityDetailGraphs50(navHostController), function1, new NRTime(), NrNavHostKtEntityDetailGraphs51.INSTANCE);
        HostSystemDestinationKt.hostSystemGraph(navGraphBuilder, onBack, new NrNavHostKtEntityDetailGraphs52(navHostController), new HostSystemNavigateToFilter(navHostController), NrNavHostKtEntityDetailGraphs54.INSTANCE, (kotlin.jvm.functions.Function4) new NrNavHostKtEntityDetailGraphs55(navHostController), function1, new NRTime(), NrNavHostKtEntityDetailGraphs56.INSTANCE);
        // analyticsLogger is the shell's metric query navigator; lambda 57 adds the metric query destination.
        MetricsExplorerNavigationKt.metricsExplorerGraph(navGraphBuilder, scaffoldState, onBack, analyticsLogger, new NrNavHostKtEntityDetailGraphs57(onBack, function1));
        // Workload detail passes z into EntityDetailGraphs60 and 63; 63 also carries the scaffold,
        // navRoute and function1, not just the controller.
        WorkloadRoutes.addWorkloadDetailRoute(navGraphBuilder, navRoute, new NrNavHostKtEntityDetailGraphs58(navHostController), function1, new NrNavHostKtEntityDetailGraphs59(navHostController), new EntityDetailGraphs60(navHostController, z), new EntityDetailGraphs61(navHostController), new EntityDetailGraphs62(navHostController), new EntityDetailGraphs63(scaffoldState, navRoute, function1, navHostController, z), new EntityDetailGraphs64(navHostController, navRoute));
        // Named locals that feed the APM graph; addScreensGraph is the only object here besides
        // the metrics explorer call that receives analyticsLogger.
        EntityDetailGraphs65 navigate = new EntityDetailGraphs65(navHostController, navRoute);
        EntityDetailGraphs66 onItemClick = new EntityDetailGraphs66(navHostController, navRoute);
        EntityDetailGraphs67 onTabClick = new EntityDetailGraphs67(navHostController);
        EntityDetailGraphs68 addScreensGraph = new EntityDetailGraphs68(scaffoldState, onBack, navRoute, function1, navigateToApmFilters, navHostController, windowSizeClass, analyticsLogger, z);
        ApmEntityDetailNavigation.addApmEntityDetailGraph(navGraphBuilder, scaffoldState, navRoute, onBack, function1, navigate, onItemClick, navigateToApmFilters, onTabClick, addScreensGraph, new EntityDetailGraphs69(navHostController, navRoute));
        // The browser and mobile graphs each build their own NavigateToMetricQuery inside the
        // screen builder, and both reuse the EntityDetailGraphs72 type with a fresh instance each
        // time.
        BrowserNavGraphs.addBrowserEntityDetailGraph(navGraphBuilder, scaffoldState, navRoute, onBack, function1, new NavigateToBrowserEntityTab(navHostController, navRoute), new EntityDetailGraphs71(navHostController), new EntityDetailGraphs72(navHostController, navRoute), new EntityDetailGraphs73(scaffoldState, navRoute, onBack, function1, navHostController, new NavigateToMetricQuery(navHostController), z));
        // Key transactions, like the generic and synthetics graphs, take fresh
        // EntityDetailGraphs22 and EntityDetailGraphs23 instances, so the same navigator classes
        // are repeated without sharing objects.
        KeyTransactionDetailGraph.addDetailRoute(navGraphBuilder, scaffoldState, navRoute, onBack, function1, new NavigateToKeyTransactionTab(navHostController, navRoute), new EntityDetailGraphs22(navHostController), new EntityDetailGraphs23(navHostController, navRoute), new EntityDetailGraphs77(scaffoldState, navRoute, onBack, function1, navHostController, z));
        MobileNavGraphs.mobileEntityDetailGraph(navGraphBuilder, scaffoldState, navRoute, onBack, function1, new NavigateToMobileEntityTab(navHostController, navRoute), new EntityDetailGraphs79(navHostController), new EntityDetailGraphs72(navHostController, navRoute), new EntityDetailGraphsBuilder(scaffoldState, navRoute, onBack, function1, navHostController, new NavigateToMetricQuery(navHostController), z));
        // MonitorEntityDetailGraphBuilder gets the window size and controller but not z, unlike
        // the APM, browser, key transaction and mobile builders.
        SyntheticsNavGraphsKt.monitorEntityDetailGraph(navGraphBuilder, scaffoldState, navRoute, onBack, function1, new ResultsTabNavigation(navHostController, navRoute), new EntityDetailGraphs22(navHostController), new EntityDetailGraphs23(navHostController, navRoute), new MonitorEntityDetailGraphBuilder(scaffoldState, windowSizeClass, navHostController, navRoute, onBack, function1));
        // NrNavHostEntityDetailGraphs87 to 90 each hold navRoute alongside the controller, and 89
        // also holds onBack.
        ServiceLevelGraphBuilder.serviceLevelGraph(navGraphBuilder, scaffoldState, navRoute, onBack, function1, new GenericVizDetailPathNavigation(navHostController), new NrNavHostEntityDetailGraphs87(navHostController, navRoute), new NrNavHostEntityDetailGraphs88(navHostController, navRoute), new NrNavHostEntityDetailGraphs89(navRoute, onBack, navHostController), new NrNavHostEntityDetailGraphs90(navHostController, navRoute));
        // Registered last, after every specific entity graph, and given only navRoute and onBack.
        EntityNavGraphs.addUnsupportedEntityGraph(navGraphBuilder, navRoute, onBack);
    }
}
