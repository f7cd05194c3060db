/*
 * Creates four ComposableLambda instances once, during static initialization. Each one wraps the
 * INSTANCE singleton of a separate lambda class under its own key, so every read of a field
 * returns the same object.
 */
package com.newrelic.feature.alert.compose.issue.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holder for the cached Compose lambdas of the issue detail overview tab.
 */
public abstract class IssueDetailOverviewTabComposables {

  /**
   * All four are built with tracking set to false, in field order.
   */
  public static final ComposableLambda overviewLambda1 = ComposableLambdaKt.composableLambdaInstance(1708470989, false, ComposableSingletons$IssueDetailOverviewTabKt$lambda_1$1.INSTANCE);
  public static final ComposableLambda overviewLambda2 = ComposableLambdaKt.composableLambdaInstance(-231002595, false, ComposableSingletons$IssueDetailOverviewTabKt$lambda_2$1.INSTANCE);
  public static final ComposableLambda overviewLambda3 = ComposableLambdaKt.composableLambdaInstance(1300141862, false, ComposableSingletons$IssueDetailOverviewTabKt$lambda_3$1.INSTANCE);
  public static final ComposableLambda overviewLambda4 = ComposableLambdaKt.composableLambdaInstance(-764647185, false, ComposableSingletons$IssueDetailOverviewTabKt$lambda_4$1.INSTANCE);

}
