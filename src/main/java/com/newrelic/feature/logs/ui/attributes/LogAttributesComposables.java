/*
 * Holds five composable lambda singletons, each created once during class initialization by
 * wrapping a fixed singleton block with a distinct integer key and tracking off.
 */
package com.newrelic.feature.logs.ui.attributes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LogAttributesComposables {
  /**
   * Each field is assigned exactly once in the static block and never reassigned, so every caller
   * gets the same instance.
   */
  public static final ComposableLambda lambda1;
  public static final ComposableLambda lambda2;
  public static final ComposableLambda lambda3;
  public static final ComposableLambda lambda4;
  public static final ComposableLambda lambda5;

  static {
    // The false argument marks the lambda as untracked, which matches a singleton block that
    // captures no changing state.
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            1247034483, false, ComposableSingletons$LogAttributesScreenKt$lambda_1$1.INSTANCE);
    lambda2 =
        ComposableLambdaKt.composableLambdaInstance(
            -1329860479, false, ComposableSingletons$LogAttributesScreenKt$lambda_2$1.INSTANCE);
    lambda3 =
        ComposableLambdaKt.composableLambdaInstance(
            890448426, false, ComposableSingletons$LogAttributesScreenKt$lambda_3$1.INSTANCE);
    lambda4 =
        ComposableLambdaKt.composableLambdaInstance(
            -1822297289, false, ComposableSingletons$LogAttributesScreenKt$lambda_4$1.INSTANCE);
    lambda5 =
        ComposableLambdaKt.composableLambdaInstance(
            4642803, false, ComposableSingletons$LogAttributesScreenKt$lambda_5$1.INSTANCE);
  }
}
