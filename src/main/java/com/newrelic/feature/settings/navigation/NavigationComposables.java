/*
 * Keeps one ComposableLambda for the navigation block in a static field, built once when the class
 * is initialized and shared by all callers.
 */
package com.newrelic.feature.settings.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NavigationComposables {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(594415070, false, ComposableSingletons$SizzleNavigationKt$lambda_1$1.INSTANCE);
}
