/*
 * Holds two static composable lambdas, built untracked with fixed keys at class load, that wrap
 * the team list screen's lambda_1 and lambda_2 singletons, so each use shares the same instance.
 */
package com.newrelic.feature.teams.list;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TeamListScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1041388454, false, ComposableSingletons$TeamListScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(751917717, false, ComposableSingletons$TeamListScreenKt$lambda_2$1.INSTANCE);
}
