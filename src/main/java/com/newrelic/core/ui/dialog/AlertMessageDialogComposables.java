/*
 * One shared composable lambda, built once at class load from a capture-free singleton body and
 * passed as untracked (false).
 */
package com.newrelic.core.ui.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AlertMessageDialogComposables {
    public static final ComposableLambda alertMessageLambda = ComposableLambdaKt.composableLambdaInstance(-1154302651, false, ComposableSingletons$AlertMessageDialogKt$lambda_1$1.INSTANCE);
}
