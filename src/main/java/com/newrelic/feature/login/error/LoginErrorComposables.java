/*
 * Holds one composable lambda that is created once during class initialization from a fixed
 * singleton block, with its own integer key and tracking turned off.
 */
package com.newrelic.feature.login.error;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginErrorComposables {
  public static final ComposableLambda lambda1;

  static {
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            -599116459, false, ComposableSingletons$LoginErrorFragmentKt$lambda_1$1.INSTANCE);
  }
}
