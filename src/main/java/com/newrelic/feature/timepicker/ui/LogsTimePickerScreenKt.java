/*
 * Composable UI for the logs time picker. LogsTimePickerRoute resolves a LogsTimePickerViewModel
 * through Hilt when none is supplied, reads its nested state as ShowDataItems, and passes it with
 * a bound onTimeItemClicked callback and the navigation callbacks to LogsTimePickerScreen, which
 * draws a Surface using the theme background color. LogsTimePickerContent lays out a LazyColumn
 * from a list of items, the selected time and a TimeSource. Each function wraps its work in a
 * restart group and registers a lambda that re-invokes it with its own arguments on recomposition.
 */
package com.newrelic.feature.timepicker.ui;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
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

import app.time2.ShowDataItems;
import app.time2.TimeSource;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class LogsTimePickerScreenKt {
    /**
     * Performs no change checks, so it never skips: every call rebuilds the LazyColumn, whose item
     * body receives the items, selected time, TimeSource and all three callbacks.
     */
    public static final void LogsTimePickerContent(Modifier modifier, long selectedTime, Function1 onItemClick, Function0 onCustomTimeClick, Function0 onSecondaryClick, ArrayList items, TimeSource timeSource, Composer composer, int i) {

        Composer startRestartGroup = composer.startRestartGroup(2143812593);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2143812593, i, -1, "com.newrelic.feature.timepicker.ui.LogsTimePickerContent (LogsTimePickerScreen.kt:99)");
        }

        // Only i & 14, the change flags of modifier, is forwarded, because modifier is the only
        // argument of this call that LazyColumn takes directly.
        LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, new LogsTimePickerScreenKt$LogsTimePickerContent$1(items, selectedTime, onCustomTimeClick, onItemClick, onSecondaryClick, timeSource), startRestartGroup, i & 14, 254);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        // endRestartGroup may return null; when it does not, the registered lambda re-runs this
        // function with the same arguments and flags.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LogsTimePickerScreenKt$LogsTimePickerContent$2(modifier, selectedTime, onItemClick, onCustomTimeClick, onSecondaryClick, items, timeSource, i));
        }
    }

    public static final void LogsTimePickerRoute(Function0 onBack, Function0 onCustomClick, LogsTimePickerViewModel logsTimePickerViewModel, Composer composer, int i) {

        int dirty;
        int defaultsDirty;
        Composer startRestartGroup = composer.startRestartGroup(-239637344);

        // The low slot of i carries the caller's change flags for onBack; when that slot is zero,
        // it is filled here with 4 if the instance changed and 2 if not.
        if ((i & 14) == 0) {
            dirty = i | (startRestartGroup.changedInstance(onBack) ? 4 : 2);
        } else {
            dirty = i;
        }
        // Same scheme one slot higher for onCustomClick: 32 for changed, 16 for unchanged.
        if ((i & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(onCustomClick) ? 32 : 16;
        }
        // the view model is a default argument and is never compared
        dirty |= 128;

        // 731 masks the low two bits of each of the three slots, and 146 is 2 + 16 + 128, so the
        // body is skipped only when both callbacks reported unchanged and the composer allows
        // skipping; a changed onBack puts 4 in the first slot and forces a full run.
        if ((dirty & 731) != 146 || !startRestartGroup.getSkipping()) {

            startRestartGroup.startDefaults();
            // The view model argument is replaced by a fresh lookup when bit 0 of i is clear or
            // the composer marks defaults invalid; otherwise the value passed in is kept.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {

                startRestartGroup.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(startRestartGroup, LocalViewModelStoreOwner.$stable);
                // Without a ViewModelStoreOwner in the composition the route cannot obtain its
                // view model and fails with IllegalStateException instead of continuing.
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }

                ViewModelProvider.Factory hiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(1729797275);

                // Owners that offer no default extras get CreationExtras.Empty, so the factory is
                // always given a non-null extras object.
                CreationExtras defaultViewModelCreationExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;

                ViewModel viewModel = ViewModelKt.viewModel(LogsTimePickerViewModel.class, viewModelStoreOwner, null, hiltViewModelFactory, defaultViewModelCreationExtras, startRestartGroup, 36936, 0);

                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();

                logsTimePickerViewModel = (LogsTimePickerViewModel) viewModel;
                // -897 is ~896, which clears bits 128, 256 and 512, dropping the view-model slot
                // so later checks see only the two callback slots.
                defaultsDirty = dirty & -897;
            } else {

                startRestartGroup.skipToGroupEnd();
                defaultsDirty = dirty & -897;
            }
            startRestartGroup.endDefaults();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-239637344, defaultsDirty, -1, "com.newrelic.feature.timepicker.ui.LogsTimePickerRoute (LogsTimePickerScreen.kt:35)");
            }

            LogsTimePickerViewModel currentViewModel = logsTimePickerViewModel;

            // Bound reference to the view model's onTimeItemClicked, taking one TimePickerItem; a
            // new wrapper is created on each run of the body.
            LogsTimePickerScreenKt$LogsTimePickerRoute$1 onItemClick = new LogsTimePickerScreenKt$LogsTimePickerRoute$1(1, currentViewModel, LogsTimePickerViewModel.class, "onTimeItemClicked", "onTimeItemClicked(Lcom/newrelic/feature/timepicker/ui/LogsTimePickerViewModel$TimePickerItem;)V", 0);

            // State is doubly wrapped: _state holds a MutableState whose value is the
            // ShowDataItems shown, and reading that inner value here ties this scope to its
            // changes.
            MutableState mutableState = (MutableState) currentViewModel._state.getValue();

            // Flags move into LogsTimePickerScreen's slots: onCustomClick's 16 or 32 shifted left
            // by 6 become 1024 or 2048 under mask 7168, and onBack's 2 or 4 shifted by 12 become
            // 8192 or 16384 under mask 57344; the state and onItemClick slots stay zero, so that
            // screen compares them itself.
            LogsTimePickerScreen(null, (ShowDataItems) mutableState.getValue(), onItemClick, onCustomClick, onBack, startRestartGroup, ((defaultsDirty << 6) & 7168) | ((defaultsDirty << 12) & 57344));

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes logsTimePickerViewModel, which by now holds the resolved view model, together
            // with the original flags i.
            endRestartGroup.updateScope(new LogsTimePickerScreenKt$LogsTimePickerRoute$2(onBack, onCustomClick, logsTimePickerViewModel, i));
        }
    }

    public static final void LogsTimePickerScreen(Modifier.Companion modifier, ShowDataItems state, Function1 onItemClick, Function0 onCustomTimeClick, Function0 onBack, Composer composer, int i) {

        Modifier.Companion resolvedModifier;
        Composer startRestartGroup = composer.startRestartGroup(290616810);

        // OR-ing in 6 marks the modifier slot as already decided, so the modifier is never
        // compared.
        int dirty = i | 6;
        if ((i & 112) == 0) {
            dirty |= startRestartGroup.changed(state) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onItemClick) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onCustomTimeClick) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            dirty |= startRestartGroup.changedInstance(onBack) ? 16384 : 8192;
        }

        // 46811 masks the low two bits of all five slots, and 9362 is 2 + 16 + 128 + 1024 + 8192,
        // the unchanged value of each; any changed argument or a composer that cannot skip runs
        // the body.
        if ((46811 & dirty) != 9362 || !startRestartGroup.getSkipping()) {
            // When the body runs it always uses Modifier.Companion in place of the modifier
            // argument; the argument is only carried forward on the skip path.
            resolvedModifier = Modifier.Companion.$$INSTANCE;

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(290616810, dirty, -1, "com.newrelic.feature.timepicker.ui.LogsTimePickerScreen (LogsTimePickerScreen.kt:53)");
            }

            // The background color is read from the current MaterialTheme on every run and
            // captured by the content lambda along with the modifier, state and callbacks.
            long backgroundColor = MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, MaterialTheme.$stable).getBackground_0d7_KjU();
            // rememberComposableLambda keeps one lambda object across recompositions and updates
            // what it captures, so Surface receives a stable content argument.
            SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(807881327, true, new LogsTimePickerScreenKt$LogsTimePickerScreen$1(resolvedModifier, backgroundColor, onBack, state, onItemClick, onCustomTimeClick), startRestartGroup, 54), startRestartGroup, 12582912, 127);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            resolvedModifier = modifier;
        }

        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LogsTimePickerScreenKt$LogsTimePickerScreen$2(resolvedModifier, state, onItemClick, onCustomTimeClick, onBack, i));
        }
    }
}
