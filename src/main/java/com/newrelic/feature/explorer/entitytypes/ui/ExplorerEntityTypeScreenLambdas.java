/*
 * Holds four composable lambdas as static final fields. Each is created once, when the class
 * initializes, from the INSTANCE of its own singleton body, with a distinct fixed key and tracking
 * off. Callers share these instances rather than building lambdas on each use.
 */
package com.newrelic.feature.explorer.entitytypes.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExplorerEntityTypeScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2067056823, false, ComposableSingletons$ExplorerEntityTypeScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(493342277, false, ComposableSingletons$ExplorerEntityTypeScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-752565660, false, ComposableSingletons$ExplorerEntityTypeScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1848102793, false, ComposableSingletons$ExplorerEntityTypeScreenKt$lambda_4$1.INSTANCE);
}
