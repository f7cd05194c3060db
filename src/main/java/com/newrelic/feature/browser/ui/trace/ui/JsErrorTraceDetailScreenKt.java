package com.newrelic.feature.browser.ui.trace.ui;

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

/* compiled from: JsErrorTraceDetailScreen.kt */
public abstract class JsErrorTraceDetailScreenKt {
    /**
     * Entry point for the JS error trace detail screen. It resolves the view model through Hilt
     * when the caller keeps none, then renders the shared error trace screen. onNavigate is only
     * handed on to the restart and never reaches the content.
     */
    public static final void JsErrorTraceDetailRoute(ScaffoldState scaffoldState, Modifier.Companion modifier,
            Function0 onBack, Function1 onNavigate, JsErrorTraceDetailViewModel jsErrorTraceDetailViewModel,
            Composer composer, int changed) {
        Composer restartedComposer = composer.startRestartGroup(2028405150);
        // Each parameter has a 3-bit slot in changed. If the caller left scaffoldState's slot
        // empty, it is compared here: 4 means changed, 2 means same. 0x30 marks the modifier slot
        // as static.
        int dirtyState = ((changed & 0xe) == 0 ? (restartedComposer.changed(scaffoldState) ? 4 : 2) | changed
                : changed) | 0x30;
        // onBack sits in the 0x380 slot and is compared by instance: 256 means changed, 128 means
        // same. 0x2000 marks the view model slot.
        int dirty = ((changed & 0x380) == 0 ? dirtyState | (restartedComposer.changedInstance(onBack) ? 256 : 128)
                : dirtyState) | 0x2000;
        Modifier.Companion currentModifier;
        JsErrorTraceDetailViewModel currentViewModel;
        // The body is skipped only when every compared slot reports "same" and the composer allows
        // skipping. Otherwise defaults are resolved and the content is rebuilt.
        if ((0xa2db & dirty) == 8338 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
            currentModifier = modifier;
            currentViewModel = jsErrorTraceDetailViewModel;
        } else {
            restartedComposer.startDefaults();
            int dirtyDefaults;
            JsErrorTraceDetailViewModel resolvedViewModel;
            // Bit 0 of changed means a previous call already resolved the defaults. The passed
            // modifier and view model are kept unless the composer has invalidated them.
            if ((changed & 1) != 0 && !restartedComposer.getDefaultsInvalid()) {
                restartedComposer.skipToGroupEnd();
                dirtyDefaults = dirty & ~0xe000;
                currentModifier = modifier;
                resolvedViewModel = jsErrorTraceDetailViewModel;
            } else {
                currentModifier = Modifier.Companion;
                restartedComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartedComposer,
                        LocalViewModelStoreOwner.$stable);
                // This route must be hosted under a ViewModelStoreOwner, or it fails at once.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner,
                        restartedComposer, 0);
                restartedComposer.startReplaceableGroup(1729797275);
                // Owners without a default factory get empty creation extras.
                CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
                ViewModel viewModel = ViewModelKt.viewModel(JsErrorTraceDetailViewModel.class, owner, null, factory,
                        extras, restartedComposer, 36936, 0);
                // Groups close in the reverse order they opened. An unbalanced pair corrupts the
                // composer's group structure.
                restartedComposer.endReplaceableGroup();
                restartedComposer.endReplaceableGroup();
                resolvedViewModel = (JsErrorTraceDetailViewModel) viewModel;
                // The view model slot is cleared because the value came from a default here, not
                // from the caller.
                dirtyDefaults = dirty & ~0xe000;
            }
            restartedComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2028405150, dirtyDefaults, -1,
                        "com.newrelic.feature.browser.ui.trace.ui.JsErrorTraceDetailRoute (JsErrorTraceDetailScreen.kt:16)");
            }
            State uiState = resolvedViewModel.getUiState();
            // The share and tab callbacks are bound to the resolved view model. currentViewModel
            // is assigned here so the restart below captures that same instance.
            EntityErrorTraceScreen.INSTANCE.Content(scaffoldState, currentModifier,
                    resolvedViewModel.getErrorTraceData(), (ErrorTraceDetailUiState) uiState.getValue(),
                    (TopBarTimeData) resolvedViewModel.topBarTime.getValue(),
                    new JsErrorTraceDetailScreenKt$JsErrorTraceDetailRoute$1(1, currentViewModel = resolvedViewModel,
                    JsErrorTraceDetailViewModel.class, "getShareIntent",
                    "getShareIntent(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
                    new JsErrorTraceDetailScreenKt$JsErrorTraceDetailRoute$2(1, currentViewModel,
                    JsErrorTraceDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0), onBack,
                    restartedComposer,
                    0x40200 | dirtyDefaults & 0xe | dirtyDefaults & 0x70 | 0x9000 | dirtyDefaults << 15 & 0x1c00000);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means nothing observable was read. Otherwise a restart is registered that
        // repeats this call with the original changed flags.
        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new JsErrorTraceDetailScreenKt$JsErrorTraceDetailRoute$3(scaffoldState, currentModifier,
                    onBack, onNavigate, currentViewModel, changed));
        }
    }
}
