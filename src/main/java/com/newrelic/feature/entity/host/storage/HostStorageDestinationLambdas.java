/*
 * Provides one shared composable lambda instance for the host storage destination, built once when
 * the class loads.
 */
package com.newrelic.feature.entity.host.storage;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HostStorageDestinationLambdas {
    public static final ComposableLambda destinationLambda = ComposableLambdaKt.composableLambdaInstance(-426047442, false, ComposableSingletons$HostStorageDestinationKt$lambda_1$1.INSTANCE);
}
