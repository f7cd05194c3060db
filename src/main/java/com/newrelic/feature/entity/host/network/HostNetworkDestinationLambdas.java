/*
 * Holds one untracked composable lambda, created once when the class loads from
 * ComposableSingletons$HostNetworkDestinationKt's INSTANCE under its own key.
 */
package com.newrelic.feature.entity.host.network;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HostNetworkDestinationLambdas {
    public static final ComposableLambda hostNetworkLambda1 = ComposableLambdaKt.composableLambdaInstance(1881142331, false,
            ComposableSingletons$HostNetworkDestinationKt$lambda_1$1.INSTANCE);
}
