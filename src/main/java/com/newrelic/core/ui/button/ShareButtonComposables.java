/*
 * Keeps four shared composable lambdas, created once at class load from singleton INSTANCE bodies
 * and reused by each caller across compositions.
 */
package com.newrelic.core.ui.button;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShareButtonComposables {
    /**
     * Each is untracked (false) because its body is a capture-free singleton, and the integer
     * serves as its group key.
     */
    public static final ComposableLambda shareLambda1 = ComposableLambdaKt.composableLambdaInstance(-1655387524, false, ComposableSingletons$ShareButtonKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda shareLambda2 = ComposableLambdaKt.composableLambdaInstance(-1805664519, false, ComposableSingletons$ShareButtonKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda shareLambda3 = ComposableLambdaKt.composableLambdaInstance(-1226870916, false, ComposableSingletons$ShareButtonKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda shareLambda4 = ComposableLambdaKt.composableLambdaInstance(-1313568600, false, ComposableSingletons$ShareButtonKt$lambda_4$1.INSTANCE);
}
