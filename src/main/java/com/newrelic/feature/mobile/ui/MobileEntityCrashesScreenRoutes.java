package com.newrelic.feature.mobile.ui;

import app.state2.ApmEntityDatabasesUiState;

import slot.DetailSlot;
import slot.SectionSlot;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class MobileEntityCrashesScreenRoutes {
    /**
     * Resolves the crash pill-detail view model and renders PillDetailScreen from its current
     * state. It must be composed beneath a ViewModelStoreOwner. The passed companion and view
     * model are kept only when bit 0 of i is set and defaults are still valid. Otherwise
     * Modifier.Companion and a Hilt-provided view model replace them.
     */
    public static final void MobileEntityCrashesPillDetailRoute(final ScaffoldState scaffoldState, Modifier.Companion companion, final Function0 onBack, final Function1 onNavigate, final SectionSlot header, final DetailSlot detail, MobileEntityCrashesPillDetailViewModel mobileEntityCrashesPillDetailViewModel, Composer composer, final int i) {
        MobileEntityCrashesPillDetailViewModel mobileEntityCrashesPillDetailViewModel2;
        int i2;
        MobileEntityCrashesPillDetailViewModel mobileEntityCrashesPillDetailViewModel3;
        Modifier.Companion companion2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-941074013);
        // Changed flags: mark each argument whose instance differs from the last composition
        int i3;
        // Each argument has a three-bit slot in the flags. For onBack, 128 means unchanged and 256
        // means changed. The instance check runs only when the caller left the slot at zero.
        if ((i & 0x380) == 0) {
            i3 = (composerStartRestartGroup.changedInstance(onBack) ? 256 : 128) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x1c00) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onNavigate) ? 2048 : 1024;
        }
        if ((0xe000 & i) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(header) ? 16384 : 8192;
        }
        if ((0x70000 & i) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(detail) ? 131072 : 65536;
        }
        // 0x80000 always marks the view-model slot unchanged, because that value is resolved here
        // rather than compared.
        int i4 = i3 | 0x80000;
        // 599168 = 128 + 1024 + 8192 + 65536 + 524288, the unchanged markers of onBack,
        // onNavigate, header, detail and the view model. The body is skipped only when all five
        // read unchanged, bit 0 of i is clear and the composer permits skipping. scaffoldState and
        // companion are not part of this test.
        if ((0x2db681 & i4) == 599168 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            mobileEntityCrashesPillDetailViewModel3 = mobileEntityCrashesPillDetailViewModel;
            companion2 = companion;
        } else {
            composerStartRestartGroup.startDefaults();
            // With bit 0 set and defaults still valid, the defaults block is skipped and the
            // caller's modifier and view model are kept.
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                // The view-model bits are dropped so that the forced unchanged mark is not
                // forwarded.
                i2 = i4 & ~0x380000;
                companion2 = companion;
                mobileEntityCrashesPillDetailViewModel2 = mobileEntityCrashesPillDetailViewModel;
            } else {
                companion2 = Modifier.Companion;
                composerStartRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.$stable);
                // With no owner, composition fails here instead of creating a view model with no
                // scope.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composerStartRestartGroup, 0);
                composerStartRestartGroup.startReplaceableGroup(1729797275);
                // Owners without default creation extras fall back to empty extras.
                CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The view model is scoped to this owner, so recompositions under the same owner
                // get the same instance back.
                mobileEntityCrashesPillDetailViewModel2 = (MobileEntityCrashesPillDetailViewModel) ViewModelKt.viewModel(MobileEntityCrashesPillDetailViewModel.class, viewModelStoreOwner, null, factoryCreateHiltViewModelFactory, extras, composerStartRestartGroup, 36936, 0);
                // The two replaceable groups close in reverse order of opening. Each start call
                // must stay paired with its end call.
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
                i2 = i4 & ~0x380000;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                // Tracing happens only while a trace is recording. The key matches the restart
                // group key above.
                ComposerKt.traceEventStart(-941074013, i2, -1, "com.newrelic.feature.mobile.ui.MobileEntityCrashesPillDetailRoute (MobileEntityCrashesScreen.kt:153)");
            }
            final DetailScreenConfig detailScreenConfig = mobileEntityCrashesPillDetailViewModel2.detailScreenConfig;
            // Current values are read on every composition, and the screen receives these values
            // rather than the holders.
            final ApmEntityDatabasesUiState apmEntityDatabasesUiState = (ApmEntityDatabasesUiState) mobileEntityCrashesPillDetailViewModel2.getUiState().getValue();
            final AlertableEntityTopBarData alertableEntityTopBarData = (AlertableEntityTopBarData) mobileEntityCrashesPillDetailViewModel2.getTopBarState().getValue();
            mobileEntityCrashesPillDetailViewModel3 = mobileEntityCrashesPillDetailViewModel2;
            int i5 = i2 << 6;
            // onSwitchTab and onSortByChanged are bound to the view model resolved in this pass.
            // Callbacks therefore reach the same object whose state was read above.
            PillDetailScreenKt.PillDetailScreen(detailScreenConfig, apmEntityDatabasesUiState, alertableEntityTopBarData, onNavigate, header, detail, new MobileEntityCrashesScreenKt$MobileEntityCrashesPillDetailRoute$1(1, mobileEntityCrashesPillDetailViewModel3, MobileEntityCrashesPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), new MobileEntityCrashesScreenKt$MobileEntityCrashesPillDetailRoute$2(1, mobileEntityCrashesPillDetailViewModel3, MobileEntityCrashesPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0), onBack, composerStartRestartGroup, 0x70000 & i5 | 0x9200 | 0x380000 & i5 | i5 & 0x1c00000, i2 >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup yields null when nothing in the group can trigger recomposition, and
        // then no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // A recomposition reruns the route with the modifier and view model last used and the
            // caller's original flags i.
            scopeUpdateScopeEndRestartGroup.updateScope(new MobileEntityCrashesScreenKt$MobileEntityCrashesPillDetailRoute$3(scaffoldState, companion2, onBack, onNavigate, header, detail, mobileEntityCrashesPillDetailViewModel3, i));
        }
    }

    /**
     * Follows the same pattern as the pill-detail route, adding a footer and the group-by
     * callbacks, and renders through EntityPillChartTrace.instance. The passed companion and view
     * model are kept only when bit 0 of i is set and defaults are valid.
     */
    public static final void MobileEntityCrashesRoute(final ScaffoldState scaffoldState, Modifier.Companion companion, final Function0 onBack, final Function1 onNavigate, final SectionSlot header, final SectionSlot footer, final DetailSlot detail, MobileEntityCrashesViewModel mobileEntityCrashesViewModel, Composer composer, final int i) {
        MobileEntityCrashesViewModel mobileEntityCrashesViewModel2;
        int i2;
        MobileEntityCrashesViewModel mobileEntityCrashesViewModel3;
        Modifier.Companion companion2;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1910045944);
        // Changed flags: mark each argument whose instance differs from the last composition
        int i3;
        if ((i & 0x380) == 0) {
            i3 = (composerStartRestartGroup.changedInstance(onBack) ? 256 : 128) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x1c00) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(onNavigate) ? 2048 : 1024;
        }
        if ((i & 0xe000) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(header) ? 16384 : 8192;
        }
        if ((i & 0x70000) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(footer) ? 131072 : 65536;
        }
        if ((i & 0x380000) == 0) {
            i3 |= composerStartRestartGroup.changedInstance(detail) ? 1048576 : 524288;
        }
        // 0x400000 always marks the view-model slot unchanged, because that value is resolved
        // below rather than compared.
        int i4 = i3 | 0x400000;
        // 4793472 = 599168 + 4194304, the unchanged markers of onBack, onNavigate, header, footer,
        // detail and the view model. scaffoldState and companion are not part of this test.
        if ((i4 & 0x16db681) == 4793472 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            mobileEntityCrashesViewModel3 = mobileEntityCrashesViewModel;
            companion2 = companion;
        } else {
            composerStartRestartGroup.startDefaults();
            if ((i & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                mobileEntityCrashesViewModel2 = mobileEntityCrashesViewModel;
                // 0xfe3fffff clears bits 22 to 24, the view-model slot, before the flags are
                // forwarded.
                i2 = i4 & 0xfe3fffff;
                companion2 = companion;
            } else {
                companion2 = Modifier.Companion;
                composerStartRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, LocalViewModelStoreOwner.$stable);
                // With no owner, composition fails here instead of creating a view model with no
                // scope.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composerStartRestartGroup, 0);
                composerStartRestartGroup.startReplaceableGroup(1729797275);
                CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The view model is scoped to this owner, so recompositions under the same owner
                // get the same instance back.
                mobileEntityCrashesViewModel2 = (MobileEntityCrashesViewModel) ViewModelKt.viewModel(MobileEntityCrashesViewModel.class, viewModelStoreOwner, null, factoryCreateHiltViewModelFactory, extras, composerStartRestartGroup, 36936, 0);
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
                i2 = i4 & 0xfe3fffff;
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1910045944, i2, -1, "com.newrelic.feature.mobile.ui.MobileEntityCrashesRoute (MobileEntityCrashesScreen.kt:69)");
            }
            final EntityPillChartTrace entityPillChartTrace = EntityPillChartTrace.instance;
            final EntityPillChartTraceConfig entityPillChartTraceConfig = mobileEntityCrashesViewModel2.pillChartTraceConfig;
            final ApmEntityDatabasesUiState apmEntityDatabasesUiState = (ApmEntityDatabasesUiState) mobileEntityCrashesViewModel2.getUiState().getValue();
            final AlertableEntityTopBarData alertableEntityTopBarData = (AlertableEntityTopBarData) mobileEntityCrashesViewModel2.getTopBarState().getValue();
            mobileEntityCrashesViewModel3 = mobileEntityCrashesViewModel2;
            int i5 = i2 << 3;
            // All four callbacks are bound to the view model resolved in this pass. onShowGroupBy
            // takes no argument, and the other three take one.
            entityPillChartTrace.Screen(entityPillChartTraceConfig, apmEntityDatabasesUiState, alertableEntityTopBarData, onNavigate, header, footer, detail, new MobileEntityCrashesScreenKt$MobileEntityCrashesRoute$1(1, mobileEntityCrashesViewModel3, MobileEntityCrashesViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), new MobileEntityCrashesScreenKt$MobileEntityCrashesRoute$2(1, mobileEntityCrashesViewModel3, MobileEntityCrashesViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0), new MobileEntityCrashesScreenKt$MobileEntityCrashesRoute$3(0, mobileEntityCrashesViewModel3, MobileEntityCrashesViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0), new MobileEntityCrashesScreenKt$MobileEntityCrashesRoute$4(1, mobileEntityCrashesViewModel3, MobileEntityCrashesViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0), onBack, null, composerStartRestartGroup, 0x1240 | i5 & 0xe000 | i5 & 0x70000 | i5 & 0x380000 | i5 & 0x1c00000, i2 & 0x380, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // A recomposition reruns the route with the modifier and view model last used and the
            // caller's original flags i.
            scopeUpdateScopeEndRestartGroup.updateScope(new MobileEntityCrashesScreenKt$MobileEntityCrashesRoute$5(scaffoldState, companion2, onBack, onNavigate, header, footer, detail, mobileEntityCrashesViewModel3, i));
        }
    }
}
