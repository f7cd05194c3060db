/*
 * Holds the single Compose lambda that ErrorTeamsScreen passes as the last lambda argument of its
 * Scaffold, built once at class load.
 */
package com.pribeto.feature.dashboard.teams;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ErrorTeamsComposableLambdas {
    public static final ComposableLambda errorTeamsScreenLambda = ComposableLambdaKt.composableLambdaInstance(1328188210, false, ComposableSingletons$ErrorTeamsScreenKt$lambda_1$1.INSTANCE);
}
