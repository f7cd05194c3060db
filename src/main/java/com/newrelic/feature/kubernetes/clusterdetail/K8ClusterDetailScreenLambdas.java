/*
 * Builds two composable lambda singletons once, in the static initializer, each wrapping a fixed
 * singleton block with its own integer key and the tracked flag false; callers read the fields
 * directly.
 */
package com.newrelic.feature.kubernetes.clusterdetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class K8ClusterDetailScreenLambdas {
  public static final ComposableLambda lambda1;
  public static final ComposableLambda lambda2;

  static {
    lambda1 =
        ComposableLambdaKt.composableLambdaInstance(
            813215057, false, ComposableSingletons$K8ClusterDetailScreenKt$lambda_1$1.INSTANCE);
    lambda2 =
        ComposableLambdaKt.composableLambdaInstance(
            -1265371996,
            false,
            ComposableSingletons$K8ClusterDetailScreenKt$lambda_2$1.INSTANCE);
  }
}
