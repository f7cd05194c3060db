/*
 * Holds two shared Compose lambda instances, each created once when the class loads, so
 * compositions that reference them reuse one body instead of allocating a new lambda each time.
 */
package com.newrelic.feature.accounts;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: UserAndAccountsBaseScreen.kt */
public abstract class UserAndAccountsBaseScreenComposables {
    /**
     * The integer is the key Compose uses to identify this lambda, and false leaves it untracked.
     */
    public static final ComposableLambda userAndAccountsBaseLambda1 = ComposableLambdaKt.composableLambdaInstance(-1792248075, false, ComposableSingletons$UserAndAccountsBaseScreenKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda userAndAccountsBaseLambda2 = ComposableLambdaKt.composableLambdaInstance(-1351150920, false, ComposableSingletons$UserAndAccountsBaseScreenKt$lambda_2$1.INSTANCE);
}
