/*
 * Holds two composable lambda instances, each created once at class load with its own key.
 * Composables that reference them share these instances instead of building new ones.
 */
package com.newrelic.core.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ControlPanelComposableSingletons {
    /**
     * false marks the lambda as untracked, since its block never changes.
     */
    public static final ComposableLambda controlPanelLambda_1 = ComposableLambdaKt.composableLambdaInstance(-63117825, false, ComposableSingletons$ControlPanelKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda controlPanelLambda_2 = ComposableLambdaKt.composableLambdaInstance(-1754941043, false, ComposableSingletons$ControlPanelKt$lambda_2$1.INSTANCE);
}
