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
 * Route entry point. It resolves its view model via Hilt and feeds its state and callbacks into
 * the shared error trace screen.
 */
public abstract class MobileHttpErrorTraceDetailRouteKt {
    public static final void MobileHttpErrorTraceDetailRoute(ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 onBackDebugClick, final Function1 onRetryClick, MobileHttpErrorTraceDetailViewModel mobileHttpErrorTraceDetailViewModel, Composer composer, int changed) {
        int dirty;
        Modifier.Companion modifier2;
        MobileHttpErrorTraceDetailViewModel resolvedViewModel;
        Composer startRestartGroup = composer.startRestartGroup(-1989826807);
        // Flags use three bits per parameter above bit 0: scaffoldState 14, modifier 112,
        // onBackDebugClick 896, view model 57344. The 48 sets the modifier slot to a fixed value.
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
        // Skipping happens only when the masked flags equal 8338. That requires scaffoldState
        // unchanged (2), onBackDebugClick unchanged (128), view model bits at 8192 and bit 0
        // clear. onRetryClick does not affect skipping.
        if ((dirty & 41691) != 8338 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // On this path both the passed modifier and the passed view model are discarded. They
            // survive only when bit 0 is set and defaults are valid.
            if ((changed & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                modifier2 = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                int stable = LocalViewModelStoreOwner.$stable;
                ViewModelStoreOwner current = localViewModelStoreOwner.getCurrent(startRestartGroup, stable);
                // Without a store owner no view model can be created, so the route fails instead
                // of rendering.
                if (current != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    CreationExtras extras;
                    if (current instanceof HasDefaultViewModelProviderFactory) {
                        extras = ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras();
                    } else {
                        extras = CreationExtras.Empty.INSTANCE;
                    }
                    Class<MobileHttpErrorTraceDetailViewModel> cls = MobileHttpErrorTraceDetailViewModel.class;
                    // A null key yields one instance per class in the owner's store.
                    ViewModel viewModel = ViewModelKt.viewModel(cls, current, (String) null, createHiltViewModelFactory, extras, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    // Clears the view model bits (57344) once resolved, so the 8192 marker is not
                    // forwarded.
                    dirty &= -57345;
                    resolvedViewModel = (MobileHttpErrorTraceDetailViewModel) viewModel;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                dirty &= -57345;
                modifier2 = modifier;
                resolvedViewModel = mobileHttpErrorTraceDetailViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1989826807, dirty, -1, "com.newrelic.feature.mobile.ui.trace.ui.MobileHttpErrorTraceDetailRoute (MobileHttpErrorTraceDetailScreen.kt:16)");
            }
            State uiState = resolvedViewModel.getUiState();
            // Keeps the resolved instance in the parameter the restart lambda captures.
            mobileHttpErrorTraceDetailViewModel = resolvedViewModel;
            // onBackDebugClick's bits 7–9 are shifted by 15 into bits 22–24, the eighth argument's
            // slot. For example, 256 becomes 8388608.
            EntityErrorTraceScreen.INSTANCE.Screen(scaffoldState, modifier2, resolvedViewModel.getConfig(), (ErrorTraceDetailUiState) uiState.getValue(), (TopBarTimeData) resolvedViewModel.tabState.getValue(), new MobileHttpErrorTraceDetailScreenKt$MobileHttpErrorTraceDetailRoute$1(1, resolvedViewModel, MobileHttpErrorTraceDetailViewModel.class, "getShareIntent", "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new MobileHttpErrorTraceDetailScreenKt$MobileHttpErrorTraceDetailRoute$2(1, resolvedViewModel, MobileHttpErrorTraceDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), onBackDebugClick, startRestartGroup, 262656 | (dirty & 14) | (dirty & 112) | 36864 | ((dirty << 15) & 29360128));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // This is null when nothing here read observable state, and no restart lambda is
        // registered then.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MobileHttpErrorTraceDetailScreenKt$MobileHttpErrorTraceDetailRoute$3(scaffoldState, modifier2, onBackDebugClick, onRetryClick, mobileHttpErrorTraceDetailViewModel, changed));
        }
    }
}
