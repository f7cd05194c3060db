/*
 * Holds one ComposableLambda, built once at class initialization from a fixed key, false and a
 * singleton INSTANCE, and shared by every reader of the static field.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NrpSearchFieldLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1752683331, false, ComposableSingletons$NrpSearchFieldKt$lambda_1$1.INSTANCE);
}
