/*
 * Composable route for entity tags. It checks which arguments changed and skips when the scaffold
 * state and callback are unchanged. Otherwise, when defaults must be computed, it obtains an
 * EntityTagsViewModel through Hilt, then renders tag content inside NrTheme with the scaffold
 * state, the callback and that view model. A restart callback is registered on exit, so the
 * runtime can recompose this call with the same arguments.
 */
package com.newrelic.feature.apm.entitydetail.ui;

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

public abstract class ApmEntityTagsRouteKt {
    public static final void ApmEntityTagsRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 function0, EntityTagsViewModel entityTagsViewModel, Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(2107713481);
        // Collect change flags for the parameters to decide whether the group can be skipped
        int i2;
        // scaffoldState is compared only when its slot (mask 14) carries no caller information,
        // yielding 4 for changed or 2 for unchanged. function0 uses its slot at mask 896 with 256
        // or 128.
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(scaffoldState) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        // The view-model slot (mask 7168) is never compared and is simply marked unchanged with
        // 1024.
        if ((i & 7168) == 0) {
            i2 |= 1024;
        }
        // The masked flags equal 1154 = 2 + 128 + 1024 when the scaffold state and callback are
        // unchanged. Only then, and only if the composer is skipping, is the prior output reused.
        if ((i2 & 5771) == 1154 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // With bit 0 of i set and valid defaults, the parameters passed in are kept. Otherwise
            // both the modifier and the view model are assigned below.
            if ((i & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
            } else {
                modifier = Modifier.Companion;
                // Default view model is obtained through Hilt
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // No view model can be scoped without a store owner, so composition stops here
                // with IllegalStateException.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                // The instance is looked up by class in the owner's store, using the Hilt factory
                // and the owner's default creation extras when it provides them, else empty
                // extras.
                ViewModel viewModel = ViewModelKt.viewModel(EntityTagsViewModel.class, current, null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                entityTagsViewModel = (EntityTagsViewModel) viewModel;
            }
            // Masking with ~7168 drops the view-model slot from the flags handed to the trace
            // event; this runs after either defaults branch.
            int i3 = i2 & -7169;
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2107713481, i3, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityTagsRoute (ApmEntityTagsScreen.kt:17)");
            }
            // NrTheme receives both flags as false and a content lambda kept under a fixed key,
            // capturing the scaffold state, callback and resolved view model; the modifier is not
            // passed on.
            Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-966826720, true, new ApmEntityTagsScreenKt$ApmEntityTagsRoute$1(scaffoldState, function0, entityTagsViewModel), startRestartGroup, 54), startRestartGroup, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The possibly reassigned modifier and view model are copied into locals, so the restart
        // callback captures the values this pass used.
        Modifier.Companion companion = modifier;
        EntityTagsViewModel entityTagsViewModel2 = entityTagsViewModel;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // A null scope means nothing here can trigger recomposition; otherwise the callback reruns
        // this function with the original flags i.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityTagsScreenKt$ApmEntityTagsRoute$2(scaffoldState, companion, function0, entityTagsViewModel2, i));
        }
    }
}
