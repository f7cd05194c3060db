/*
 * Holds seven composable lambdas as static final fields. Each one wraps the INSTANCE of its own
 * singleton body and is created once, when the class initializes. Any caller that reads a field
 * gets that same shared instance.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EntityTypeInstanceListScreenLambdas {
    /**
     * The false flag makes the lambda untracked, which fits one static instance shared by all
     * callers. The keys in this class differ from each other, so each lambda's group is told
     * apart.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-676981398, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-801444634, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1133478375, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1308826964, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(915578160, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(603004697, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-239856556, false, ComposableSingletons$EntityTypeInstanceListScreenKt$lambda_7$1.INSTANCE);
}
