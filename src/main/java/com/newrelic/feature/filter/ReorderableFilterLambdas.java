/*
 * Holds nine static Compose lambdas for the reorderable filter screen. Each is built once when the
 * class loads and is then shared by every composition that reads it. Each wraps the INSTANCE of
 * its matching ComposableSingletons lambda class. The integer passed first is that lambda's key,
 * and false marks it as untracked.
 */
package com.newrelic.feature.filter;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Abstract, and it has no constructor or methods of its own, so nothing needs to instantiate it;
 * it only serves as a holder for the static fields.
 */
public abstract class ReorderableFilterLambdas {
    /**
     * Every field follows this same pattern; only the key and the wrapped instance differ from one
     * field to the next.
     */
    public static final ComposableLambda reorderableFilterLambda1 = ComposableLambdaKt.composableLambdaInstance(-439259605, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda2 = ComposableLambdaKt.composableLambdaInstance(-2012538998, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda3 = ComposableLambdaKt.composableLambdaInstance(-1901373735, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda4 = ComposableLambdaKt.composableLambdaInstance(1300292915, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda5 = ComposableLambdaKt.composableLambdaInstance(-1410613860, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda6 = ComposableLambdaKt.composableLambdaInstance(577934967, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda7 = ComposableLambdaKt.composableLambdaInstance(-2126081327, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda8 = ComposableLambdaKt.composableLambdaInstance(-1375866419, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda reorderableFilterLambda9 = ComposableLambdaKt.composableLambdaInstance(-96996279, false, ComposableSingletons$ReorderableFilterScreenKt$lambda_9$1.INSTANCE);
}
