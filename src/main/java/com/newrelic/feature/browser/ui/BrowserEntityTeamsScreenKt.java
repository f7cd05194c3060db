/*
 * Composable route for an entity teams screen that passes the scaffold state, modifier, back,
 * open-team and retry callbacks and an EntityTeamsViewModel into content drawn inside NrTheme.
 * Caller change bits and instance checks are folded into one dirty value that decides whether the
 * body can be skipped. Otherwise missing defaults are filled in, with the view model taken from
 * the current store owner through a Hilt factory. A restart scope then captures the resolved
 * modifier and view model for reruns.
 */
package com.newrelic.feature.browser.ui;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.newrelic.feature.teams.EntityTeamsViewModel;
import com.newrelic.theme.Mat3ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class BrowserEntityTeamsScreenKt {
    /**
     * The changed value holds three bits per parameter: 0xe scaffold state, 0x70 modifier, 0x380
     * onBack, 0x1c00 onOpenTeam, 0xe000 onRetryClicked and 0x70000 viewModel, and bit 0 is the
     * flag for reusing stored defaults.
     */
    public static final void BrowserEntityTeamsRoute(ScaffoldState mainScaffoldState, Modifier.Companion modifier, Function0 onBack, Function2 onOpenTeam, Function2 onRetryClicked, EntityTeamsViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-839106698);
        // The modifier slot is always ORed with 0x30, so its part of the skip check (0x10 set,
        // 0x40 clear) passes without comparing the modifier, unless the caller's own bits carry
        // 0x40.
        int dirty = ((changed & 0xe) == 0 ? (restartComposer.changed(mainScaffoldState) ? 4 : 2) | changed : changed) | 0x30;
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            // Callbacks are compared by instance, so a new lambda object counts as a change.
            dirty |= restartComposer.changedInstance(onOpenTeam) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(onRetryClicked) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            // An empty view model slot becomes 0x10000, the value the skip check expects there.
            dirty |= 0x10000;
        }
        Modifier.Companion resolvedModifier;
        EntityTeamsViewModel resolvedViewModel;
        // Skip recomposition when none of the tracked parameters changed.
        if ((0x5b6db & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            int traceDirty;
            // With bit 0 set and defaults still valid, the defaults group is skipped and the
            // passed modifier and view model are used.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                traceDirty = dirty & ~0x70000;
                resolvedModifier = modifier;
                resolvedViewModel = viewModel;
            } else {
                // Defaults: plain Modifier and the Hilt view model of the current store owner.
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                // Composing the route with no store owner in scope fails here.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Gets the instance the owner already holds for this class, or builds one through
                // the Hilt factory.
                ViewModel createdViewModel = ViewModelKt.viewModel(EntityTeamsViewModel.class, viewModelStoreOwner, null, factory, defaultExtras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                resolvedViewModel = (EntityTeamsViewModel) createdViewModel;
                // Both branches drop the view model slot from the bits handed to tracing.
                traceDirty = dirty & ~0x70000;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-839106698, traceDirty, -1, "com.newrelic.feature.browser.ui.BrowserEntityTeamsRoute (BrowserEntityTeamsScreen.kt:21)");
            }
            Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-593899123, true, new BrowserEntityTeamsScreenKt$BrowserEntityTeamsRoute$1(mainScaffoldState, resolvedModifier, onBack, onOpenTeam, onRetryClicked, resolvedViewModel), restartComposer, 54), restartComposer, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // A non-null scope lets the runtime rerun this group by recalling the route with the
            // resolved modifier, the view model and the same changed bits.
            endRestartGroup.updateScope(new BrowserEntityTeamsScreenKt$BrowserEntityTeamsRoute$2(mainScaffoldState, resolvedModifier, onBack, onOpenTeam, onRetryClicked, resolvedViewModel, changed));
        }
    }
}
