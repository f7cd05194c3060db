/*
 * Holds ten static Compose lambdas for the home screen. Each is built once when the class loads
 * and is then shared by every composition that reads it. Each wraps the INSTANCE of its matching
 * ComposableSingletons lambda class. The integer passed first is the lambda's key, and false marks
 * it as untracked.
 */
package com.newrelic.feature.home.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract, and it has no constructor or methods of its own, so nothing needs to instantiate it;
 * it only serves as a holder for the static fields.
 */
public abstract class HomeScreenLambdas {
    /**
     * Every field follows this same pattern; only the key and the wrapped instance differ from one
     * field to the next.
     */
    public static final ComposableLambda homeScreenLambda1 = ComposableLambdaKt.composableLambdaInstance(-1412191305, false, ComposableSingletons$HomeScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda2 = ComposableLambdaKt.composableLambdaInstance(-1403194437, false, ComposableSingletons$HomeScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda3 = ComposableLambdaKt.composableLambdaInstance(-996166950, false, ComposableSingletons$HomeScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda4 = ComposableLambdaKt.composableLambdaInstance(616483480, false, ComposableSingletons$HomeScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda5 = ComposableLambdaKt.composableLambdaInstance(836828979, false, ComposableSingletons$HomeScreenKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda6 = ComposableLambdaKt.composableLambdaInstance(1803563571, false, ComposableSingletons$HomeScreenKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda7 = ComposableLambdaKt.composableLambdaInstance(-993496090, false, ComposableSingletons$HomeScreenKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda8 = ComposableLambdaKt.composableLambdaInstance(-1318200245, false, ComposableSingletons$HomeScreenKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda9 = ComposableLambdaKt.composableLambdaInstance(85173166, false, ComposableSingletons$HomeScreenKt$lambda_9$1.INSTANCE);
    public static final ComposableLambda homeScreenLambda10 = ComposableLambdaKt.composableLambdaInstance(-1998558125, false, ComposableSingletons$HomeScreenKt$lambda_10$1.INSTANCE);
}
