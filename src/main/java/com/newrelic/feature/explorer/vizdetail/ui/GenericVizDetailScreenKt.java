package com.newrelic.feature.explorer.vizdetail.ui;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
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

import app.events.GenericVizDetailUiState;

import com.newrelic.core.ui.BackgroundKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class GenericVizDetailScreenKt {
    /**
     * Resolves its view model from LocalViewModelStoreOwner when defaults apply, then renders the
     * screen with the current UI state.
     */
    public static final void GenericVizDetailRoute(ScaffoldState scaffoldState, Function0<Unit> function0, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12, String str, GenericVizDetailViewModel genericVizDetailViewModel, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(-1511886127);
        // Each parameter owns three flag bits: function0 bits 4-6 (112), function1 bits 7-9 (896),
        // function12 bits 10-12 (7168), str bits 13-15 (57344). The lower value of each pair means
        // unchanged.
        if ((i & 112) == 0) {
            i2 = (startRestartGroup.changedInstance(function0) ? 32 : 16) | i;
        } else {
            i2 = i;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(function12) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.changed(str) ? 16384 : 8192;
        }
        // The view model argument is never compared, it is always marked as unchanged
        i2 |= 65536;
        // 74896 is 16+128+1024+8192+65536, the unchanged value of all five slots. 374481 keeps bit
        // 0 plus the low and high bit of each slot, so any changed or forced slot runs the body.
        if ((374481 & i2) != 74896 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // Resolve the default view model on the first run or when defaults are invalid.
            // Otherwise keep the one passed in.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                // -458753 is ~458752, which clears bits 16-18, the view model slot, because its
                // value is replaced.
                int i4 = i2 & -458753;
                startRestartGroup.startReplaceableGroup(1890788296);
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
                int i5 = LocalViewModelStoreOwner.$stable;
                ViewModelStoreOwner current = localViewModelStoreOwner.getCurrent(startRestartGroup, i5);
                // Throws IllegalStateException when the composition provides no
                // ViewModelStoreOwner.
                if (current != null) {
                    ViewModelProvider.Factory createHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(current, startRestartGroup, 0);
                    startRestartGroup.startReplaceableGroup(1729797275);
                    // Owners with default creation extras supply them; others get
                    // CreationExtras.Empty.
                    ViewModel viewModel = ViewModelKt.viewModel(GenericVizDetailViewModel.class, current, (String) null, createHiltViewModelFactory, current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, startRestartGroup, 36936, 0);
                    startRestartGroup.endReplaceableGroup();
                    startRestartGroup.endReplaceableGroup();
                    genericVizDetailViewModel = (GenericVizDetailViewModel) viewModel;
                    i2 = i4;
                } else {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                i2 &= -458753;
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1511886127, i2, -1, "com.newrelic.feature.explorer.vizdetail.ui.GenericVizDetailRoute (GenericVizDetailScreen.kt:38)");
            }
            State state = genericVizDetailViewModel.getUiState();
            Modifier.Companion companion = Modifier.Companion;
            // Reading the state value here ties recomposition of this route to UI state changes.
            GenericVizDetailUiState value = (GenericVizDetailUiState) state.getValue();
            // Flags move up one slot for the added modifier: route bits 4-12 shift left by 3, so
            // 32 becomes 256. str moves from bits 13-15 to 19-21 (<<6), past the pin callback,
            // which gets no flags. 6 fills the modifier slot.
            GenericVizDetailScreen(companion, value, function0, function1, function12, new GenericVizDetailScreenKt$GenericVizDetailRoute$1(0, genericVizDetailViewModel, GenericVizDetailViewModel.class, "createPinnedWidget", "createPinnedWidget()V", 0), str, startRestartGroup, 6 | ((i2 << 3) & 896) | ((i2 << 3) & 7168) | ((i2 << 3) & 57344) | ((i2 << 6) & 3670016));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new GenericVizDetailScreenKt$GenericVizDetailRoute$2(scaffoldState, function0, function1, function12, str, genericVizDetailViewModel, i));
        }
    }

    public static final void GenericVizDetailScreen(Modifier.Companion modifier, GenericVizDetailUiState genericVizDetailUiState, Function0<Unit> function0, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12, Function0<Unit> function02, String str, Composer composer, int i) {
        int i2;
        Composer startRestartGroup = composer.startRestartGroup(1697519036);
        if ((i & 14) == 0) {
            i2 = (startRestartGroup.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= startRestartGroup.changed(genericVizDetailUiState) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= startRestartGroup.changedInstance(function0) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            i2 |= startRestartGroup.changedInstance(function1) ? 2048 : 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= startRestartGroup.changedInstance(function12) ? 16384 : 8192;
        }
        if ((458752 & i) == 0) {
            // The route builds a new pin callback object on each run, so this identity check
            // reports a change whenever the route body runs.
            i2 |= startRestartGroup.changedInstance(function02) ? 131072 : 65536;
        }
        if ((3670016 & i) == 0) {
            i2 |= startRestartGroup.changed(str) ? 1048576 : 524288;
        }
        // 599186 is the sum of the unchanged values 2, 16, 128, 1024, 8192, 65536 and 524288 for
        // all seven slots.
        if ((2995931 & i2) != 599186 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1697519036, i2, -1, "com.newrelic.feature.explorer.vizdetail.ui.GenericVizDetailScreen (GenericVizDetailScreen.kt:61)");
            }
            BackgroundKt2.AppBackground((Modifier) null, ComposableLambdaKt.rememberComposableLambda(139573020, true, new GenericVizDetailScreenKt$GenericVizDetailScreen$1(modifier, genericVizDetailUiState, function0, function02, function1, function12, str), startRestartGroup, 54), startRestartGroup, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new GenericVizDetailScreenKt$GenericVizDetailScreen$2(modifier, genericVizDetailUiState, function0, function1, function12, function02, str, i));
        }
    }
}
