/*
 * Holds five static composable lambdas, each built untracked with its own fixed key when the class
 * loads, and each wrapping the lambda_N singleton with the same number. Callers read the fields
 * directly, and none is rebuilt during composition, so every use of a field shares one instance.
 */
package com.newrelic.feature.synthetics.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MonitorEntityDetailScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1999438265, false, ComposableSingletons$MonitorEntityDetailScreenKt$lambda_1$1.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1406639443, false, ComposableSingletons$MonitorEntityDetailScreenKt$lambda_2$1.instance);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1221682052, false, ComposableSingletons$MonitorEntityDetailScreenKt$lambda_3$1.instance);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-978145189, false, ComposableSingletons$MonitorEntityDetailScreenKt$lambda_4$1.instance);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-734608326, false, ComposableSingletons$MonitorEntityDetailScreenKt$lambda_5$1.instance);
}
