/*
 * Two Compose route functions that each resolve a Hilt-backed view model when the caller gives
 * none, then render their screen content inside NrTheme. Each function records per-argument change
 * flags in a bitmask and skips its body when every slot reports unchanged and the composer allows
 * skipping. On exit, each registers a restart block built from its arguments, the incoming flags
 * and the view model it resolved. The owning-teams route passes back and team-detail callbacks,
 * and the teams route adds scaffold state, a modifier and two content slots.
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

import com.newrelic.feature.teams.EntityTeamsViewModel;
import com.newrelic.feature.teams.owningTeams.OwningTeamsViewModel;
import com.newrelic.theme.Mat3ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Only static route functions live here, and being abstract the class cannot be instantiated
 * directly.
 */
public abstract class ApmEntityTeamsRouteKt {
    /**
     * Shows the owning-teams screen, resolving its view model from the current store owner unless
     * the defaults group is being skipped.
     */
    public static final void ApmEntityOwningTeamsRoute(final Function0 onBack, final Function1 onShowTeamDetail, OwningTeamsViewModel owningTeamsViewModel, Composer $composer, final int $changed) {
        int $dirty;
        OwningTeamsViewModel owningTeamsViewModel2;
        int $dirty2;
        final OwningTeamsViewModel owningTeamsViewModel3;
        Composer $composer2 = $composer.startRestartGroup(1099914690);
        // Each argument has three flag bits: 14 covers onBack, and when the caller left them empty
        // the instance check writes 4 if it changed or 2 if it did not.
        if (($changed & 14) == 0) {
            $dirty = $changed | ($composer2.changedInstance(onBack) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer2.changedInstance(onShowTeamDetail) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            // The view model slot is marked unchanged (128) outright, so it never forces
            // recomposition by itself.
            $dirty |= 128;
        }
        // Mask 731 against 146 passes only when all three slots show just their unchanged bit and
        // bit 0 is clear. For example, onBack flagged 4 (changed) leaves bit 2 unset in the mask,
        // so the body runs.
        if (($dirty & 731) != 146 || !$composer2.getSkipping()) {
            $composer2.startDefaults();
            // With bit 0 set and valid defaults, the defaults group is skipped and the passed-in
            // view model is kept as is.
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                // Default view model comes from the Hilt factory of the current store owner
                $composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
                // Without a store owner there is nowhere to scope the view model, so composition
                // fails here instead of building an unscoped one.
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, $composer2, 0);
                $composer2.startReplaceableGroup(1729797275);
                // The owner's default creation extras are used when it offers them, otherwise
                // empty extras.
                ViewModel viewModel = ViewModelKt.viewModel(OwningTeamsViewModel.class, current, null, factory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, $composer2, 36936, 0);
                $composer2.endReplaceableGroup();
                $composer2.endReplaceableGroup();
                owningTeamsViewModel2 = (OwningTeamsViewModel) viewModel;
                // -897 is the complement of 896, clearing the view model slot so the defaulted
                // value is not treated as a caller-supplied change.
                $dirty2 = $dirty & -897;
            } else {
                $composer2.skipToGroupEnd();
                owningTeamsViewModel2 = owningTeamsViewModel;
                $dirty2 = $dirty & -897;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1099914690, $dirty2, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityOwningTeamsRoute (ApmEntityTeamsScreen.kt:43)");
            }
            final OwningTeamsViewModel resolvedViewModel = owningTeamsViewModel2;
            // The themed content lambda is remembered under a fixed key and captures both
            // callbacks and the resolved view model.
            Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(1186455193, true, new ApmEntityTeamsScreenKt$ApmEntityOwningTeamsRoute$1(onBack, onShowTeamDetail, resolvedViewModel), $composer2, 54), $composer2, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            owningTeamsViewModel3 = resolvedViewModel;
        } else {
            $composer2.skipToGroupEnd();
            // When skipped, the incoming view model is handed on unchanged to the restart block.
            owningTeamsViewModel3 = owningTeamsViewModel;
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // The composer may return no restart scope, and then nothing is registered.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityTeamsScreenKt$ApmEntityOwningTeamsRoute$2(onBack, onShowTeamDetail, owningTeamsViewModel3, $changed));
        }
    }

    /**
     * Shows the entity teams screen with shared scaffold state, defaulting both the modifier and
     * the view model.
     */
    public static final void ApmEntityTeamsRoute(final ScaffoldState sharedScaffoldState, Modifier.Companion modifier, final Function0 onBack, final Function2 bodyContent, final Function2 topBarContent, EntityTeamsViewModel entityTeamsViewModel, Composer $composer, final int $changed) {
        int $dirty;
        EntityTeamsViewModel entityTeamsViewModel2;
        int $dirty2;
        Modifier.Companion modifier2;
        Composer $composer2 = $composer.startRestartGroup(-1191481298);
        if (($changed & 14) == 0) {
            $dirty = $changed | ($composer2.changed(sharedScaffoldState) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // 48 sets both low bits of the modifier slot, so the modifier never counts as changed.
        int $dirty3 = $dirty | 48;
        if (($changed & 384) == 0) {
            $dirty3 |= $composer2.changedInstance(onBack) ? 256 : 128;
        }
        // Slots for the two content lambdas sit at 7168 and 57344, each using the same
        // changed-or-same instance check.
        if (($changed & 7168) == 0) {
            $dirty3 |= $composer2.changedInstance(bodyContent) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty3 |= $composer2.changedInstance(topBarContent) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            // The view model slot (458752) is preset to unchanged (65536), matching the
            // owning-teams route.
            $dirty3 |= 65536;
        }
        // Mask 374491 against 74898 checks all six slots at once, and skipping needs every one
        // unchanged with bit 0 clear.
        if (($dirty3 & 374491) != 74898 || !$composer2.getSkipping()) {
            $composer2.startDefaults();
            if (($changed & 1) == 0 || $composer2.getDefaultsInvalid()) {
                // The default modifier is the Modifier.Companion singleton, the only value this
                // parameter type allows.
                modifier2 = Modifier.Companion;
                // Default view model comes from the Hilt factory of the current store owner
                $composer2.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(current, $composer2, 0);
                $composer2.startReplaceableGroup(1729797275);
                ViewModel viewModel = ViewModelKt.viewModel(EntityTeamsViewModel.class, current, null, factory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, $composer2, 36936, 0);
                $composer2.endReplaceableGroup();
                $composer2.endReplaceableGroup();
                entityTeamsViewModel2 = (EntityTeamsViewModel) viewModel;
                // -458753 is the complement of 458752 and clears the view model slot after
                // defaulting.
                $dirty2 = $dirty3 & -458753;
            } else {
                $composer2.skipToGroupEnd();
                $dirty2 = $dirty3 & -458753;
                // Restart path: the modifier and view model passed back in are reused instead of
                // being resolved again.
                modifier2 = modifier;
                entityTeamsViewModel2 = entityTeamsViewModel;
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1191481298, $dirty2, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityTeamsRoute (ApmEntityTeamsScreen.kt:23)");
            }
            // The scaffold state, modifier, callbacks, both content slots and the resolved view
            // model are all captured by the themed content lambda.
            Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(2114986231, true, new ApmEntityTeamsScreenKt$ApmEntityTeamsRoute$1(sharedScaffoldState, modifier2, onBack, bodyContent, topBarContent, entityTeamsViewModel2), $composer2, 54), $composer2, 3072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writing the resolved modifier back lets the restart block see the defaulted value,
            // not the raw argument.
            modifier = modifier2;
        } else {
            $composer2.skipToGroupEnd();
            entityTeamsViewModel2 = entityTeamsViewModel;
        }
        // Final copies hold whichever view model and modifier this pass ended with, so the restart
        // block can capture them.
        final EntityTeamsViewModel entityTeamsViewModel4 = entityTeamsViewModel2;
        final Modifier.Companion modifier3 = modifier;
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApmEntityTeamsScreenKt$ApmEntityTeamsRoute$2(sharedScaffoldState, modifier3, onBack, bodyContent, topBarContent, entityTeamsViewModel4, $changed));
        }
    }
}
