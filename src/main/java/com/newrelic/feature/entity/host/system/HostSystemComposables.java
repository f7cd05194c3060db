/*
 * Holds one static Compose lambda, created once when the class loads and with tracking turned off,
 * that wraps a shared host system destination lambda.
 */
package com.newrelic.feature.entity.host.system;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HostSystemComposables {
    public static final ComposableLambda hostSystemLambda1 = ComposableLambdaKt.composableLambdaInstance(1343244762, false, ComposableSingletons$HostSystemDestinationKt$lambda_1$1.instance);
}
