package com.newrelic.feature.mobile.ui.trace.ui;

import app.data.ErrorTraceDetailUiState;
import app.topbar.TopBarTimeData;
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

/**
 * Route entry point. It resolves its view model through Hilt and hands state and callbacks to the
 * shared error trace screen.
 */
public abstract class MobileHexTraceDetailRouteKt {
    public static final void MobileHexTraceDetailRoute(ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 onBackDebugClick, final Function1 onRetryClick, MobileHexTraceDetailViewModel mobileHexTraceDetailViewModel, Composer composer, int changed) {
        int dirty;
        Modifier.Companion modifier2;
        MobileHexTraceDetailViewModel resolvedViewModel;
        Composer startRestartGroup = composer.startRestartGroup(738621988);
        // Each parameter owns three flag bits above bit 0: scaffoldState 14, modifier 112,
        // onBackDebugClick 896, view model 57344. OR-ing 48 pins the modifier slot to a constant.
        int baseFlags = changed | 48;
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(scaffoldState) ? 4 : 2) | baseFlags;
        } else {
            dirty = baseFlags;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onBackDebugClick) ? 256 : 128;
        }
        dirty |= 8192;
        // The call skips only if the masked flags equal 8338. That means scaffoldState unchanged
        // (2), onBackDebugClick unchanged (128), the view model slot at 8192 and bit 0 clear.
        // onRetryClick is never checked.
        if ((dirty & 41691) != 8338 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // Here the default modifier and a Hilt view model replace the arguments. The else
            // branch keeps the caller's values when bit 0 is set and defaults are still valid.
            if ((changed & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                modifier2 = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                int stable = LocalViewModelStoreOwner.$stable;
                ViewModelStoreOwner current = localViewModelStoreOwner.getCurrent(startRestartGroup, stable);
                if (current != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    CreationExtras extras;
                    if (current instanceof HasDefaultViewModelProviderFactory) {
                        extras = ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras();
                    } else {
                        extras = CreationExtras.Empty.INSTANCE;
                    }
                    Class<MobileHexTraceDetailViewModel> cls = MobileHexTraceDetailViewModel.class;
                    // The null key gives one instance per class within the owner's store, shared
                    // across recompositions.
                    ViewModel viewModel = ViewModelKt.viewModel(cls, current, (String) null, createHiltViewModelFactory, extras, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    // Drops the view model bits (57344) after resolution, so callees never see the
                    // 8192 marker.
                    dirty &= -57345;
                    resolvedViewModel = (MobileHexTraceDetailViewModel) viewModel;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                dirty &= -57345;
                modifier2 = modifier;
                resolvedViewModel = mobileHexTraceDetailViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(738621988, dirty, -1, "com.newrelic.feature.mobile.ui.trace.ui.MobileHexTraceDetailRoute (MobileHexTraceDetailScreen.kt:16)");
            }
            State uiState = resolvedViewModel.getUiState();
            // The restart lambda captures this parameter, so it must hold the resolved instance
            // rather than the argument.
            mobileHexTraceDetailViewModel = resolvedViewModel;
            // Shifting by 15 moves onBackDebugClick's flags from bits 7–9 to bits 22–24, its slot
            // as the eighth argument. For example, 128 becomes 4194304.
            EntityErrorTraceScreen.INSTANCE.Screen(scaffoldState, modifier2, resolvedViewModel.getConfig(), (ErrorTraceDetailUiState) uiState.getValue(), (TopBarTimeData) resolvedViewModel.tabState.getValue(), new MobileHexTraceDetailScreenKt$MobileHexTraceDetailRoute$1(1, resolvedViewModel, MobileHexTraceDetailViewModel.class, "getShareIntent", "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new MobileHexTraceDetailScreenKt$MobileHexTraceDetailRoute$2(1, resolvedViewModel, MobileHexTraceDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), onBackDebugClick, startRestartGroup, 262656 | (dirty & 14) | (dirty & 112) | 36864 | ((dirty << 15) & 29360128));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // This returns null when no observable state was read here, and no restart is scheduled
        // then.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MobileHexTraceDetailScreenKt$MobileHexTraceDetailRoute$3(scaffoldState, modifier2, onBackDebugClick, onRetryClick, mobileHexTraceDetailViewModel, changed));
        }
    }
}
