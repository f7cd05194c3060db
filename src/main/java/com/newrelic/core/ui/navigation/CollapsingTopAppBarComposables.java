/*
 * Holds the one composable lambda used by the collapsing top app bar lazy-list screen, created
 * once at class load and shared.
 */
package com.newrelic.core.ui.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CollapsingTopAppBarComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-888793317, false, ComposableSingletons$CollapsingTopAppBarLazyListScreenKt$lambda_1$1.INSTANCE);
}
