/*
 * Holds two Compose lambda instances created once at class load, so compositions that use them
 * share one instance each instead of allocating new lambdas.
 */
package com.newrelic.feature.alert.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: AlertTabScreen.kt */
public abstract class AlertTabScreenKt2 {
    /**
     * Key plus untracked flag plus a singleton body; the second field is built the same way.
     */
    public static final ComposableLambda alertTabLambda1 = ComposableLambdaKt.composableLambdaInstance(-1486697071, false, ComposableSingletons$AlertTabScreenKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda alertTabLambda2 = ComposableLambdaKt.composableLambdaInstance(-1065529478, false, ComposableSingletons$AlertTabScreenKt$lambda_2$1.INSTANCE);
}
