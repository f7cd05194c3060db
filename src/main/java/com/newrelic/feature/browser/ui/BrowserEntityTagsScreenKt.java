/*
 * Composable route for an entity tags screen that draws its content inside NrTheme with the
 * scaffold state, the back callback and an EntityTagsViewModel. Change bits let it skip the body.
 * Otherwise it fills in a default modifier and a model from the current store owner's Hilt
 * factory, and a restart scope keeps the resolved values for reruns.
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

import com.newrelic.feature.tags.EntityTagsViewModel;
import com.newrelic.theme.Mat3ThemeKt;

import kotlin.jvm.functions.Function0;

public abstract class BrowserEntityTagsScreenKt {
    /**
     * Bit slots in changed are 0xe for mainScaffoldState, 0x70 for modifier, 0x380 for onBack and
     * 0x1c00 for model, and bit 0 marks that stored defaults may be reused.
     */
    public static final void BrowserEntityTagsRoute(ScaffoldState mainScaffoldState, Modifier.Companion modifier, Function0 onBack, EntityTagsViewModel model, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-108952031);
        int dirty;
        // Scaffold state is compared by equality, where 4 means changed and 2 means the same as
        // last time.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(mainScaffoldState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(onBack) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            // An empty model slot becomes 0x400, which is what the skip check expects there.
            dirty |= 0x400;
        }
        // Skip recomposition when none of the tracked parameters changed.
        if ((dirty & 0x168b) == 1154 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // With bit 0 set and defaults still valid, the defaults group is skipped and the
            // modifier and model passed in stand.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
            } else {
                // Defaults: plain Modifier and the Hilt view model of the current store owner.
                modifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // Returns the instance the owner already stores for this class, or creates one, so
                // later compositions share one model.
                ViewModel viewModel = ViewModelKt.viewModel(EntityTagsViewModel.class, viewModelStoreOwner, null, factory, defaultExtras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                model = (EntityTagsViewModel) viewModel;
            }
            // The model slot is cleared from the bits handed to tracing on both paths.
            int traceDirty = dirty & ~0x1c00;
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-108952031, traceDirty, -1, "com.newrelic.feature.browser.ui.BrowserEntityTagsRoute (BrowserEntityTagsScreen.kt:17)");
            }
            Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1038795242, true, new BrowserEntityTagsScreenKt$BrowserEntityTagsRoute$1(mainScaffoldState, onBack, model), restartComposer, 54), restartComposer, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The rerun lambda captures the resolved modifier and model together with the original
            // changed bits.
            endRestartGroup.updateScope(new BrowserEntityTagsScreenKt$BrowserEntityTagsRoute$2(mainScaffoldState, modifier, onBack, model, changed));
        }
    }
}
