/*
 * Builds the team list UI in two layers. TeamListRoute gets a TeamListViewModel, through Hilt when
 * none is passed, reads its current TeamListState and turns the view model's search and favorite
 * handlers into function objects. It then hands all of these to TeamListScreen, which draws the
 * content inside NrBackground. Both functions fold the caller's change bits into per-parameter
 * checks, skip their body when nothing changed and the composer allows it, and register a restart
 * block that carries their arguments.
 */
package com.newrelic.feature.teams.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.newrelic.core.ui.BackgroundKt;

import app.team.TeamListState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class TeamListScreenKt {

    public static final void TeamListRoute(Function0 onBack, Function1 onTeamClicked, TeamListViewModel viewModel, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1858345073);
        int dirty = (changed & 14) == 0 ? (startRestartGroup.changedInstance(onBack) ? 4 : 2) | changed : changed;
        // Always sets bit 7, the low code of the viewModel slot, without comparing the view model
        // itself.
        int dirtyWithDefault = ((changed & 112) == 0 ? dirty | (startRestartGroup.changedInstance(onTeamClicked) ? 32 : 16) : dirty) | 128;
        TeamListViewModel teamListViewModel;
        // Mask 731 covers bit 0 and the onBack, onTeamClicked and viewModel slots; 146 is
        // 2+16+128, so skipping needs both callbacks unchanged, bit 0 clear and a skipping
        // composer.
        if ((dirtyWithDefault & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            teamListViewModel = viewModel;
        } else {
            startRestartGroup.startDefaults();
            int updatedDirty;
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                // Masking with -897 clears bits 7-9, which drops the viewModel slot before tracing
                // and before the call below; for example 146 becomes 18.
                updatedDirty = dirtyWithDefault & -897;
                teamListViewModel = viewModel;
            } else if (viewModel != null) {
                // A passed view model is used as is; only a null one is looked up through Hilt.
                updatedDirty = dirtyWithDefault & -897;
                teamListViewModel = viewModel;
            } else {
                // Default: a Hilt-provided view model
                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);
                CreationExtras defaultViewModelCreationExtras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // A lookup by class with no key returns the instance this owner already holds, if
                // there is one.
                ViewModel viewModel2 = ViewModelKt.viewModel(TeamListViewModel.class, current, (String) null, createHiltViewModelFactory, defaultViewModelCreationExtras, startRestartGroup, 36936, 0);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                teamListViewModel = (TeamListViewModel) viewModel2;
                updatedDirty = dirtyWithDefault & -897;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1858345073, updatedDirty, -1, "com.newrelic.feature.teams.list.TeamListRoute (TeamListScreen.kt:35)");
            }
            // Passes the view model's current state value and two function objects bound to
            // onSearchTextChanged and onFavoriteClicked. The flags keep onBack's bits 1-3 and
            // shift onTeamClicked's bits 4-6 left by nine into bits 13-15, which is its slot in
            // TeamListScreen, so an unchanged 16 becomes 8192. The slots for state and the two
            // handlers stay 0, so TeamListScreen compares those itself.
            TeamListScreen(onBack, (TeamListState) teamListViewModel.getState().getValue(), new TeamListScreenKt$TeamListRoute$1(1, teamListViewModel, TeamListViewModel.class, "onSearchTextChanged", "onSearchTextChanged(Ljava/lang/String;)V", 0), new TeamListScreenKt$TeamListRoute$2(1, teamListViewModel, TeamListViewModel.class, "onFavoriteClicked", "onFavoriteClicked(Lcom/newrelic/feature/teams/list/TeamListViewModel$Team;)V", 0), onTeamClicked, startRestartGroup, (updatedDirty & 14) | (updatedDirty << 9 & 57344));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the resolved view model. Because it is non-null, a route call made with it
            // takes the branch that uses it as is, without a new Hilt lookup.
            endRestartGroup.updateScope(new TeamListScreenKt$TeamListRoute$3(onBack, onTeamClicked, teamListViewModel, changed));
        }
    }

    /**
     * Each of the five parameters gets a three-bit slot from bit 1 upward. The lambdas are
     * compared by identity through changedInstance, while state goes through changed, which
     * compares by equality, so a new but equal TeamListState counts as unchanged.
     */
    public static final void TeamListScreen(Function0 onBack, TeamListState state, Function1 onSearchTextChanged, Function1 onFavoriteClicked, Function1 onTeamClicked, Composer composer, int changed) {
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(-1268739162);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changedInstance(onBack) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed((Object) state) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onSearchTextChanged) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onFavoriteClicked) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onTeamClicked) ? 16384 : 8192;
        }
        // Mask 46811 covers bit 0 and two bits of each slot; 9362 is 2+16+128+1024+8192, the code
        // each check above sets on no change, so the body is skipped only when every slot holds
        // that code and the composer can skip.
        if ((46811 & dirty) == 9362 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            // The skip path registers the same restart block before it returns, just as the normal
            // path does.
            ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(new TeamListScreenKt$TeamListScreen$2(onBack, state, onSearchTextChanged, onFavoriteClicked, onTeamClicked, changed));
                return;
            }
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1268739162, dirty, -1, "com.newrelic.feature.teams.list.TeamListScreen (TeamListScreen.kt:52)");
        }
        // The content is a remembered lambda that captures all five arguments and is drawn inside
        // NrBackground.
        BackgroundKt.NrBackground(null, ComposableLambdaKt.rememberComposableLambda(1061467718, true, new TeamListScreenKt$TeamListScreen$1(onSearchTextChanged, onBack, state, onFavoriteClicked, onTeamClicked), startRestartGroup, 54), startRestartGroup, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Registers a restart that holds the arguments and the original changed value.
        ScopeUpdateScope endRestartGroup2 = startRestartGroup.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateScope(new TeamListScreenKt$TeamListScreen$2(onBack, state, onSearchTextChanged, onFavoriteClicked, onTeamClicked, changed));
        }
    }
}
