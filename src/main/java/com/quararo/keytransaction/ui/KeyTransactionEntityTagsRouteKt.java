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

import com.newrelic.feature.tags.EntityTagsViewModel;
import com.newrelic.theme.Mat3ThemeKt;

import kotlin.jvm.functions.Function0;

/**
 * Compose route that gets an EntityTagsViewModel and shows the tags screen inside AppTheme.
 */
public abstract class KeyTransactionEntityTagsRouteKt {
    public static final void entityTagsRoute(final ScaffoldState scaffoldState, Modifier.Companion modifier, final Function0 onBackClick, EntityTagsViewModel entityTagsViewModel, Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(36966443);
        int i4;
        // Bits 14 hold scaffoldState's change state. When the caller gave none, it is compared
        // here.
        if ((i & 14) == 0) {
            i4 = (startRestartGroup.changed(scaffoldState) ? 4 : 2) | i;
        } else {
            i4 = i;
        }
        if ((i & 896) == 0) {
            i4 |= startRestartGroup.changedInstance(onBackClick) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            // The viewmodel slot is filled in without any comparison, because the viewmodel may
            // come from defaults.
            i4 |= 1024;
        }
        // Skips only when the scaffoldState, onBackClick and viewmodel slots all report unchanged
        // and the composer allows skipping. The modifier bits are not part of this check.
        if ((i4 & 5771) == 1154 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // Defaults are applied on a normal composition or when they are no longer valid.
            // Otherwise the values passed in are kept.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                // Whatever modifier was passed, it becomes Modifier.Companion whenever defaults
                // are applied.
                modifier = Modifier.Companion;
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // Uses the owner's default creation extras when it has them, and
                    // CreationExtras.Empty otherwise.
                    ViewModel viewModel2 = ViewModelKt.viewModel(EntityTagsViewModel.class, current, null, createHiltViewModelFactory, (!(current instanceof HasDefaultViewModelProviderFactory) ? CreationExtras.Empty.INSTANCE : ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras()), startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    entityTagsViewModel = (EntityTagsViewModel) viewModel2;
                } else {
                    // A ViewModelStoreOwner must be provided. Without one, composing this route
                    // throws.
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
            } else {
                startRestartGroup.skipToGroupEnd();
            }
            // Clears the viewmodel's bits (7168) so the later trace sees no change info for it.
            i4 &= -7169;
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(36966443, i4, -1, "com.quararo.keytransaction.ui.KeyTransactionEntityTagsRoute (KeyTransactionEntityTagsScreen.kt:17)");
            }
            Mat3ThemeKt.AppTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1753015924, true, new KeyTransactionEntityTagsScreenKt$KeyTransactionEntityTagsRoute$1(scaffoldState, onBackClick, entityTagsViewModel), startRestartGroup, 54), startRestartGroup, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a rerun with the same arguments for when this scope is invalidated.
            endRestartGroup.updateScope(new KeyTransactionEntityTagsScreenKt$KeyTransactionEntityTagsRoute$2(scaffoldState, modifier, onBackClick, entityTagsViewModel, i));
        }
    }
}
