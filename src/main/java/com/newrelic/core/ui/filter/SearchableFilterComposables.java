/*
 * Keeps the single composable lambda for the searchable filter components in a static field,
 * created once when the class loads.
 */
package com.newrelic.core.ui.filter;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchableFilterComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1808608142, false, ComposableSingletons$SearchableFilterComponentsKt$lambda_1$1.INSTANCE);
}
