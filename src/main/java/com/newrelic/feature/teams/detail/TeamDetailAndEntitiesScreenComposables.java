/*
 * Keeps one static composable lambda, created untracked with a fixed key when the class loads,
 * that wraps the team detail screen's lambda_1 instance.
 */
package com.newrelic.feature.teams.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TeamDetailAndEntitiesScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1521207374, false, ComposableSingletons$TeamDetailAndEntitiesScreenKt$lambda_1$1.instance);
}
