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

public final class ApmErrorTraceDetailRouteKt {
    public static final void ApmErrorTraceDetailRoute(ScaffoldState scaffoldState, Modifier.Companion companion, Function0 onOpenDrawer, Function1 onClosedWithData, ApmErrorTraceDetailViewModel apmErrorTraceDetailViewModel, Composer composer, int i) {
        int i2;
        Composer composer2;
        ApmErrorTraceDetailViewModel apmErrorTraceDetailViewModel2;
        Modifier.Companion companion2;
        Composer startRestartGroup = composer.startRestartGroup(-730809947);
        // The int packs each parameter's change state in 3-bit slots above bit 0: 14 covers
        // scaffoldState, 112 the modifier, 896 onOpenDrawer and 57344 the view model. A slot the
        // caller left at zero is filled here: 4 means changed, 2 means unchanged.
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
        // The modifier slot is set to a fixed value (48), so the modifier never forces a
        // recomposition here.
        i2 |= 48;
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(onOpenDrawer) ? 256 : 128;
        }
        i2 |= 8192;
        // Masking with 41691 must give exactly 8338 to skip. That pattern means every tracked slot
        // reads unchanged and bit 0 is clear. Even then, the body is skipped only if the composer
        // allows it.
        if ((41691 & i2) != 8338 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // Defaults are resolved only when bit 0 is clear or the composer marks them invalid.
            // Otherwise the values passed in are kept.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                companion2 = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                ViewModelStoreOwner viewModelStoreOwner = localViewModelStoreOwner.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // The view model is keyed to the current store owner, so later recompositions
                    // get the same instance. Hilt supplies the factory.
                    ViewModel viewModel = ViewModelKt.viewModel(ApmErrorTraceDetailViewModel.class, viewModelStoreOwner, null, createHiltViewModelFactory, viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    apmErrorTraceDetailViewModel2 = (ApmErrorTraceDetailViewModel) viewModel;
                    // Clearing bits 13-15 (~57344) drops the view-model slot, because the instance
                    // was resolved here rather than passed by the caller.
                    i2 &= -57345;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                i2 &= -57345;
                companion2 = companion;
                apmErrorTraceDetailViewModel2 = apmErrorTraceDetailViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-730809947, i2, -1, "com.newrelic.feature.apm.error.detail.ApmErrorTraceDetailRoute (ApmErrorTraceDetailScreen.kt:16)");
            }
            State uiState = apmErrorTraceDetailViewModel2.getUiState();
            EntityErrorTraceScreen entityErrorTraceScreen = EntityErrorTraceScreen.INSTANCE;
            // Bits 22-24 (29360128) of the packed argument are onOpenDrawer's slot in Screen, its
            // eighth parameter. Shifting i2 left by 15 moves bits 7-9 there.
            entityErrorTraceScreen.Screen(scaffoldState, companion2, apmErrorTraceDetailViewModel2.getTitle(), (ErrorTraceDetailUiState) uiState.getValue(), (TopBarTimeData) apmErrorTraceDetailViewModel2.topBarTimeData.getValue(), new ApmErrorTraceDetailScreenKt$ApmErrorTraceDetailRoute$1(1, apmErrorTraceDetailViewModel2, ApmErrorTraceDetailViewModel.class, "getShareIntent", "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new ApmErrorTraceDetailScreenKt$ApmErrorTraceDetailRoute$2(1, apmErrorTraceDetailViewModel2, ApmErrorTraceDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), onOpenDrawer, startRestartGroup, 262656 | (i2 & 14) | (i2 & 112) | 36864 | (29360128 & (i2 << 15)));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer2 = startRestartGroup;
        } else {
            startRestartGroup.skipToGroupEnd();
            composer2 = startRestartGroup;
            companion2 = companion;
            apmErrorTraceDetailViewModel2 = apmErrorTraceDetailViewModel;
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposition calls this function again with the original flags i, not the adjusted
            // i2.
            endRestartGroup.updateScope(new ApmErrorTraceDetailScreenKt$ApmErrorTraceDetailRoute$3(scaffoldState, companion2, onOpenDrawer, onClosedWithData, apmErrorTraceDetailViewModel2, i));
        }
    }
}
