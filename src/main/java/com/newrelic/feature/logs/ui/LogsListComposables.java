/*
 * Holds six composable lambda singletons, all built once in the static initializer; each wraps a
 * fixed singleton block, gets its own integer key and has tracking switched off.
 */
package com.newrelic.feature.logs.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LogsListComposables {
  /**
   * The fields are final and set only in the static block, so every reader sees the same instance
   * once the class has initialized.
   */
  public static final ComposableLambda lambda1;
  public static final ComposableLambda lambda2;
  public static final ComposableLambda lambda3;
  public static final ComposableLambda lambda4;
  public static final ComposableLambda lambda5;
  public static final ComposableLambda lambda6;

  static {
    // Initialization runs in field order from lambda1 to lambda6, and each key is distinct so
    // Compose keeps their groups apart.
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            2022979996, false, ComposableSingletons$LogsListScreenKt$lambda_1$1.INSTANCE);
    lambda2 =
        ComposableLambdaKt.composableLambdaInstance(
            901388369, false, ComposableSingletons$LogsListScreenKt$lambda_2$1.INSTANCE);
    lambda3 =
        ComposableLambdaKt.composableLambdaInstance(
            -1927309257, false, ComposableSingletons$LogsListScreenKt$lambda_3$1.INSTANCE);
    lambda4 =
        ComposableLambdaKt.composableLambdaInstance(
            5302217, false, ComposableSingletons$LogsListScreenKt$lambda_4$1.INSTANCE);
    lambda5 =
        ComposableLambdaKt.composableLambdaInstance(
            1250857542, false, ComposableSingletons$LogsListScreenKt$lambda_5$1.INSTANCE);
    lambda6 =
        ComposableLambdaKt.composableLambdaInstance(
            -1518146814, false, ComposableSingletons$LogsListScreenKt$lambda_6$1.INSTANCE);
  }
}
