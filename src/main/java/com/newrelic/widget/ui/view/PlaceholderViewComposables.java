/*
 * Holds one composable lambda instance, built once when the class loads, so composition code can
 * reuse it instead of creating a new lambda.
 */
package com.newrelic.widget.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PlaceholderViewComposables {
    public static final ComposableLambda placeholderLambda = ComposableLambdaKt.composableLambdaInstance(1608305243, false, ComposableSingletons$PlaceholderViewKt$lambda_1$1.instance);
}
