package com.newrelic.feature.apm.entitydetail.ui;

import Z9.l;
import Z9.o_2;
import app.errors.model.AlertableEntityTopBarData;
import app.state2.ApmEntityDatabasesUiState;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Routes for an APM entity's transactions: a pill detail screen and a pill chart trace screen.
 * Each is fed the config, UI state and top bar data of its own view model.
 */
public abstract class ApmEntityTransactionsRoutes {
    /**
     * Neither sharedScaffoldState nor modifier is compared. Their slots are taken from $changed as
     * is and fall outside the skip mask, and neither is passed to PillDetailScreen.
     */
    public static final void ApmEntityTransactionsPillDetailRoute(final ScaffoldState sharedScaffoldState, Modifier.Companion modifier, final Function0 onBack, final Function1 onSwitchTab, final l onSortByChanged, final o_2 switchTabContent, ApmEntityTransactionsPillDetailViewModel apmEntityTransactionsPillDetailViewModel, Composer $composer, final int $changed) {
        Modifier.Companion modifier2 = modifier;
        ApmEntityTransactionsPillDetailViewModel apmEntityTransactionsPillDetailViewModel2;
        int $dirty2;
        Modifier.Companion modifier3;
        ApmEntityTransactionsPillDetailViewModel apmEntityTransactionsPillDetailViewModel3;
        Composer $composer2 = $composer.startRestartGroup(-1758690545);
        int $dirty3 = $changed;
        if (($changed & 896) == 0) {
            $dirty3 |= $composer2.changedInstance(onBack) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty3 |= $composer2.changedInstance(onSwitchTab) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty3 |= $composer2.changedInstance(onSortByChanged) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            $dirty3 |= $composer2.changedInstance(switchTabContent) ? 131072 : 65536;
        }
        // 524288 is 1 << 19. It marks the view model slot (bits 19 to 21) as unchanged without
        // comparing instances.
        $dirty3 |= 524288;
        // Mask 2995841 covers bit 0 and slots two to six only. The expected value 599168 = 128 +
        // 1024 + 8192 + 65536 + 524288 has each of those slots at its unchanged value.
        if (($dirty3 & 2995841) != 599168 || !$composer2.getSkipping()) {
            $composer2.startDefaults();
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                // Whenever defaults are computed here, the modifier is plain Modifier, even if one
                // was passed.
                modifier2 = Modifier.Companion;
                // Default view model comes from the Hilt factory of the current store owner
                $composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
                // Without a ViewModelStoreOwner the route throws instead of creating a view model
                // that has no owner.
                if (current != null) {
                    ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, $composer2, 0);
                    $composer2.startReplaceableGroup(1729797275);
                    // With a null key the instance is keyed by class in the owner's store, so the
                    // same owner yields the same view model across recompositions.
                    ViewModel viewModel = ViewModelKt.viewModel(ApmEntityTransactionsPillDetailViewModel.class, current, null, factory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, $composer2, 36936, 0);
                    $composer2.endReplaceableGroup();
                    $composer2.endReplaceableGroup();
                    apmEntityTransactionsPillDetailViewModel2 = (ApmEntityTransactionsPillDetailViewModel) viewModel;
                    // -3670017 is ~3670016, which clears the view model slot once it is settled.
                    $dirty2 = $dirty3 & -3670017;
                    modifier3 = modifier2;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                $composer2.skipToGroupEnd();
                apmEntityTransactionsPillDetailViewModel2 = apmEntityTransactionsPillDetailViewModel;
                $dirty2 = $dirty3 & -3670017;
                modifier3 = modifier2;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758690545, $dirty2, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityTransactionsPillDetailRoute (ApmEntityTransactionsScreen.kt:191)");
            }
            ApmEntityTransactionsPillDetailViewModel resolvedViewModel = apmEntityTransactionsPillDetailViewModel2;
            // The screen gets the current values of the view model's UI state and top bar data.
            // The caller's onSwitchTab and onSortByChanged are passed alongside bound references
            // to the view model's methods of the same names, which take an int and a String.
            PillDetailScreenKt.PillDetailScreen(resolvedViewModel.pillDetailConfig, (ApmEntityDatabasesUiState) resolvedViewModel.getUiState().getValue(), (AlertableEntityTopBarData) resolvedViewModel.getTopBarData().getValue(), onSwitchTab, onSortByChanged, switchTabContent, new ApmEntityTransactionsScreenKt$ApmEntityTransactionsPillDetailRoute$1(1, resolvedViewModel, ApmEntityTransactionsPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), new ApmEntityTransactionsScreenKt$ApmEntityTransactionsPillDetailRoute$2(1, resolvedViewModel, ApmEntityTransactionsPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0), onBack, $composer2, 458752 & ($dirty2 << 6) | 37376 | 3670016 & ($dirty2 << 6) | ($dirty2 << 6) & 29360128, $dirty2 >> 6 & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier3;
            apmEntityTransactionsPillDetailViewModel3 = resolvedViewModel;
        } else {
            // When skipped, the view model passed in is kept and nothing is resolved.
            $composer2.skipToGroupEnd();
            apmEntityTransactionsPillDetailViewModel3 = apmEntityTransactionsPillDetailViewModel;
        }
        final Modifier.Companion modifier4 = modifier2;
        final ApmEntityTransactionsPillDetailViewModel apmEntityTransactionsPillDetailViewModel4 = apmEntityTransactionsPillDetailViewModel3;
        // The restart lambda receives every argument, the view model used in this pass and the
        // original $changed.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityTransactionsScreenKt$ApmEntityTransactionsPillDetailRoute$3(sharedScaffoldState, modifier4, onBack, onSwitchTab, onSortByChanged, switchTabContent, apmEntityTransactionsPillDetailViewModel4, $changed));
        }
    }

    /**
     * Works like the pill detail route but for the chart trace screen, with a group-by bar added.
     * Again, sharedScaffoldState and modifier take no part in skipping.
     */
    public static final void ApmEntityTransactionsRoute(final ScaffoldState sharedScaffoldState, Modifier.Companion modifier, final Function0 onBack, final Function1 onSwitchTab, final l onSortByChanged, final l groupByBar, final o_2 content, ApmEntityTransactionsViewModel apmEntityTransactionsViewModel, Composer $composer, final int $changed) {
        Modifier.Companion modifier2 = modifier;
        ApmEntityTransactionsViewModel apmEntityTransactionsViewModel2;
        int $dirty2;
        Modifier.Companion modifier3;
        ApmEntityTransactionsViewModel apmEntityTransactionsViewModel3;
        Composer $composer2 = $composer.startRestartGroup(1276015412);
        int $dirty3 = $changed;
        if (($changed & 896) == 0) {
            $dirty3 |= $composer2.changedInstance(onBack) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty3 |= $composer2.changedInstance(onSwitchTab) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty3 |= $composer2.changedInstance(onSortByChanged) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            $dirty3 |= $composer2.changedInstance(groupByBar) ? 131072 : 65536;
        }
        if (($changed & 3670016) == 0) {
            $dirty3 |= $composer2.changedInstance(content) ? 1048576 : 524288;
        }
        // 4194304 is 1 << 22. It marks the view model slot (bits 22 to 24) as unchanged without
        // comparison.
        $dirty3 |= 4194304;
        // The expected value 4793472 = 128 + 1024 + 8192 + 65536 + 524288 + 4194304 is one
        // unchanged value per compared slot, with bit 0 clear.
        if (($dirty3 & 23967361) != 4793472 || !$composer2.getSkipping()) {
            $composer2.startDefaults();
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                modifier2 = Modifier.Companion;
                // Default view model comes from the Hilt factory of the current store owner
                $composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
                if (current != null) {
                    ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, $composer2, 0);
                    $composer2.startReplaceableGroup(1729797275);
                    ViewModel viewModel = ViewModelKt.viewModel(ApmEntityTransactionsViewModel.class, current, null, factory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, $composer2, 36936, 0);
                    $composer2.endReplaceableGroup();
                    $composer2.endReplaceableGroup();
                    apmEntityTransactionsViewModel2 = (ApmEntityTransactionsViewModel) viewModel;
                    // -29360129 is ~29360128, which clears the view model slot.
                    $dirty2 = $dirty3 & -29360129;
                    modifier3 = modifier2;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                $composer2.skipToGroupEnd();
                apmEntityTransactionsViewModel2 = apmEntityTransactionsViewModel;
                $dirty2 = $dirty3 & -29360129;
                modifier3 = modifier2;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1276015412, $dirty2, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityTransactionsRoute (ApmEntityTransactionsScreen.kt:108)");
            }
            ApmEntityTransactionsViewModel resolvedViewModel = apmEntityTransactionsViewModel2;
            // Besides the caller's callbacks, the screen receives bound references to the view
            // model's onSwitchTab(int), onSortByChanged(String), onShowGroupBy() and
            // onGroupBySelected(GroupBy). The leading 1 or 0 is the arity of each reference.
            EntityPillChartTrace.INSTANCE.Screen(resolvedViewModel.pillChartTraceConfig, (ApmEntityDatabasesUiState) resolvedViewModel.getUiState().getValue(), (AlertableEntityTopBarData) resolvedViewModel.getTopBarData().getValue(), onSwitchTab, onSortByChanged, groupByBar, content, new ApmEntityTransactionsScreenKt$ApmEntityTransactionsRoute$1(1, resolvedViewModel, ApmEntityTransactionsViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), new ApmEntityTransactionsScreenKt$ApmEntityTransactionsRoute$2(1, resolvedViewModel, ApmEntityTransactionsViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0), new ApmEntityTransactionsScreenKt$ApmEntityTransactionsRoute$3(0, resolvedViewModel, ApmEntityTransactionsViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0), new ApmEntityTransactionsScreenKt$ApmEntityTransactionsRoute$4(1, resolvedViewModel, ApmEntityTransactionsViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0), onBack, null, $composer2, 4672 | ($dirty2 << 3) & 57344 | ($dirty2 << 3) & 458752 | ($dirty2 << 3) & 3670016 | ($dirty2 << 3) & 29360128, $dirty2 & 896, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier3;
            apmEntityTransactionsViewModel3 = resolvedViewModel;
        } else {
            $composer2.skipToGroupEnd();
            apmEntityTransactionsViewModel3 = apmEntityTransactionsViewModel;
        }
        final Modifier.Companion modifier4 = modifier2;
        final ApmEntityTransactionsViewModel apmEntityTransactionsViewModel4 = apmEntityTransactionsViewModel3;
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityTransactionsScreenKt$ApmEntityTransactionsRoute$5(sharedScaffoldState, modifier4, onBack, onSwitchTab, onSortByChanged, groupByBar, content, apmEntityTransactionsViewModel4, $changed));
        }
    }
}
