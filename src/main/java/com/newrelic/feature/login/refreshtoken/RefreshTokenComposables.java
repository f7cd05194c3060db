/*
 * Provides one composable lambda that is built once when the class loads, wrapping the fixed
 * instance block under its own integer key with the tracked flag false.
 */
package com.newrelic.feature.login.refreshtoken;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RefreshTokenComposables {
  public static final ComposableLambda lambda1;

  static {
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            -2031225938, false, ComposableSingletons$RefreshTokenFragmentKt$lambda_1$1.instance);
  }
}
