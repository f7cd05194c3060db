/*
 * Holds ten shared Compose lambdas for the dashboard variables screen. They are built once, when
 * the class is initialised, so callers reuse the same objects across compositions instead of
 * allocating a new lambda each time. Each field pairs a fixed integer group key with a singleton
 * body instance. Because the fields are static final and assigned only in the static block, they
 * keep these values for as long as the class stays loaded.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DashboardDetailVariablesComposables {
    /**
     * Fields are public so code elsewhere can pass them as composable content. Each numbered field
     * wraps the body whose name carries the same number.
     */
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;
    public static final ComposableLambda lambda5;
    public static final ComposableLambda lambda6;
    public static final ComposableLambda lambda7;
    public static final ComposableLambda lambda8;
    public static final ComposableLambda lambda9;
    public static final ComposableLambda lambda10;

    static {
        // Passing false as the tracked flag means the returned lambda does not record the scopes
        // that invoke it, which suits a body that is a fixed singleton. The integer is the group
        // key the runtime uses for this lambda.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1661697004, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_1$1.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(760188669, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_2$1.INSTANCE);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1923232890, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_3$1.INSTANCE);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(441232580, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_4$1.INSTANCE);
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-1810025275, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_5$1.INSTANCE);
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-1497436818, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_6$1.INSTANCE);
        lambda7 = ComposableLambdaKt.composableLambdaInstance(-1966993033, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_7$1.INSTANCE);
        lambda8 = ComposableLambdaKt.composableLambdaInstance(-482134313, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_8$1.INSTANCE);
        lambda9 = ComposableLambdaKt.composableLambdaInstance(643028648, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_9$1.INSTANCE);
        lambda10 = ComposableLambdaKt.composableLambdaInstance(2127887368, false, ComposableSingletons$DashboardDetailVariablesScreenKt$lambda_10$1.INSTANCE);
    }
}
