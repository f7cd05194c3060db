/*
 * Shows an incident payload screen. The route resolves a Hilt view model from the nearest
 * ViewModelStoreOwner when none can be reused, reads its current PayloadData and passes it with
 * the back callback to the screen composable. The screen draws a Material 3 Surface whose content
 * lambda holds both values. Each function runs inside a restart group and registers a lambda that
 * can call it again with the same arguments.
 */
package com.newrelic.feature.alert.compose.incident.detail.payload;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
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

import kotlin.jvm.functions.Function0;

public abstract class IncidentDetailPayloadScreenKt {

  /**
   * The flags in i use three bits per parameter: bits 1-3 for onBack and bits 4-6 for the view
   * model, while bit 0 forces a re-run.
   */
  public static final void IncidentDetailPayloadRoute(Function0 onBack, IncidentDetailPayloadViewModel incidentDetailPayloadViewModel, Composer composer, int i) {
    int i2;
    IncidentDetailPayloadViewModel incidentDetailPayloadViewModel2;
    Composer composerImplStartRestartGroup = composer.startRestartGroup(1628804839);
    // onBack is compared here only when the caller left its slot empty; 4 marks a changed instance
    // and 2 an unchanged one.
    if ((i & 14) == 0) {
      i2 = (composerImplStartRestartGroup.changedInstance(onBack) ? 4 : 2) | i;
    } else {
      i2 = i;
    }
    i2 |= 16;
    // With i = 0 and the same onBack, i2 = 2 | 16 = 18 and 18 & 91 = 18, so the body is skipped.
    // With a new onBack, i2 = 4 | 16 = 20 and 20 & 91 = 16, so it runs. Bit 0 is in the mask, so a
    // forced run never skips.
    if ((i2 & 91) == 18 && composerImplStartRestartGroup.getSkipping()) {
      composerImplStartRestartGroup.skipToGroupEnd();
      incidentDetailPayloadViewModel2 = incidentDetailPayloadViewModel;
    } else {
      composerImplStartRestartGroup.startDefaults();
      // With bit 0 set and defaults still valid, the passed view model is reused and not looked up
      // again.
      if ((i & 1) != 0 && !composerImplStartRestartGroup.getDefaultsInvalid()) {
        composerImplStartRestartGroup.skipToGroupEnd();
        incidentDetailPayloadViewModel2 = incidentDetailPayloadViewModel;
      } else {
        composerImplStartRestartGroup.startReplaceableGroup(1890788296);
        ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImplStartRestartGroup, LocalViewModelStoreOwner.$stable);
        if (viewModelStoreOwnerCurrent == null) {
          throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
        }
        ViewModelProvider.Factory factoryCreateHiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwnerCurrent, composerImplStartRestartGroup, 0);
        composerImplStartRestartGroup.startReplaceableGroup(1729797275);
        // Returns the instance already stored in the owner for this class, or creates one through
        // the Hilt factory.
        ViewModel viewModel = ViewModelKt.viewModel(IncidentDetailPayloadViewModel.class, viewModelStoreOwnerCurrent, null, factoryCreateHiltViewModelFactory, viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerImplStartRestartGroup, 36936, 0);
        composerImplStartRestartGroup.endReplaceableGroup();
        composerImplStartRestartGroup.endReplaceableGroup();
        incidentDetailPayloadViewModel2 = (IncidentDetailPayloadViewModel) viewModel;
      }
      // -113 is ~112, which clears bits 4-6 so the view model slot carries no flags once its
      // default is settled.
      i2 &= -113;
      composerImplStartRestartGroup.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1628804839, i2, -1, "com.newrelic.feature.alert.compose.incident.detail.payload.IncidentDetailPayloadRoute (IncidentDetailPayloadScreen.kt:20)");
      }
      // The ui state is read from a MutableState during composition, so a later change to it makes
      // this function run again.
      IncidentDetailPayloadScreen(onBack, (IncidentDetailPayloadViewModel.PayloadData) ((MutableState) incidentDetailPayloadViewModel2.getUiState()).getValue(), composerImplStartRestartGroup, (i2 & 14) | 64);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
    if (scopeUpdateScopeEndRestartGroup != null) {
      scopeUpdateScopeEndRestartGroup.updateScope(new IncidentDetailPayloadScreenKt$IncidentDetailPayloadRoute$1(onBack, incidentDetailPayloadViewModel2, i));
    }
  }

  public static final void IncidentDetailPayloadScreen(Function0 onClose, IncidentDetailPayloadViewModel.PayloadData data, Composer composer, int i) {
    Composer composerImplStartRestartGroup = composer.startRestartGroup(-1139486301);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1139486301, i, -1, "com.newrelic.feature.alert.compose.incident.detail.payload.IncidentDetailPayloadScreen (IncidentDetailPayloadScreen.kt:28)");
    }
    // rememberComposableLambda keeps one lambda across recompositions under its key and updates it
    // with the new block that holds onClose and data.
    SurfaceKt.Surface_T9BRK9s(null, null, 0L, 0L, 0.0f, 0.0f, null, ComposableLambdaKt.rememberComposableLambda(1492270398, true, new IncidentDetailPayloadScreenKt$IncidentDetailPayloadScreen$1(onClose, data), composerImplStartRestartGroup, 54), composerImplStartRestartGroup, 12582912, 127);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerImplStartRestartGroup.endRestartGroup();
    if (scopeUpdateScopeEndRestartGroup != null) {
      scopeUpdateScopeEndRestartGroup.updateScope(new IncidentDetailPayloadScreenKt$IncidentDetailPayloadScreen$2(onClose, data, i));
    }
  }
}
