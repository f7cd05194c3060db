/*
 * Holds eight composable lambda instances, each created once at class load around a singleton
 * block. The runtime identifies each lambda's group by its integer key, and these keys all differ.
 */
package com.newrelic.core.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoadingScreenComposableSingletons {
    /**
     * false creates the lambda untracked, because its block is a fixed singleton and nothing ever
     * replaces it. Each field is initialized in declaration order when the class first loads, and
     * every later reference reads the same instance. As a result, composables using these lambdas
     * compare equal across recompositions and can skip.
     */
    public static final ComposableLambda loadingScreenLambda_1 = ComposableLambdaKt.composableLambdaInstance(-111396487, false, ComposableSingletons$LoadingScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_2 = ComposableLambdaKt.composableLambdaInstance(1341914112, false, ComposableSingletons$LoadingScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_3 = ComposableLambdaKt.composableLambdaInstance(24201446, false, ComposableSingletons$LoadingScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_4 = ComposableLambdaKt.composableLambdaInstance(688121419, false, ComposableSingletons$LoadingScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_5 = ComposableLambdaKt.composableLambdaInstance(-373111502, false, ComposableSingletons$LoadingScreenKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_6 = ComposableLambdaKt.composableLambdaInstance(-1145604137, false, ComposableSingletons$LoadingScreenKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_7 = ComposableLambdaKt.composableLambdaInstance(581625911, false, ComposableSingletons$LoadingScreenKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda loadingScreenLambda_8 = ComposableLambdaKt.composableLambdaInstance(-190866724, false, ComposableSingletons$LoadingScreenKt$lambda_8$1.INSTANCE);
}
