package com.newrelic.feature.alert.compose.incident;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holder for the cached Compose lambda of the incident list screen.
 */
public abstract class IncidentListScreenComposables {

  /**
   * Built once with tracking off and this fixed key, so every caller shares one instance.
   */
  public static final ComposableLambda incidentListLambda =
      ComposableLambdaKt.composableLambdaInstance(-551188724, false, ComposableSingletons$IncidentListScreenKt$lambda_1$1.INSTANCE);

}
