/*
 * Provides eight composable lambda singletons, all built in the static initializer; each wraps a
 * fixed singleton block under its own integer key with the tracked flag set to false, and callers
 * read the public fields directly.
 */
package com.newrelic.feature.logs.ui.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LogDetailComposables {
  /**
   * All eight fields are final and are filled only by the static block, so they are non-null by
   * the time any caller can read them.
   */
  public static final ComposableLambda lambda1;
  public static final ComposableLambda lambda2;
  public static final ComposableLambda lambda3;
  public static final ComposableLambda lambda4;
  public static final ComposableLambda lambda5;
  public static final ComposableLambda lambda6;
  public static final ComposableLambda lambda7;
  public static final ComposableLambda lambda8;

  static {
    // The lambdas are created in order from one to eight; the second argument, false, tells
    // Compose not to track the lambda for recomposition, which suits a block with no captured
    // state.
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            -2089225050, false, ComposableSingletons$LogDetailScreenKt$lambda_1$1.INSTANCE);
    lambda2 =
        ComposableLambdaKt.composableLambdaInstance(
            316443570, false, ComposableSingletons$LogDetailScreenKt$lambda_2$1.INSTANCE);
    lambda3 =
        ComposableLambdaKt.composableLambdaInstance(
            1578635800, false, ComposableSingletons$LogDetailScreenKt$lambda_3$1.INSTANCE);
    lambda4 =
        ComposableLambdaKt.composableLambdaInstance(
            497256667, false, ComposableSingletons$LogDetailScreenKt$lambda_4$1.INSTANCE);
    lambda5 =
        ComposableLambdaKt.composableLambdaInstance(
            -587539313, false, ComposableSingletons$LogDetailScreenKt$lambda_5$1.INSTANCE);
    lambda6 =
        ComposableLambdaKt.composableLambdaInstance(
            1810831777, false, ComposableSingletons$LogDetailScreenKt$lambda_6$1.INSTANCE);
    lambda7 =
        ComposableLambdaKt.composableLambdaInstance(
            -1627042210, false, ComposableSingletons$LogDetailScreenKt$lambda_7$1.INSTANCE);
    lambda8 =
        ComposableLambdaKt.composableLambdaInstance(
            -2129515209, false, ComposableSingletons$LogDetailScreenKt$lambda_8$1.INSTANCE);
  }
}
