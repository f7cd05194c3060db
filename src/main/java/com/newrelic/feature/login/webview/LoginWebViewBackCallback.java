/*
 * Handles back presses on the login web view screen. It records a back-pressed analytics event,
 * then takes one of two paths: if the navigation arguments carry a pending request, it launches a
 * coroutine in the fragment's lifecycle scope; otherwise it pops the navigation back stack.
 */
package com.newrelic.feature.login.webview;

import analytics.AnalyticsEvents;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.FragmentKt;

import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;

import kotlinx.coroutines.CoroutineScope;

import scope.CoroutineBuilders;

import app.analytics.AnalyticsEvents2;
import app.analytics.AppState;

public final class LoginWebViewBackCallback extends OnBackPressedCallback {
  public final LoginWebViewFragment fragment;

  public LoginWebViewBackCallback(LoginWebViewFragment fragment) {
    // Passing true enables the callback as soon as it is constructed, so it intercepts back
    // presses without a separate setEnabled call.
    super(true);
    this.fragment = fragment;
  }

  @Override
  public final void handleOnBackPressed() {
    // null check on the analytics holder before the static call
    AppState.analyticsConfig.getClass();
    AnalyticsEvents2.recordEvent(AnalyticsEvents.LOGIN_WEB_VIEW_BACK_PRESSED);
    LoginWebViewFragment loginWebViewFragment = fragment;
    if (loginWebViewFragment.getNavArgs().pendingRequest != null) {
      CoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(loginWebViewFragment);
      CoroutineBuilders.launch(coroutineScope, null, null, new LoginWebViewFragment$onViewCreated$2$handleOnBackPressed$1(loginWebViewFragment, null), 3);
    } else {
      NavController navController = FragmentKt.findNavController(loginWebViewFragment);
      // A NavHostController is routed through the instrumented popBackStack helper; any other
      // controller pops directly.
      if (!(navController instanceof NavHostController)) {
        navController.popBackStack();
      } else {
        NavigationController.popBackStack((NavHostController) navController);
      }
    }
  }
}
