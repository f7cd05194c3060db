/*
 * Holds seven Compose lambdas that are built once, when the class initialises, so each composition
 * reuses the same instances instead of allocating new ones. Each wraps the singleton INSTANCE of
 * its body class under a fixed key, and the false argument creates it untracked.
 */
package com.newrelic.feature.timepicker.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$TimepickerComponentsKt {
    /**
     * Being static and final, each field returns one and the same lambda object on every read, so
     * passing it again during recomposition gives an unchanged argument.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(318785295, false, ComposableSingletons$TimepickerComponentsKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(350422417, false, ComposableSingletons$TimepickerComponentsKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-559380506, false, ComposableSingletons$TimepickerComponentsKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1850820125, false, ComposableSingletons$TimepickerComponentsKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(848807686, false, ComposableSingletons$TimepickerComponentsKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1725968909, false, ComposableSingletons$TimepickerComponentsKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1912180292, false, ComposableSingletons$TimepickerComponentsKt$lambda_7$1.INSTANCE);
}
