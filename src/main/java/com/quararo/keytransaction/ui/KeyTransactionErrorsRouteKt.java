package com.quararo.keytransaction.ui;

import Z9.l;
import Z9.o_2;

import app.errors.model.AlertableEntityTopBarData;
import app.state2.ApmEntityDatabasesUiState;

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

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Compose route for key transaction errors. It builds the screen from the viewmodel's current
 * state and callbacks.
 */
public abstract class KeyTransactionErrorsRouteKt {
    public static final void errorsRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final l function3, final o_2 function6, KeyTransactionErrorsViewModel keyTransactionErrorsViewModel, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1546739957);
        int i4;
        // scaffoldState's bits (14) are never filled in here. It does not take part in the skip
        // check below.
        if ((i & 896) == 0) {
            i4 = (startRestartGroup.changedInstance(function0) ? 256 : 128) | i;
        } else {
            i4 = i;
        }
        if ((i & 7168) == 0) {
            i4 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i4 |= startRestartGroup.changedInstance(function3) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i4 |= startRestartGroup.changedInstance(function6) ? 131072 : 65536;
        }
        // Marks the viewmodel slot (bits 3670016) without comparison.
        i4 |= 524288;
        // Skips only when function0, function1, function3, function6 and the viewmodel slots all
        // report unchanged. The skip check ignores scaffoldState and modifier.
        if ((2995841 & i4) == 599168 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // Defaults are applied on a normal composition or when they are invalid, resolving the
            // viewmodel from the current store owner.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                modifier = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    ViewModel viewModel2 = ViewModelKt.viewModel(KeyTransactionErrorsViewModel.class, current, null, createHiltViewModelFactory, (!(current instanceof HasDefaultViewModelProviderFactory) ? CreationExtras.Empty.INSTANCE : ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()), startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    keyTransactionErrorsViewModel = (KeyTransactionErrorsViewModel) viewModel2;
                } else {
                    // Throws when no ViewModelStoreOwner is in scope, so the viewmodel cannot be
                    // resolved.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
            }
            // Clears the viewmodel's change bits now that it is settled.
            i4 &= -3670017;
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1546739957, i4, -1, "com.quararo.keytransaction.ui.KeyTransactionErrorsRoute (KeyTransactionErrorsScreen.kt:96)");
            }
            EntityPillChartTrace entityPillChartTrace = EntityPillChartTrace.INSTANCE;
            EntityPillChartTraceConfig pillChartTraceConfig = keyTransactionErrorsViewModel.pillChartTraceConfig;
            // Reads the current values of both states while composing. They are passed to Screen
            // as plain values.
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) keyTransactionErrorsViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarData = (AlertableEntityTopBarData) keyTransactionErrorsViewModel.getTopBarDataState().getValue();
            // A shared instance with no captured values, reused on every composition.
            KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$1 keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$1 = KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$1.INSTANCE;
            // Each of these forwards to the named viewmodel method, bound to this viewmodel
            // instance.
            KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$2 keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$2 = new KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$2(1, keyTransactionErrorsViewModel, KeyTransactionErrorsViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$3 keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$3 = new KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$3(1, keyTransactionErrorsViewModel, KeyTransactionErrorsViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$4 keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$4 = new KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$4(0, keyTransactionErrorsViewModel, KeyTransactionErrorsViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
            KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$5 keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$5 = new KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$5(1, keyTransactionErrorsViewModel, KeyTransactionErrorsViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // Shifting moves each caller's change bits to the position Screen expects. For
            // example, function1's bits 10-12 in i4 become bits 13-15.
            int i6 = i4 << 3;
            // function6's bits 16-18 move up by 6 to 22-24. function0's bits 7-9 keep their place
            // in the second change word.
            entityPillChartTrace.Screen(pillChartTraceConfig, uiState, topBarData, function1, function3, keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$1, function6, keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$2, keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$3, keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$4, keyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$5, function0, null, startRestartGroup, (458752 & i6) | ((i6 & 57344) | 1577536) | ((i4 << 6) & 29360128), i4 & 896, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a rerun with the same arguments for when this scope is invalidated.
            endRestartGroup.updateScope(new KeyTransactionErrorsScreenKt$KeyTransactionErrorsRoute$6(scaffoldState, modifier, function0, function1, function3, function6, keyTransactionErrorsViewModel, i));
        }
    }
}
