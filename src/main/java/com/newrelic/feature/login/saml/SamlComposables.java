/*
 * Keeps one composable lambda singleton, created at class initialization from a fixed instance
 * block with an integer key and tracking off.
 */
package com.newrelic.feature.login.saml;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SamlComposables {
  public static final ComposableLambda lambda1;

  static {
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            737036289, false, ComposableSingletons$SamlFragmentKt$lambda_1$1.instance);
  }
}
