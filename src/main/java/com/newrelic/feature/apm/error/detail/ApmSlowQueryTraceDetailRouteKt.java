package com.newrelic.feature.apm.error.detail;

import app.topbar.TopBarTimeData;

import app.data.ErrorTraceDetailUiState;

import com.newrelic.feature.explorer.entitydetail.errordetail.EntityErrorTraceScreen;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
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

public final class ApmSlowQueryTraceDetailRouteKt {
    public static final void ApmSlowQueryTraceDetailRoute(ScaffoldState scaffoldState, Modifier.Companion companion, Function0 onOpenDrawer, Function1 onClosedWithData, ApmSlowQueryTraceDetailViewModel apmSlowQueryTraceDetailViewModel, Composer composer, int i) {
        int i2;
        Composer composer2;
        ApmSlowQueryTraceDetailViewModel apmSlowQueryTraceDetailViewModel2;
        Modifier.Companion companion2;
        Composer startRestartGroup = composer.startRestartGroup(-2023405658);
        // Each parameter's change state sits in a 3-bit slot above bit 0: 14 for scaffoldState,
        // 112 for the modifier, 896 for onOpenDrawer and 57344 for the view model. A slot left at
        // zero by the caller is filled here, with 4 for changed and 2 for unchanged.
        if ((i & 14) == 0) {
            if (startRestartGroup.changed(scaffoldState)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        // The modifier slot gets a fixed value (48), so a new modifier never triggers
        // recomposition.
        i2 |= 48;
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(onOpenDrawer) ? 256 : 128;
        }
        i2 |= 8192;
        // The body is skipped only when 41691 & i2 equals 8338 exactly, meaning all tracked slots
        // read unchanged and bit 0 is clear, and when the composer also permits skipping.
        if ((41691 & i2) != 8338 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // Defaults are computed when bit 0 is clear or the composer reports them invalid. In
            // every other case the arguments are used as given.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                companion2 = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                ViewModelStoreOwner viewModelStoreOwner = localViewModelStoreOwner.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // Because the view model is keyed to the current store owner, every
                    // recomposition receives the same instance. The factory comes from Hilt.
                    ViewModel viewModel = ViewModelKt.viewModel(ApmSlowQueryTraceDetailViewModel.class, viewModelStoreOwner, null, createHiltViewModelFactory, viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    apmSlowQueryTraceDetailViewModel2 = (ApmSlowQueryTraceDetailViewModel) viewModel;
                    // The view model came from here, not from the caller, so its slot (bits 13-15,
                    // ~57344) is cleared.
                    i2 &= -57345;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                i2 &= -57345;
                companion2 = companion;
                apmSlowQueryTraceDetailViewModel2 = apmSlowQueryTraceDetailViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2023405658, i2, -1, "com.newrelic.feature.apm.error.detail.ApmSlowQueryTraceDetailRoute (ApmSlowQueryTraceDetailScreen.kt:16)");
            }
            State uiState = apmSlowQueryTraceDetailViewModel2.getUiState();
            EntityErrorTraceScreen entityErrorTraceScreen = EntityErrorTraceScreen.INSTANCE;
            // The slow-query trace uses the same screen as error traces. onOpenDrawer's bits 7-9,
            // shifted left by 15, land in bits 22-24 (29360128), its slot as Screen's eighth
            // parameter.
            entityErrorTraceScreen.Screen(scaffoldState, companion2, apmSlowQueryTraceDetailViewModel2.getTitle(), (ErrorTraceDetailUiState) uiState.getValue(), (TopBarTimeData) apmSlowQueryTraceDetailViewModel2.topBarTimeData.getValue(), new ApmSlowQueryTraceDetailScreenKt$ApmSlowQueryTraceDetailRoute$1(1, apmSlowQueryTraceDetailViewModel2, ApmSlowQueryTraceDetailViewModel.class, "getShareIntent", "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new ApmSlowQueryTraceDetailScreenKt$ApmSlowQueryTraceDetailRoute$2(1, apmSlowQueryTraceDetailViewModel2, ApmSlowQueryTraceDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), onOpenDrawer, startRestartGroup, 262656 | (i2 & 14) | (i2 & 112) | 36864 | (29360128 & (i2 << 15)));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        } else {
            startRestartGroup.skipToGroupEnd();
            composer2 = startRestartGroup;
            companion2 = companion;
            apmSlowQueryTraceDetailViewModel2 = apmSlowQueryTraceDetailViewModel;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reuses the caller's original flags i when recomposing.
            endRestartGroup.updateScope(new ApmSlowQueryTraceDetailScreenKt$ApmSlowQueryTraceDetailRoute$3(scaffoldState, companion2, onOpenDrawer, onClosedWithData, apmSlowQueryTraceDetailViewModel2, i));
        }
    }
}
