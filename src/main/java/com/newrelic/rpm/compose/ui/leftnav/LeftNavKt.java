/*
 * Builds the left navigation drawer's content as a remembered composable lambda. The lambda
 * captures the account, user, navigation, drawer and profile state, view model, callbacks and
 * dev-toggle flag. The work sits inside one replace group, wrapped in optional trace events.
 */
package com.newrelic.rpm.compose.ui.leftnav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavDestination;

import com.newrelic.core.account.entity.Account;
import com.newrelic.core.account.entity.User;
import com.newrelic.rpm.compose.GlobalViewModel;
import com.newrelic.rpm.compose.navigation.TopLevelNavigation;

import callbacks.AppCallbacks;

public abstract class LeftNavKt {
   public static final ComposableLambda leftNavDrawerContent(
      Account account,
      User user,
      TopLevelNavigation navigation,
      MutableState drawerState,
      NavDestination navDestination,
      GlobalViewModel viewModel,
      MutableState userProfileExpanded,
      AppCallbacks callbacks,
      boolean showDevToggle,
      Composer composer) {
      // Must be paired with endReplaceGroup before returning; an early return would leave the
      // group open and corrupt the composition's structure.
      composer.startReplaceGroup(-2089369986);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-2089369986, 18648648, -1, "com.newrelic.rpm.compose.ui.leftnav.leftNavDrawerContent (LeftNav.kt:65)");
      }
      // rememberComposableLambda keeps one lambda instance under this key across recompositions
      // and updates its captured block, so the drawer content is not recreated each time.
      ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-533660725, true, new LeftNavKt$leftNavDrawerContent$1(
         account, user, showDevToggle, drawerState, navigation, navDestination, viewModel, userProfileExpanded, callbacks), composer, 54);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
      composer.endReplaceGroup();
      return content;
   }
}
