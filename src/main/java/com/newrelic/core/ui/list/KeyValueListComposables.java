/*
 * Provides six composable lambdas for the key-value list as static fields. Each wraps a singleton
 * block in a ComposableLambda during class initialisation, so every use shares one instance and
 * nothing is allocated during composition.
 */
package com.newrelic.core.ui.list;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class KeyValueListComposables {
    /**
     * Each field has its own key, which Compose uses to tell the lambda's group apart; the false
     * flag leaves the instance untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1853278079, false, ComposableSingletons$KeyValueListKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-307636248, false, ComposableSingletons$KeyValueListKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(387369285, false, ComposableSingletons$KeyValueListKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1659148389, false, ComposableSingletons$KeyValueListKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1695731704, false, ComposableSingletons$KeyValueListKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-932738394, false, ComposableSingletons$KeyValueListKt$lambda_6$1.INSTANCE);
}
