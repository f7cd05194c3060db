/*
 * Holds one drawer content lambda, created once when the class loads, so every use shares the same
 * instance.
 */
package com.newrelic.rpm.compose.ui.leftnav;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LeftNavLambdas {
   public static final ComposableLambda leftNavContent = ComposableLambdaKt.composableLambdaInstance(1040111081, false, ComposableSingletons$LeftNavKt$lambda_1$1.INSTANCE);
}
