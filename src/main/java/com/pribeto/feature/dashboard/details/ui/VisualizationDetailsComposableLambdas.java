/*
 * Holds seven Compose lambda singletons built once at class load from the
 * VisualizationDetailsScreen block classes, so the screen's composables reuse one instance each
 * rather than creating a lambda per recomposition.
 */
package com.pribeto.feature.dashboard.details.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class VisualizationDetailsComposableLambdas {
    /**
     * composableLambdaInstance takes a group key, a tracked flag and the block. The key identifies
     * the lambda in the composition and must not collide with another. False skips tracking, which
     * holds because the wrapped block is a fixed static instance that never changes.
     */
    public static final ComposableLambda visualizationDetailsLambda1 = ComposableLambdaKt.composableLambdaInstance(438091101, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda visualizationDetailsLambda2 = ComposableLambdaKt.composableLambdaInstance(2066053278, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda visualizationDetailsLambda3 = ComposableLambdaKt.composableLambdaInstance(139110753, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda visualizationDetailsLambda4 = ComposableLambdaKt.composableLambdaInstance(-26705131, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda visualizationDetailsLambda5 = ComposableLambdaKt.composableLambdaInstance(-687567080, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda visualizationDetailsLambda6 = ComposableLambdaKt.composableLambdaInstance(447272790, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda visualizationDetailsLambda7 = ComposableLambdaKt.composableLambdaInstance(-213589159, false, ComposableSingletons$VisualizationDetailsScreenKt$lambda_7$1.INSTANCE);
}
