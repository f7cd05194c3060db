/*
 * One composable lambda, created once at class load from a singleton body without captures and
 * kept untracked (false).
 */
package com.newrelic.core.ui.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextInputDialogComposables {
    public static final ComposableLambda textInputDialogLambda = ComposableLambdaKt.composableLambdaInstance(601192281, false, ComposableSingletons$TextInputDialogKt$lambda_1$1.INSTANCE);
}
