/*
 * Holds three Compose lambda singletons built at class load from the SummaryWebViewScreen block
 * classes, so screens reuse one instance each.
 */
package com.pribeto.feature.dashboard.details.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SummaryWebViewComposableLambdas {
    /**
     * Each integer key must stay distinct so Compose can tell these lambdas apart, and false
     * creates them untracked.
     */
    public static final ComposableLambda summaryWebViewLambda1 = ComposableLambdaKt.composableLambdaInstance(323606260, false, ComposableSingletons$SummaryWebViewScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda summaryWebViewLambda2 = ComposableLambdaKt.composableLambdaInstance(-856643053, false, ComposableSingletons$SummaryWebViewScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda summaryWebViewLambda3 = ComposableLambdaKt.composableLambdaInstance(-467418000, false, ComposableSingletons$SummaryWebViewScreenKt$lambda_3$1.INSTANCE);
}
