/*
 * Exposes one composable lambda singleton, built in the static initializer by wrapping a fixed
 * block under an integer key with tracking disabled.
 */
package com.newrelic.feature.login.links;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ParseLinkComposables {
  public static final ComposableLambda lambda1;

  static {
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            -2078180305, false, ComposableSingletons$ParseLinkFragmentKt$lambda_1$1.INSTANCE);
  }
}
