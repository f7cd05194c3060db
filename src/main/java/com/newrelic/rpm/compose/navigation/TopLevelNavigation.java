/*
 * Routes a top-level menu choice to its screen after checking whether the current account and user
 * may open it. navigateTo loads the account and then the user by blocking on two suspend lambdas.
 * It passes both to isRestricted, together with a predicate built from a fixed list of route and
 * GUID-type strings and the target route. A restricted result goes to the restricted screen.
 * Otherwise the target route opens, and pending session time is flushed first when the analytics
 * workflow changes. onNavigated runs after either navigation.
 */
package com.newrelic.rpm.compose.navigation;

import app.analytics.AnalyticsEvents2;
import app.analytics.AppState;

import androidx.navigation.NavHostController;

import com.newrelic.analytics.Workflow;
import com.newrelic.core.account.UserAccessValidatorKt;
import com.newrelic.core.account.entity.Account;
import com.newrelic.core.account.entity.User;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.entity.guid.GuidDomain;
import com.newrelic.core.entity.guid.GuidType;
import com.newrelic.core.ext.NavigationExtensionsKt;
import com.newrelic.feature.nrai.chat.NRAIDestination;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import guid.GuidFormatter;

import menu.NavTarget;

import scope.CoroutineBuilders;

public final class TopLevelNavigation {
    /**
     * Controller that both the restricted and the normal navigation go through.
     */
    public final NavHostController navController;
    public final AccountProvider accountProvider;
    /**
     * Runs right after each safeNavigate call, on both branches of navigateTo.
     */
    public final Function0 onNavigated;

    public TopLevelNavigation(
            NavHostController navController,
            AccountProvider accountProvider,
            Function0 onNavigated) {
        this.navController = navController;
        this.onNavigated = onNavigated;
        this.accountProvider = accountProvider;
    }

    // Opens the target's route, or the restricted screen when the user's account may not open it
    public final void navigateTo(NavTarget target) {
        String targetRoute = target.route;
        Account account = null;
        try {
            // runSuspended blocks the caller until the lambda, which is given this instance,
            // yields the account. Any Exception is caught, so isRestricted must accept a null
            // account.
            account = (Account)CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new TopLevelNavigation$isUpgradePromptRequired$account$1(this, null));
        } catch (Exception e) {
            // account stays null when it can't be loaded
        }

        User user = null;
        try {
            user = (User)CoroutineBuilders.runSuspended(EmptyCoroutineContext.INSTANCE, new TopLevelNavigation$isUpgradePromptRequired$user$1(this, null));
        } catch (Exception e) {
            // user stays null when it can't be loaded
        }

        // The predicate receives the fixed route list and targetRoute. isRestricted combines it
        // with account and user, either of which may be null at this point.
        boolean isRestricted = UserAccessValidatorKt.isRestricted(
                account,
                user,
                new TopLevelNavigation$isUpgradePromptRequired$1(
                        kotlin.collections.a_2.n0(new String[] {
                                "explorer_route",
                                GuidFormatter.formatGuid(GuidDomain.APM, GuidType.APPLICATION),
                                GuidFormatter.formatGuid(GuidDomain.BROWSER, GuidType.APPLICATION),
                                GuidFormatter.formatGuid(GuidDomain.MOBILE, GuidType.APPLICATION),
                                GuidFormatter.formatGuid(GuidDomain.SYNTH, GuidType.MONITOR),
                                GuidFormatter.formatGuid(GuidDomain.EXT, GuidType.KEY_TXN),
                                GuidFormatter.formatGuid(GuidDomain.INFRA, GuidType.KUBERNETES_CLUSTER),
                                GuidFormatter.formatGuid(GuidDomain.EXT, GuidType.SERVICE_LEVEL),
                                GuidFormatter.formatGuid(GuidDomain.NR1, GuidType.WORKLOADS),
                                "team_list_route",
                                GuidFormatter.formatGuid(GuidDomain.INFRA, GuidType.HOST),
                                "errors_inbox_route",
                                androidx.compose.compiler.plugins.kotlin.inference.a_2.l(NRAIDestination.INSTANCE.getRoute(), "//")
                        }),
                        targetRoute
                )
        );
        if (isRestricted) {
            // The lambda passed to safeNavigate is given this instance, not the target.
            NavigationExtensionsKt.safeNavigate(this.navController, "home/basic_user_restricted_route", new TopLevelNavigation$navigateTo$1(this));
            this.onNavigated.invoke();
        } else {
            Workflow workflow = null;
            // Maps the target's title resource to an analytics workflow. Any other title leaves
            // workflow null.
            switch (target.titleResId) {
                case 2131886161:
                    workflow = Workflow.APM;
                    break;
                case 2131886335:
                    workflow = Workflow.DASHBOARDS;
                    break;
                case 2131886730:
                    workflow = Workflow.LOGS;
                    break;
                case 2131887189:
                    workflow = Workflow.QUERY;
            }

            // For example, moving from a dashboards target to a logs target flushes. A title with
            // no workflow also flushes, unless currentWorkflow is already null.
            if (workflow != AppState.currentWorkflow) {
                AnalyticsEvents2.flushPendingSessionTime();
            }

            // Unlike the restricted branch, this lambda also receives the target.
            NavigationExtensionsKt.safeNavigate(this.navController, targetRoute, new TopLevelNavigation$navigateTo$2(this, target));
            this.onNavigated.invoke();
        }
    }
}
