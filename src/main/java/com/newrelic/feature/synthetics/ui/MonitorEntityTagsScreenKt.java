/*
 * Composes the entity tags route. It resolves an EntityTagsViewModel through Hilt from the current
 * ViewModelStoreOwner, then wraps the content in NrTheme with a lambda that captures the scaffold
 * state, back callback and view model. The caller's change bits are merged with per-parameter
 * checks to decide whether the body can be skipped, and a restart block is registered so the scope
 * can recompose on its own.
 */
package com.newrelic.feature.synthetics.ui;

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

import com.newrelic.feature.tags.EntityTagsViewModel;
import com.newrelic.theme.NrThemeKt;

import kotlin.jvm.functions.Function0;

public abstract class MonitorEntityTagsScreenKt {
    /**
     * Changed packs three bits per parameter above a low bit: scaffoldState uses bits 1-3, onBack
     * bits 7-9 and viewModel bits 10-12, while modifier's bits 4-6 are never examined.
     */
    public static final void MonitorEntityTagsRoute(ScaffoldState scaffoldState, Modifier.Companion modifier, Function0 onBack, EntityTagsViewModel viewModel, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(183670015);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed((Object) scaffoldState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= 1024;
        }
        // Skips only when scaffoldState reports 2, onBack 128 and viewModel 1024 (together 1154),
        // bit 0 is clear, and the composer allows skipping.
        if ((dirty & 5771) == 1154 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // With bit 0 set and earlier defaults still valid, the defaults group is skipped and
            // the parameters stay as passed.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                // Defaults: plain modifier and a Hilt-provided view model
                modifier = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                // Owners without a default factory contribute empty creation extras.
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The lookup is by class with no key, so the same owner hands back the same
                // instance on later compositions.
                ViewModel viewModel2 = ViewModelKt.viewModel(EntityTagsViewModel.class, current, (String) null, createHiltViewModelFactory, defaultViewModelCreationExtras, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                viewModel = (EntityTagsViewModel) viewModel2;
            }
            // Clears bits 10-12, the viewModel slot, before tracing; for example 1154 becomes 130.
            int updatedDirty = dirty & -7169;
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(183670015, updatedDirty, -1, "com.newrelic.feature.synthetics.ui.MonitorEntityTagsRoute (MonitorEntityTagsScreen.kt:17)");
            }
            NrThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(488036502, true, new MonitorEntityTagsScreenKt$MonitorEntityTagsRoute$1(scaffoldState, onBack, viewModel), startRestartGroup, 54), startRestartGroup, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The result is non-null only when the scope can be restarted, and it then receives the
        // current arguments, including the replaced modifier and view model, together with the
        // original changed value.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new MonitorEntityTagsScreenKt$MonitorEntityTagsRoute$2(scaffoldState, modifier, onBack, viewModel, changed));
        }
    }
}
