/*
 * Creates a single Compose lambda when the class loads and exposes it through a public static
 * field, so every reader shares that one instance.
 */
package com.newrelic.feature.homescreen.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlanceComposables {
    public static final ComposableLambda glanceLambda = ComposableLambdaKt.composableLambdaInstance(
            -1780244265, false, ComposableSingletons$GlanceComposablesKt$lambda_1$1.j);
}
