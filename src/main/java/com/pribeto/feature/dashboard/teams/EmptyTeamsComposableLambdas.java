/*
 * Holds the single Compose lambda that EmptyTeamsScreen passes as the last lambda argument of its
 * Scaffold, built once at class load.
 */
package com.pribeto.feature.dashboard.teams;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmptyTeamsComposableLambdas {
    public static final ComposableLambda emptyTeamsScreenLambda = ComposableLambdaKt.composableLambdaInstance(-1564165934, false, ComposableSingletons$EmptyTeamsScreenKt$lambda_1$1.INSTANCE);
}
