/*
 * Handles each failure reported by the retry mechanism. It logs the exception under the supplied
 * tag. While the view model's attempt count stays below ten, it also launches a coroutine block
 * bound to that view model in the view model's own scope, so the work ends when the view model is
 * cleared.
 */
package com.newrelic.feature.login.startup;

import androidx.lifecycle.ViewModelKt;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import kotlinx.coroutines.CoroutineScope;

import retry.RetryFailureListener;

import scope.CoroutineBuilders;

public final class FcmRegistrationRetryCallback implements RetryFailureListener {
  public final String tag;
  public final StartupViewModel viewModel;

  public FcmRegistrationRetryCallback(String tag, StartupViewModel viewModel) {
    this.tag = tag;
    this.viewModel = viewModel;
  }

  @Override
  public final void onFailure(Exception exception) {
    String message = "registerForFcm is retrying... " + exception;
    LogInstrumentation.d(tag, message);
    // retry only while under the attempt limit
    if (viewModel.attemptCount < 10) {
      CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
      CoroutineBuilders.launch(scope, null, null, new StartupViewModel$registerForGcm$3$1(viewModel, null), 3);
    }
  }
}
