/*
 * Hosts two route composables for an entity's databases view. One feeds PillDetailScreen and the
 * other feeds the Screen of the EntityPillChartTrace singleton. Each resolves a Hilt view model
 * from the nearest ViewModelStoreOwner when none can be reused, reads that model's values and
 * wraps some of its methods as callbacks. It passes these down together with the caller's
 * callbacks. Both keep per-parameter changed flags in i4, skip the body when every compared
 * callback is reported unchanged, and register a restart lambda that holds the resolved modifier
 * and view model.
 */
package com.newrelic.feature.apm.entitydetail.ui;

import app.state2.ApmEntityDatabasesUiState;

import app.errors.model.AlertableEntityTopBarData;
import app.errors.model.DetailScreenConfig;

import action.PillParamsAction;
import action.ScreenAction;

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfig;
import com.newrelic.feature.explorer.entitydetail.entitypillcharttrace.EntityPillChartTrace;
import com.newrelic.feature.explorer.entitydetail.entitypilldetail.PillDetailScreenKt;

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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ApmEntityDatabasesScreenKt {

  /**
   * Three-bit slots of i, in order: scaffoldState bits 1-3, modifier 4-6, onBack 7-9, onSelect
   * 10-12, onPillSource 13-15, pillParams 16-18, view model 19-21. Bit 0 forces a re-run, and only
   * the four callback slots are compared.
   */
  public static final void ApmEntityDatabasesPillDetailRoute(ScaffoldState scaffoldState, Modifier.Companion modifier, Function0 onBack, Function1 onSelect, ScreenAction onPillSource, PillParamsAction pillParams, ApmEntityDatabasesPillDetailViewModel apmEntityDatabasesPillDetailViewModel, Composer composer, int i) {
    Modifier.Companion companion;
    ApmEntityDatabasesPillDetailViewModel apmEntityDatabasesPillDetailViewModel2;
    Composer composerImplStartRestartGroup = composer.startRestartGroup(-1025354704);
    int i4;
    // A slot the caller already filled is kept. An empty slot gets the high bit (256, 2048, 16384,
    // 131072) for a changed instance, or the low bit (128, 1024, 8192, 65536) for an unchanged
    // one.
    if ((i & 0x380) == 0) {
      i4 = (composerImplStartRestartGroup.changedInstance(onBack) ? 256 : 128) | i;
    } else {
      i4 = i;
    }
    if ((i & 0x1c00) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(onSelect) ? 2048 : 1024;
    }
    if ((i & 0xe000) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(onPillSource) ? 16384 : 8192;
    }
    if ((i & 0x70000) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(pillParams) ? 131072 : 65536;
    }
    // Sets the low bit of the view model slot whatever the caller passed.
    i4 |= 0x80000;
    // 599168 is 128 + 1024 + 8192 + 65536 + 524288. With i = 0 and all four callbacks the same, i4
    // equals exactly this, so the body is skipped while the composer is skipping. A new onSelect
    // puts 2048 in place of 1024; the masked value drops to 598144 and the body runs. A set bit 0
    // also prevents the skip.
    if ((i4 & 0x2db681) == 599168 && composerImplStartRestartGroup.getSkipping()) {
      composerImplStartRestartGroup.skipToGroupEnd();
      companion = modifier;
      apmEntityDatabasesPillDetailViewModel2 = apmEntityDatabasesPillDetailViewModel;
    } else {
      composerImplStartRestartGroup.startDefaults();
      // On a forced re-run with valid defaults, the earlier modifier and view model are kept and
      // the defaults group is skipped.
      if ((i & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
        composerImplStartRestartGroup.skipToGroupEnd();
        // Clears bits 19-21 so the view model slot is empty once its default is settled; the other
        // branch does the same.
        i4 &= ~0x380000;
        companion = modifier;
        apmEntityDatabasesPillDetailViewModel2 = apmEntityDatabasesPillDetailViewModel;
      } else {
        // The default modifier here is always the plain Modifier.Companion.
        companion = Modifier.Companion;
        composerImplStartRestartGroup.startReplaceableGroup(1890788296);
        ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImplStartRestartGroup, LocalViewModelStoreOwner.$stable);
        // Fails when no LocalViewModelStoreOwner is provided, rather than building a view model
        // without a store.
        if (viewModelStoreOwnerCurrent == null) {
          throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwnerCurrent, composerImplStartRestartGroup, 0);
        composerImplStartRestartGroup.startReplaceableGroup(1729797275);
        // Reuses the instance the owner already stores for this class, or creates one through the
        // Hilt factory. The owner's default creation extras are used when it offers them, and
        // empty extras otherwise.
        ViewModel viewModel = ViewModelKt.viewModel(ApmEntityDatabasesPillDetailViewModel.class, viewModelStoreOwnerCurrent, null, factoryCreateHiltViewModelFactory, viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImplStartRestartGroup, 36936, 0);
        composerImplStartRestartGroup.endReplaceableGroup();
        composerImplStartRestartGroup.endReplaceableGroup();
        apmEntityDatabasesPillDetailViewModel2 = (ApmEntityDatabasesPillDetailViewModel) viewModel;
        i4 &= ~0x380000;
      }
      composerImplStartRestartGroup.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1025354704, i4, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityDatabasesPillDetailRoute (ApmEntityDatabasesScreen.kt:168)");
      }
      // entity is read as a plain field, while ui state and top bar data are read as their current
      // values for this pass.
      DetailScreenConfig detailScreenConfig = apmEntityDatabasesPillDetailViewModel2.entity;
      ApmEntityDatabasesUiState apmEntityDatabasesUiState = (ApmEntityDatabasesUiState) apmEntityDatabasesPillDetailViewModel2.getUiState().getValue();
      AlertableEntityTopBarData alertableEntityTopBarData = (AlertableEntityTopBarData) apmEntityDatabasesPillDetailViewModel2.getTopBarData().getValue();
      // These two function objects are bound to the resolved view model and built from the
      // descriptors onSwitchTab(I)V and onSortByChanged(String). They go in as PillDetailScreen's
      // seventh and eighth arguments.
      ApmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$1 apmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$1 = new ApmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$1(1, apmEntityDatabasesPillDetailViewModel2, ApmEntityDatabasesPillDetailViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
      ApmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$2 apmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$2 = new ApmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$2(1, apmEntityDatabasesPillDetailViewModel2, ApmEntityDatabasesPillDetailViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
      // Shifting by six moves every slot up two places; for example, onSelect's 1024 becomes
      // 65536. The second flags word takes onBack's slot shifted down, so 128 or 256 becomes 2 or
      // 4.
      int i5 = i4 << 6;
      PillDetailScreenKt.PillDetailScreen(detailScreenConfig, apmEntityDatabasesUiState, alertableEntityTopBarData, onSelect, onPillSource, pillParams, apmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$1, apmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$2, onBack, composerImplStartRestartGroup, (i5 & 0x70000) | 0x9200 | (i5 & 0x380000) | (i5 & 0x1c00000), (i4 >> 6) & 0xe);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    // The restart lambda holds the resolved modifier and view model rather than the caller's
    // originals, together with the original flags i.
    ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
    if (scopeUpdateScopeEndRestartGroup != null) {
      scopeUpdateScopeEndRestartGroup.updateScope(new ApmEntityDatabasesScreenKt$ApmEntityDatabasesPillDetailRoute$3(scaffoldState, companion, onBack, onSelect, onPillSource, pillParams, apmEntityDatabasesPillDetailViewModel2, i));
    }
  }

  /**
   * Uses the same slot scheme as the pill detail route, with onSortChange at bits 13-15,
   * onGroupChange at 16-18, pillParams at 19-21 and the view model at 22-24. Five callback slots
   * are compared.
   */
  public static final void ApmEntityDatabasesRoute(ScaffoldState scaffoldState, Modifier.Companion modifier, Function0 onBack, Function1 onSelect, ScreenAction onSortChange, ScreenAction onGroupChange, PillParamsAction pillParams, ApmEntityDatabasesViewModel apmEntityDatabasesViewModel, Composer composer, int i) {
    Modifier.Companion companion;
    ApmEntityDatabasesViewModel apmEntityDatabasesViewModel2;
    Composer composerImplStartRestartGroup = composer.startRestartGroup(-1250534335);
    int i4;
    if ((i & 0x380) == 0) {
      i4 = (composerImplStartRestartGroup.changedInstance(onBack) ? 256 : 128) | i;
    } else {
      i4 = i;
    }
    if ((i & 0x1c00) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(onSelect) ? 2048 : 1024;
    }
    if ((i & 0xe000) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(onSortChange) ? 16384 : 8192;
    }
    if ((i & 0x70000) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(onGroupChange) ? 131072 : 65536;
    }
    // Fills the pillParams slot with 1048576 when the instance changed, or 524288 when it did not.
    if ((i & 0x380000) == 0) {
      i4 |= composerImplStartRestartGroup.changedInstance(pillParams) ? 1048576 : 524288;
    }
    // Sets the view model slot's low bit, 0x400000 = 4194304, unconditionally.
    i4 |= 0x400000;
    // 4793472 is the five unchanged low bits (128 + 1024 + 8192 + 65536 + 524288) plus 4194304.
    // Any changed callback or a set bit 0 makes the masked value differ, and the body runs.
    if ((i4 & 0x16db681) == 4793472 && composerImplStartRestartGroup.getSkipping()) {
      composerImplStartRestartGroup.skipToGroupEnd();
      companion = modifier;
      apmEntityDatabasesViewModel2 = apmEntityDatabasesViewModel;
    } else {
      composerImplStartRestartGroup.startDefaults();
      if ((i & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
        composerImplStartRestartGroup.skipToGroupEnd();
        apmEntityDatabasesViewModel2 = apmEntityDatabasesViewModel;
        // 0xfe3fffff clears bits 22-24, the view model slot, in both branches.
        i4 &= 0xfe3fffff;
        companion = modifier;
      } else {
        companion = Modifier.Companion;
        composerImplStartRestartGroup.startReplaceableGroup(1890788296);
        ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImplStartRestartGroup, LocalViewModelStoreOwner.$stable);
        if (viewModelStoreOwnerCurrent == null) {
          throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwnerCurrent, composerImplStartRestartGroup, 0);
        composerImplStartRestartGroup.startReplaceableGroup(1729797275);
        ViewModel viewModel = ViewModelKt.viewModel(ApmEntityDatabasesViewModel.class, viewModelStoreOwnerCurrent, null, factoryCreateHiltViewModelFactory, viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImplStartRestartGroup, 36936, 0);
        composerImplStartRestartGroup.endReplaceableGroup();
        composerImplStartRestartGroup.endReplaceableGroup();
        apmEntityDatabasesViewModel2 = (ApmEntityDatabasesViewModel) viewModel;
        i4 &= 0xfe3fffff;
      }
      composerImplStartRestartGroup.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1250534335, i4, -1, "com.newrelic.feature.apm.entitydetail.ui.ApmEntityDatabasesRoute (ApmEntityDatabasesScreen.kt:87)");
      }
      // Screen receives the view model's config field, while the other route passes an entity
      // field instead.
      EntityPillChartTrace entityPillChartTrace = EntityPillChartTrace.INSTANCE;
      EntityPillChartTraceConfig entityPillChartTraceConfig = apmEntityDatabasesViewModel2.config;
      ApmEntityDatabasesUiState apmEntityDatabasesUiState = (ApmEntityDatabasesUiState) apmEntityDatabasesViewModel2.getUiState().getValue();
      AlertableEntityTopBarData alertableEntityTopBarData = (AlertableEntityTopBarData) apmEntityDatabasesViewModel2.getTopBarData().getValue();
      // These four function objects are bound to the view model and built from the descriptors
      // onSwitchTab(I)V, onSortByChanged(String), onShowGroupBy() and onGroupBySelected(GroupBy).
      // The leading 1 or 0 equals each method's parameter count.
      ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$1 apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$1 = new ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$1(1, apmEntityDatabasesViewModel2, ApmEntityDatabasesViewModel.class, "onSwitchTab", "onSwitchTab(I)V", 0);
      ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$2 apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$2 = new ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$2(1, apmEntityDatabasesViewModel2, ApmEntityDatabasesViewModel.class, "onSortByChanged", "onSortByChanged(Ljava/lang/String;)V", 0);
      ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$3 apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$3 = new ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$3(0, apmEntityDatabasesViewModel2, ApmEntityDatabasesViewModel.class, "onShowGroupBy", "onShowGroupBy()V", 0);
      ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$4 apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$4 = new ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$4(1, apmEntityDatabasesViewModel2, ApmEntityDatabasesViewModel.class, "onGroupBySelected", "onGroupBySelected(Lcom/newrelic/domain/entity/ui/provider/GroupBy;)V", 0);
      // Shifting by three moves each slot up one place; for example, onSelect's 1024 becomes 8192.
      // The masks keep the shifted slots of onSelect, onSortChange, onGroupChange and pillParams
      // for the first word. onBack's slot goes unshifted, as i4 & 0x380, into the second word.
      int i5 = i4 << 3;
      entityPillChartTrace.Screen(entityPillChartTraceConfig, apmEntityDatabasesUiState, alertableEntityTopBarData, onSelect, onSortChange, onGroupChange, pillParams, apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$1, apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$2, apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$3, apmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$4, onBack, null, composerImplStartRestartGroup, 0x1240 | (i5 & 0xe000) | (i5 & 0x70000) | (i5 & 0x380000) | (i5 & 0x1c00000), i4 & 0x380, 8193);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    // The restart lambda is registered only when endRestartGroup returns a scope. It carries the
    // resolved modifier and view model and the original i.
    ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
    if (scopeUpdateScopeEndRestartGroup != null) {
      scopeUpdateScopeEndRestartGroup.updateScope(new ApmEntityDatabasesScreenKt$ApmEntityDatabasesRoute$5(scaffoldState, companion, onBack, onSelect, onSortChange, onGroupChange, pillParams, apmEntityDatabasesViewModel2, i));
    }
  }
}
