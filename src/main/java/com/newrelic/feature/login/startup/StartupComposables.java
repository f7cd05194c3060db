package com.newrelic.feature.login.startup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A single composable lambda, built once at class load and shared by all callers.
 */
public abstract class StartupComposables {
  public static final ComposableLambda lambda1;

  static {
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            58145909, false, ComposableSingletons$StartupFragmentKt$lambda_1$1.instance);
  }
}
