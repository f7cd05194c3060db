package com.newrelic.feature.browser.ui;

import Z9.l;
import Z9.o_2;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;
import app.state2.ApmEntityDatabasesUiState;

import androidx.compose.material.ScaffoldState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BrowserEntityPageViewsScreenKt {
    /**
     * Renders PillDetailScreen from this view model. mainScaffoldState is never compared and never
     * reaches the screen; only the restart lambda receives it.
     */
    public static final void BrowserEntityPageViewsPillDetailRoute(ScaffoldState mainScaffoldState, Modifier.Companion modifier, Function0 onBack, Function1 lifecycle, l header, o_2 content, BrowserEntityPageViewsPillDetailViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(98425631);
        int dirty;
        if ((changed & 0x380) == 0) {
            dirty = (restartComposer.changedInstance(onBack) ? 256 : 128) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(lifecycle) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changedInstance(header) ? 16384 : 8192;
        }
        // content (slot 0x70000) is compared by instance. 0x80000 is OR'd into the view model slot
        // (0x380000) without comparing. The all-same value 599168 = 0x92480 needs one bit each
        // from onBack through the view model: 0x80, 0x400, 0x2000, 0x10000 and 0x80000.
        int dirtyWithContent = ((changed & 0x70000) == 0 ? dirty | (restartComposer.changedInstance(content) ? 131072 : 65536) : dirty) | 0x80000;
        Modifier.Companion resolvedModifier;
        BrowserEntityPageViewsPillDetailViewModel resolvedViewModel;
        // Skip recomposition when none of the tracked parameters changed.
        if ((0x2db681 & dirtyWithContent) == 599168 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            int traceDirty;
            // On a restart with valid defaults, the passed modifier and view model are reused.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // Only the view model slot is dropped, e.g. 0x92480 becomes 0x12480.
                traceDirty = dirtyWithContent & ~0x380000;
                resolvedModifier = modifier;
                resolvedViewModel = viewModel;
            } else {
                // Defaults: plain Modifier and the Hilt view model of the current store owner.
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel createdViewModel = ViewModelKt.viewModel(BrowserEntityPageViewsPillDetailViewModel.class, viewModelStoreOwner, null, factory, defaultExtras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                resolvedViewModel = (BrowserEntityPageViewsPillDetailViewModel) createdViewModel;
                traceDirty = dirtyWithContent & ~0x380000;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(98425631, traceDirty, -1, "com.newrelic.feature.browser.ui.BrowserEntityPageViewsPillDetailRoute (BrowserEntityPageViewsScreen.kt:168)");
            }
            // These are read once per composition. entity is a plain field, and the other two are
            // the current values of getUiState() and getTopBarState().
            DetailScreenConfig entity = resolvedViewModel.entity;
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) resolvedViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarState = (AlertableEntityTopBarData) resolvedViewModel.getTopBarState().getValue();
            // These are bound references to view model methods, created anew on every composition.
            // The arity (1) must match the one parameter in each descriptor, and the name and
            // descriptor must follow any change to those methods.
            BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsPillDetailRoute$1 onSwitchTab = new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsPillDetailRoute$1(1, resolvedViewModel, BrowserEntityPageViewsPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsPillDetailRoute$2 onSortByChanged = new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsPillDetailRoute$2(1, resolvedViewModel, BrowserEntityPageViewsPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            // A shift of 6 moves every caller slot up two slots: 0x1c00 to 0x70000, 0xe000 to
            // 0x380000, and 0x70000 to 0x1c00000.
            int shiftedDirty = traceDirty << 6;
            // 0x9200 sets the top bit of the slots at 0x380, 0x1c00 and 0xe000. onBack's slot
            // (0x380) is shifted down into slot 0xe of the second flag word, e.g. 0x100 >> 6 =
            // 0x4.
            PillDetailScreenKt.PillDetailScreen(entity, uiState, topBarState, lifecycle, header, content, onSwitchTab, onSortByChanged, onBack, restartComposer, 0x70000 & shiftedDirty | 0x9200 | 0x380000 & shiftedDirty | shiftedDirty & 0x1c00000, traceDirty >> 6 & 0xe);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsPillDetailRoute$3(mainScaffoldState, resolvedModifier, onBack, lifecycle, header, content, resolvedViewModel, changed));
        }
    }

    /**
     * Renders the shared EntityPillChartTrace screen from this view model's config and state. The
     * scaffold state is not compared and only reaches the restart lambda.
     */
    public static final void BrowserEntityPageViewsRoute(ScaffoldState mainScaffoldState, Modifier.Companion modifier, Function0 onBack, Function1 lifecycle, l header, l content, o_2 onAggregatedSeriesDropdownClick, BrowserEntityPageViewsViewModel viewModel, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-838338066);
        int dirty;
        if ((changed & 0x380) == 0) {
            dirty = (restartComposer.changedInstance(onBack) ? 256 : 128) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changedInstance(lifecycle) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changedInstance(header) ? 16384 : 8192;
        }
        if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 131072 : 65536;
        }
        // The dropdown callback (slot 0x380000) is compared by instance. 0x400000 is OR'd into the
        // view model slot (0x1c00000) unconditionally. The all-same value 4793472 = 0x492480 needs
        // one bit each at 0x80, 0x400, 0x2000, 0x10000, 0x80000 and 0x400000.
        int dirtyWithDropdown = ((changed & 0x380000) == 0 ? dirty | (restartComposer.changedInstance(onAggregatedSeriesDropdownClick) ? 1048576 : 524288) : dirty) | 0x400000;
        Modifier.Companion resolvedModifier;
        BrowserEntityPageViewsViewModel resolvedViewModel;
        // Skip recomposition when none of the tracked parameters changed.
        if ((dirtyWithDropdown & 0x16db681) == 4793472 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        } else {
            restartComposer.startDefaults();
            int traceDirty;
            // On a restart with valid defaults, the passed modifier and view model are reused.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                resolvedViewModel = viewModel;
                // 0xfe3fffff is ~0x1c00000, so only the view model slot is cleared, e.g. 0x492480
                // becomes 0x092480.
                traceDirty = dirtyWithDropdown & 0xfe3fffff;
                resolvedModifier = modifier;
            } else {
                // Defaults: plain Modifier and the Hilt view model of the current store owner.
                resolvedModifier = Modifier.Companion;
                restartComposer.startReplaceableGroup(1890788296);
                ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(restartComposer, LocalViewModelStoreOwner.$stable);
                if (viewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, restartComposer, 0);
                restartComposer.startReplaceableGroup(1729797275);
                CreationExtras defaultExtras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                ViewModel createdViewModel = ViewModelKt.viewModel(BrowserEntityPageViewsViewModel.class, viewModelStoreOwner, null, factory, defaultExtras, restartComposer, 36936, 0);
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                resolvedViewModel = (BrowserEntityPageViewsViewModel) createdViewModel;
                traceDirty = dirtyWithDropdown & 0xfe3fffff;
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-838338066, traceDirty, -1, "com.newrelic.feature.browser.ui.BrowserEntityPageViewsRoute (BrowserEntityPageViewsScreen.kt:79)");
            }
            EntityPillChartTrace chartTrace = EntityPillChartTrace.INSTANCE;
            EntityPillChartTraceConfig config = resolvedViewModel.config;
            ApmEntityDatabasesUiState uiState = (ApmEntityDatabasesUiState) resolvedViewModel.getUiState().getValue();
            AlertableEntityTopBarData topBarState = (AlertableEntityTopBarData) resolvedViewModel.getTopBarState().getValue();
            BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$1 onSwitchTab = new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$1(1, resolvedViewModel, BrowserEntityPageViewsViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
            BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$2 onSortByChanged = new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$2(1, resolvedViewModel, BrowserEntityPageViewsViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
            // onShowGroupBy takes no argument, so its arity is 0 to match "()V". The other three
            // take one argument.
            BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$3 onShowGroupBy = new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$3(0, resolvedViewModel, BrowserEntityPageViewsViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
            BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$4 onGroupBySelected = new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$4(1, resolvedViewModel, BrowserEntityPageViewsViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
            // A shift of 3 moves each caller slot up one: lifecycle 0x1c00 to 0xe000, header to
            // 0x70000, content to 0x380000, and the dropdown 0x380000 to 0x1c00000.
            int shiftedDirty = traceDirty << 3;
            // onBack's slot goes into the second flag word at the same position (0x380),
            // unshifted. null is passed for the argument just before the composer.
            chartTrace.Screen(config, uiState, topBarState, lifecycle, header, content, onAggregatedSeriesDropdownClick, onSwitchTab, onSortByChanged, onShowGroupBy, onGroupBySelected, onBack, null, restartComposer, 0x1240 | shiftedDirty & 0xe000 | shiftedDirty & 0x70000 | shiftedDirty & 0x380000 | shiftedDirty & 0x1c00000, traceDirty & 0x380, 8193);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart gets the resolved modifier and view model together with the original
            // flag word.
            endRestartGroup.updateScope(new BrowserEntityPageViewsScreenKt$BrowserEntityPageViewsRoute$5(mainScaffoldState, resolvedModifier, onBack, lifecycle, header, content, onAggregatedSeriesDropdownClick, resolvedViewModel, changed));
        }
    }
}
