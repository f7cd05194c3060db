package com.newrelic.feature.apm.entitydetail.ui;

import app.state2.ApmEntityDatabasesUiState;

import Z9.l;
import Z9.o_2;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;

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
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Entry points for the external services screens. Each one resolves its view model, reads the
 * current state once per run, and passes that state and bound callbacks to a shared screen
 * composable.
 */
public abstract class ApmEntityExternalServicesRoutesKt {
    /**
     * Renders the pill detail screen. scaffoldState and modifier are never read in the body, so
     * neither takes part in the skip check. They are only passed on to the restart scope.
     */
    public static final void ApmEntityExternalServicesPillDetailRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final l function3, final o_2 function6, ApmEntityExternalServicesPillDetailViewModel apmEntityExternalServicesPillDetailViewModel, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(35821491);
        // Collect change flags for the parameters to decide whether the group can be skipped
        int i2;
        // Each parameter owns a three-bit slot in i. A non-zero slot means the caller already
        // knows whether that argument changed. Otherwise the lambda is compared by identity: 256
        // means different, 128 means the same.
        if ((i & 896) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 256 : 128) | i;
        } else {
            i2 = i;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function3) ? 16384 : 8192;
        }
        // The view-model slot (bits 19–21) is set to 524288, meaning "same", without any
        // comparison.
        int i3 = ((458752 & i) == 0 ? i2 | (startRestartGroup.changedInstance(function6) ? 131072 : 65536) : i2) | 524288;
        Modifier.Companion companion;
        ApmEntityExternalServicesPillDetailViewModel apmEntityExternalServicesPillDetailViewModel2;
        // Skips only when slots 2–6 all read "same" and bit 0 is clear. The mask 2995841 is
        // checked against 599168 = 524288 + 65536 + 8192 + 1024 + 128, which is one low bit per
        // slot.
        if ((2995841 & i3) == 599168 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            companion = modifier;
            apmEntityExternalServicesPillDetailViewModel2 = apmEntityExternalServicesPillDetailViewModel;
        } else {
            startRestartGroup.startDefaults();
            int i4;
            ApmEntityExternalServicesPillDetailViewModel apmEntityExternalServicesPillDetailViewModel3;
            // With bit 0 set and the stored defaults still valid, the passed modifier and view
            // model are kept. On the other path both are replaced, so the caller's values only
            // take effect here.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                // -3670017 is ~3670016. It clears the view-model slot, so those flags are not
                // passed on as known after the view model may have been replaced.
                i4 = i3 & -3670017;
                companion = modifier;
                apmEntityExternalServicesPillDetailViewModel3 = apmEntityExternalServicesPillDetailViewModel;
            } else {
                companion = Modifier.Companion;
                // Default view model is obtained through Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // Precondition: this must run under a composition that supplies a
                // ViewModelStoreOwner, or it throws.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                // The view model lives in the owner's ViewModelStore, so later runs with the same
                // owner get the same instance. Creation extras come from the owner when it offers
                // defaults; otherwise they are empty.
                ViewModel viewModel = ViewModelKt.viewModel(ApmEntityExternalServicesPillDetailViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                apmEntityExternalServicesPillDetailViewModel3 = (ApmEntityExternalServicesPillDetailViewModel) viewModel;
                i4 = i3 & -3670017;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(35821491, i4, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityExternalServicesPillDetailRoute (ApmEntityExternalServicesScreen.kt:170)");
            }
            final DetailScreenConfig detailScreenConfig = apmEntityExternalServicesPillDetailViewModel3.detailScreenConfig;
            // Both values are read each time the body runs. The casts throw ClassCastException if
            // the state holds another type.
            final ApmEntityDatabasesUiState apmEntityDatabasesUiState = (ApmEntityDatabasesUiState) apmEntityExternalServicesPillDetailViewModel3.getUiState().getValue();
            final AlertableEntityTopBarData alertableEntityTopBarData = (AlertableEntityTopBarData) apmEntityExternalServicesPillDetailViewModel3.getTopBarState().getValue();
            apmEntityExternalServicesPillDetailViewModel2 = apmEntityExternalServicesPillDetailViewModel3;
            // Callbacks are bound to the resolved view model, so tab and sort changes reach the
            // instance whose state is being shown.
            ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesPillDetailRoute$1 functionReferenceImpl = new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesPillDetailRoute$1(1, apmEntityExternalServicesPillDetailViewModel2, ApmEntityExternalServicesPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesPillDetailRoute$2 functionReferenceImpl2 = new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesPillDetailRoute$2(1, apmEntityExternalServicesPillDetailViewModel2, ApmEntityExternalServicesPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            // Shifting by 6 moves every slot up two positions for PillDetailScreen's flag word.
            // For example, function1's flags at bits 10–12 (7168) land at bits 16–18 (458752).
            int i5 = i4 << 6;
            // (i4 >> 6) & 14 moves function0's slot, bits 7–9, down to bits 1–3 of the second flag
            // word.
            PillDetailScreenKt.PillDetailScreen(detailScreenConfig, apmEntityDatabasesUiState, alertableEntityTopBarData, function1, function3, function6, functionReferenceImpl, functionReferenceImpl2, function0, startRestartGroup, (458752 & i5) | 37376 | (3670016 & i5) | (i5 & 29360128), (i4 >> 6) & 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means nothing read here can invalidate this group, so no restart is
        // registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart receives the resolved modifier and view model, not the original
            // arguments.
            endRestartGroup.updateScope(new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesPillDetailRoute$3(scaffoldState, companion, function0, function1, function3, function6, apmEntityExternalServicesPillDetailViewModel2, i));
        }
    }

    /**
     * Renders the external services list through EntityPillChartTrace.Screen. As in the pill
     * detail route, scaffoldState and modifier are not compared. Slots 2–7 cover the five
     * callbacks and the view model.
     */
    public static final void ApmEntityExternalServicesRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, final Function1 function1, final l function3, final l function32, final o_2 function6, ApmEntityExternalServicesViewModel apmEntityExternalServicesViewModel, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(2038367704);
        // Collect change flags for the parameters to decide whether the group can be skipped
        int i2;
        if ((i & 896) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 256 : 128) | i;
        } else {
            i2 = i;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i2 |= startRestartGroup.changedInstance(function3) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function32) ? 131072 : 65536;
        }
        // The view-model slot (bits 22–24) is set to 4194304, meaning "same", without comparing.
        int i3 = ((3670016 & i) == 0 ? i2 | (startRestartGroup.changedInstance(function6) ? 1048576 : 524288) : i2) | 4194304;
        Modifier.Companion companion;
        ApmEntityExternalServicesViewModel apmEntityExternalServicesViewModel2;
        // The mask 23967361 is checked against 4793472 = 599168 + 4194304. Slots 2–7 must all read
        // "same" and bit 0 must be clear.
        if ((i3 & 23967361) == 4793472 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            companion = modifier;
            apmEntityExternalServicesViewModel2 = apmEntityExternalServicesViewModel;
        } else {
            startRestartGroup.startDefaults();
            ApmEntityExternalServicesViewModel apmEntityExternalServicesViewModel3;
            int i4;
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                apmEntityExternalServicesViewModel3 = apmEntityExternalServicesViewModel;
                // ~29360128 clears the view-model slot before the flags are passed on.
                i4 = i3 & -29360129;
                companion = modifier;
            } else {
                companion = Modifier.Companion;
                // Default view model is obtained through Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                ViewModel viewModel = ViewModelKt.viewModel(ApmEntityExternalServicesViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                apmEntityExternalServicesViewModel3 = (ApmEntityExternalServicesViewModel) viewModel;
                i4 = i3 & -29360129;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2038367704, i4, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityExternalServicesRoute (ApmEntityExternalServicesScreen.kt:82)");
            }
            EntityPillChartTrace entityPillChartTrace = EntityPillChartTrace.INSTANCE;
            final EntityPillChartTraceConfig entityPillChartTraceConfig = apmEntityExternalServicesViewModel3.pillChartTraceConfig;
            final ApmEntityDatabasesUiState apmEntityDatabasesUiState = (ApmEntityDatabasesUiState) apmEntityExternalServicesViewModel3.getUiState().getValue();
            final AlertableEntityTopBarData alertableEntityTopBarData = (AlertableEntityTopBarData) apmEntityExternalServicesViewModel3.getTopBarState().getValue();
            apmEntityExternalServicesViewModel2 = apmEntityExternalServicesViewModel3;
            ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$1 functionReferenceImpl = new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$1(1, apmEntityExternalServicesViewModel2, ApmEntityExternalServicesViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$2 functionReferenceImpl2 = new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$2(1, apmEntityExternalServicesViewModel2, ApmEntityExternalServicesViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            // onShowGroupBy takes no argument, so its arity is 0; the other three references take
            // one.
            ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$3 functionReferenceImpl3 = new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$3(0, apmEntityExternalServicesViewModel2, ApmEntityExternalServicesViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
            ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$4 functionReferenceImpl4 = new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$4(1, apmEntityExternalServicesViewModel2, ApmEntityExternalServicesViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // Shifting by 3 moves each slot up one position for Screen's flag word. For example,
            // function1 at bits 10–12 (7168) becomes bits 13–15 (57344). function0's slot is
            // masked out here and sent as i4 & 896 in the second flag word instead.
            int i5 = i4 << 3;
            entityPillChartTrace.Screen(entityPillChartTraceConfig, apmEntityDatabasesUiState, alertableEntityTopBarData, function1, function3, function32, function6, functionReferenceImpl, functionReferenceImpl2, functionReferenceImpl3, functionReferenceImpl4, function0, null, startRestartGroup, 4672 | (i5 & 57344) | (i5 & 458752) | (i5 & 3670016) | (i5 & 29360128), i4 & 896, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityExternalServicesScreenKt$ApmEntityExternalServicesRoute$5(scaffoldState, companion, function0, function1, function3, function32, function6, apmEntityExternalServicesViewModel2, i));
        }
    }
}
