/*
 * Collects nine reusable composable lambdas for the list components. All are static finals built
 * in declaration order when the class first loads, each from a singleton block and a distinct
 * integer key. Every composable that references a field gets the same object.
 */
package com.newrelic.core.ui.list;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListComposables {
    /**
     * composableLambdaInstance wraps the block without needing a composer, which is why it can run
     * in a static initialiser rather than inside a composition.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1701870500, false, ComposableSingletons$ListComponentsKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1615800457, false, ComposableSingletons$ListComponentsKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1188027836, false, ComposableSingletons$ListComponentsKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1726213707, false, ComposableSingletons$ListComponentsKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(297285844, false, ComposableSingletons$ListComponentsKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(789845358, false, ComposableSingletons$ListComponentsKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1133187693, false, ComposableSingletons$ListComponentsKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-309366239, false, ComposableSingletons$ListComponentsKt$lambda_8$1.INSTANCE);
    /**
     * A new lambda needs its own field and key, because reusing a key would give two lambdas the
     * same group identity.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1901869766, false, ComposableSingletons$ListComponentsKt$lambda_9$1.INSTANCE);
}
