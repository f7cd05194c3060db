/*
 * Holds one composable lambda for the host-process destination, built once when the class loads
 * and shared by every caller through this static field.
 */
package com.newrelic.feature.entity.host.process;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class HostProcessLambdas {

    public static final ComposableLambda hostProcessDestinationLambda = ComposableLambdaKt.composableLambdaInstance(-1456435910, false, ComposableSingletons$HostProcessDestinationKt$lambda_1$1.INSTANCE);
}
