package com.newrelic.feature.homescreen.ui.synthetics.pinned;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared lambdas for the pinned synthetic widget, created once at class load.
 */
public abstract class PinnedSyntheticWidgetComposables {

    /**
     * Keep group keys stable and distinct.
     */
    public static final ComposableLambda pinnedSyntheticLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            1694838611, false, ComposableSingletons$PinnedSyntheticWidgetKt$lambda_1$1.j);

    public static final ComposableLambda pinnedSyntheticLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            -865080319, false, ComposableSingletons$PinnedSyntheticWidgetKt$lambda_2$1.j);
}
