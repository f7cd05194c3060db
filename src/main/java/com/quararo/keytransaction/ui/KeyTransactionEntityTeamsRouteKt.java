package com.quararo.keytransaction.ui;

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

/**
 * Compose route for the teams screen. scaffoldState, onBackClick, topBar and bottomBar are passed
 * through into AppTheme's content.
 */
public abstract class KeyTransactionEntityTeamsRouteKt {
    public static final void entityTeamsRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 onBackClick, final Function2 topBar, final Function2 bottomBar, EntityTeamsViewModel entityTeamsViewModel, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1026041908);
        // The 48 sets the modifier slot without comparing it. scaffoldState is compared only when
        // the caller gave no change bits for it.
        int i4 = ((i & 14) == 0 ? (startRestartGroup.changed(scaffoldState) ? 4 : 2) | i : i) | 48;
        if ((i & 896) == 0) {
            i4 |= startRestartGroup.changedInstance(onBackClick) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i4 |= startRestartGroup.changedInstance(topBar) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            i4 |= startRestartGroup.changedInstance(bottomBar) ? 16384 : 8192;
        }
        if ((i & 458752) == 0) {
            // The viewmodel slot, bits 458752, is filled in without comparison, as it may come
            // from defaults.
            i4 |= 65536;
        }
        // Skips only when every compared slot reports unchanged, the viewmodel slot included, and
        // the composer allows skipping.
        if ((374491 & i4) == 74898 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // Defaults are applied on a normal composition or when they are invalid. A forced
            // recomposition with valid defaults keeps the arguments.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                // After this, the modifier handed to the content is always Modifier.Companion.
                modifier = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    ViewModel viewModel2 = ViewModelKt.viewModel(EntityTeamsViewModel.class, current, null, createHiltViewModelFactory, (!(current instanceof HasDefaultViewModelProviderFactory) ? CreationExtras.Empty.INSTANCE : ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()), startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    entityTeamsViewModel = (EntityTeamsViewModel) viewModel2;
                } else {
                    // This route can only be composed under a ViewModelStoreOwner.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
            }
            // Drops the viewmodel's change bits (458752) once it has been settled.
            i4 &= -458753;
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1026041908, i4, -1, "com.quararo.keytransaction.ui.KeyTransactionEntityTeamsRoute (KeyTransactionEntityTeamsScreen.kt:23)");
            }
            Mat3ThemeKt.AppTheme(false, false, ComposableLambdaKt.rememberComposableLambda(-177209501, true, new KeyTransactionEntityTeamsScreenKt$KeyTransactionEntityTeamsRoute$1(scaffoldState, modifier, onBackClick, topBar, bottomBar, entityTeamsViewModel), startRestartGroup, 54), startRestartGroup, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Reruns this route with the same arguments when the scope is invalidated.
            endRestartGroup.updateScope(new KeyTransactionEntityTeamsScreenKt$KeyTransactionEntityTeamsRoute$2(scaffoldState, modifier, onBackClick, topBar, bottomBar, entityTeamsViewModel, i));
        }
    }
}
