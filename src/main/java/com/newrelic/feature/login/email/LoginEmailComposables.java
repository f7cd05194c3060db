/*
 * Holds three composable lambda singletons that are built once when the class initializes, each
 * wrapping a fixed singleton block under its own integer key with tracking off.
 */
package com.newrelic.feature.login.email;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginEmailComposables {
  public static final ComposableLambda lambda1;
  public static final ComposableLambda lambda2;
  public static final ComposableLambda lambda3;

  static {
    // Each lambda gets a distinct integer key, which Compose uses as the identity of that lambda's
    // group.
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            1223615031, false, ComposableSingletons$LoginEmailFragmentKt$lambda_1$1.INSTANCE);
    lambda2 =
        ComposableLambdaKt.composableLambdaInstance(
            -2076184736, false, ComposableSingletons$LoginEmailFragmentKt$lambda_2$1.INSTANCE);
    lambda3 =
        ComposableLambdaKt.composableLambdaInstance(
            1950042967, false, ComposableSingletons$LoginEmailFragmentKt$lambda_3$1.INSTANCE);
  }
}
