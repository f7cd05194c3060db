/*
 * Exposes five shared composable lambdas for the search-values UI. Each static field wraps a
 * singleton block in a ComposableLambda once, at class initialisation, so callers reuse the same
 * instance rather than building one per recomposition.
 */
package com.newrelic.core.ui.filter;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SearchValuesComposables {
    /**
     * Changing a key changes the lambda's group identity in composition.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(245388323, false, ComposableSingletons$SearchValuesKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-719495621, false, ComposableSingletons$SearchValuesKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(2099577462, false, ComposableSingletons$SearchValuesKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1557580743, false, ComposableSingletons$SearchValuesKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-2073466580, false, ComposableSingletons$SearchValuesKt$lambda_5$1.INSTANCE);
}
