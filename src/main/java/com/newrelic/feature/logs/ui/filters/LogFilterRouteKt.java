/*
 * Composes the log filters route. When defaults need computing, it resolves a Hilt-backed
 * LogFilterViewModel from the current ViewModelStoreOwner. It then renders NrTheme around a
 * remembered lambda that holds the view model and the back callback. The changed bitmask decides
 * whether the body can be skipped, and the restart scope re-invokes the function with the same
 * arguments on recomposition.
 */
package com.newrelic.feature.logs.ui.filters;

import androidx.compose.material.ScaffoldState;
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

import com.newrelic.theme.Mat3ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class LogFilterRouteKt {
  public static final void LogFiltersRoute(ScaffoldState scaffoldState, Function0<Unit> onBack, LogFilterViewModel viewModel, Composer composer, int changed) {
    int dirty = changed;
    Composer restartComposer = composer.startRestartGroup(-477526145);
    // Bits 4 to 6 (mask 112) hold the state of onBack; when the caller left them unset, the
    // instance is compared, giving 32 if it changed or 16 if it is the same.
    if (((dirty & 112) == 0)) {
      dirty |= restartComposer.changedInstance(onBack) ? 32 : 16;
    }

    int dirtyWithDefault = dirty | 128;
    // The mask 721 keeps force bit 0 together with the bits of onBack and viewModel; the body is
    // skipped only when these equal 144 (onBack the same, viewModel marked the same, no force) and
    // the composer allows skipping.
    if (((dirtyWithDefault & 721) != 144) || !restartComposer.getSkipping()) {
      restartComposer.startDefaults();
      // When bit 0 is clear or the defaults are invalid, a new view model is resolved and replaces
      // the passed one; otherwise the passed instance is kept.
      if ((changed & 1) == 0 || restartComposer.getDefaultsInvalid()) {
        restartComposer.startReplaceableGroup(1890788296);
        LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE;
        int stable = LocalViewModelStoreOwner.$stable;
        ViewModelStoreOwner currentOwner = localViewModelStoreOwner.getCurrent(restartComposer, stable);
        // Resolution needs an owner from LocalViewModelStoreOwner; when none is provided, the
        // route throws IllegalStateException.
        if (!(currentOwner != null)) {
          throw new IllegalStateException(("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner").toString());
        }
        ViewModelStoreOwner storeOwner = currentOwner;
        Object factory = HiltViewModelKt.createHiltViewModelFactory(currentOwner, restartComposer, 0);
        CreationExtras extras = null;
        restartComposer.startReplaceableGroup(1729797275);
        // Creation extras come from the owner's defaults when it offers them, and otherwise an
        // empty set is used.
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
          extras = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras();
        } else {
          extras = CreationExtras.Empty.INSTANCE;
        }
        ViewModel createdViewModel = ViewModelKt.viewModel(LogFilterViewModel.class, storeOwner, (String) null, (ViewModelProvider.Factory) factory, extras, restartComposer, 36936, 0);
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        viewModel = (LogFilterViewModel) createdViewModel;
      } else {
        restartComposer.skipToGroupEnd();
      }

      // the default-parameter bits are cleared once defaults are resolved
      int resolvedDirty = dirtyWithDefault & -897;
      restartComposer.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-477526145, resolvedDirty, -1, "com.newrelic.feature.logs.ui.filters.LogFiltersRoute (LogFilterScreen.kt:15)");
      }

      Mat3ThemeKt.NrTheme(false, false, ComposableLambdaKt.rememberComposableLambda(917881288, true, new LogFilterScreenKt$LogFiltersRoute$1(viewModel, onBack), restartComposer, 54), restartComposer, 3072);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      restartComposer.skipToGroupEnd();
    }

    ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
    if (restartScope != null) {
      // Registers how to rerun just this function on recomposition, passing the original changed
      // value and the resolved view model.
      restartScope.updateScope(new LogFilterScreenKt$LogFiltersRoute$2(scaffoldState, onBack, viewModel, changed));
    }

    return;
  }
}
