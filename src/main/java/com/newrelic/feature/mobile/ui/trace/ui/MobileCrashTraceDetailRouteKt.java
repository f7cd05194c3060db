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
 * Route entry point. It resolves its view model through Hilt and passes that view model's state
 * and callbacks to the shared error trace screen.
 */
public abstract class MobileCrashTraceDetailRouteKt {
    public static final void MobileCrashTraceDetailRoute(ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 onBackDebugClick, final Function1 onRetryClick, MobileCrashTraceDetailViewModel mobileCrashTraceDetailViewModel, Composer composer, int changed) {
        int dirty;
        Modifier.Companion modifier2;
        MobileCrashTraceDetailViewModel resolvedViewModel;
        Composer startRestartGroup = composer.startRestartGroup(1465533168);
        // The flags hold three bits per parameter above bit 0: scaffoldState uses mask 14,
        // modifier 112, onBackDebugClick 896 and the view model 57344. Adding 48 fixes the
        // modifier slot to a constant value.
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
        // The call is skipped only when the masked bits equal 8338. That needs scaffoldState
        // reported unchanged (2), onBackDebugClick unchanged (128), the view model slot at 8192
        // and bit 0 clear. onRetryClick takes no part in the test.
        if ((dirty & 41691) != 8338 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // With bit 0 clear, or with stale defaults, the passed modifier and view model are
            // ignored and replaced. Otherwise the caller's values are kept.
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
                    Class<MobileCrashTraceDetailViewModel> cls = MobileCrashTraceDetailViewModel.class;
                    // A null key means there is one instance per class in the owner's store, so
                    // recompositions get the same view model.
                    ViewModel viewModel = ViewModelKt.viewModel(cls, current, (String) null, createHiltViewModelFactory, extras, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    // Clears the view model bits (57344) once it is resolved, so the 8192 marker
                    // is not passed on.
                    dirty &= -57345;
                    resolvedViewModel = (MobileCrashTraceDetailViewModel) viewModel;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                dirty &= -57345;
                modifier2 = modifier;
                resolvedViewModel = mobileCrashTraceDetailViewModel;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1465533168, dirty, -1, "com.newrelic.feature.mobile.ui.trace.ui.MobileCrashTraceDetailRoute (MobileCrashTraceDetailScreen.kt:16)");
            }
            State uiState = resolvedViewModel.getUiState();
            // Stores the resolved instance so the restart lambda below captures it. In the skipped
            // branch the caller's value is captured as it is.
            mobileCrashTraceDetailViewModel = resolvedViewModel;
            // (dirty << 15) & 29360128 moves onBackDebugClick's bits 7–9 to bits 22–24, the slot
            // of the eighth argument. For example, 256 becomes 8388608.
            EntityErrorTraceScreen.INSTANCE.Screen(scaffoldState, modifier2, resolvedViewModel.getConfig(), (ErrorTraceDetailUiState) uiState.getValue(), (TopBarTimeData) resolvedViewModel.tabState.getValue(), new MobileCrashTraceDetailScreenKt$MobileCrashTraceDetailRoute$1(1, resolvedViewModel, MobileCrashTraceDetailViewModel.class, "getShareIntent", "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), new MobileCrashTraceDetailScreenKt$MobileCrashTraceDetailRoute$2(1, resolvedViewModel, MobileCrashTraceDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), onBackDebugClick, startRestartGroup, 262656 | (dirty & 14) | (dirty & 112) | 36864 | ((dirty << 15) & 29360128));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier2 = modifier;
        }
        // This is null when nothing in this scope read observable state, and then no restart is
        // registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MobileCrashTraceDetailScreenKt$MobileCrashTraceDetailRoute$3(scaffoldState, modifier2, onBackDebugClick, onRetryClick, mobileCrashTraceDetailViewModel, changed));
        }
    }
}
