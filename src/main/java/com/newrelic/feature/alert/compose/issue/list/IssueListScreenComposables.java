package com.newrelic.feature.alert.compose.issue.list;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holder for the cached Compose lambda of the issue list screen.
 */
public abstract class IssueListScreenComposables {

  /**
   * Built once with tracking off, so the issue list reuses one shared instance.
   */
  public static final ComposableLambda issueListLambda =
      ComposableLambdaKt.composableLambdaInstance(1084580377, false, ComposableSingletons$IssueListScreenKt$lambda_1$1.INSTANCE);

}
