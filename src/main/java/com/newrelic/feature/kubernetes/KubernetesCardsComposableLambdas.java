/*
 * Holds twelve composable lambdas for the Kubernetes cards. Each is built once, when the class
 * initializes, and every caller then shares it. Each field wraps the INSTANCE of its matching
 * ComposableSingletons$KubernetesCardsKt lambda class under its own integer key, so Compose sees
 * the same lambda object on every composition.
 */
package com.newrelic.feature.kubernetes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and has only static fields, so it is never instantiated and callers read
 * the fields directly.
 */
public abstract class KubernetesCardsComposableLambdas {
    /**
     * composableLambdaInstance builds the wrapper outside any composition, which lets it sit in a
     * static field. The false argument leaves it untracked.
     */
    public static final ComposableLambda cardsLambda1 = ComposableLambdaKt.composableLambdaInstance(-2105677020, false, ComposableSingletons$KubernetesCardsKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda cardsLambda2 = ComposableLambdaKt.composableLambdaInstance(1152184781, false, ComposableSingletons$KubernetesCardsKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda cardsLambda3 = ComposableLambdaKt.composableLambdaInstance(-1432131668, false, ComposableSingletons$KubernetesCardsKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda cardsLambda4 = ComposableLambdaKt.composableLambdaInstance(1796291331, false, ComposableSingletons$KubernetesCardsKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda cardsLambda5 = ComposableLambdaKt.composableLambdaInstance(-1985500518, false, ComposableSingletons$KubernetesCardsKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda cardsLambda6 = ComposableLambdaKt.composableLambdaInstance(-1226397935, false, ComposableSingletons$KubernetesCardsKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda cardsLambda7 = ComposableLambdaKt.composableLambdaInstance(538915816, false, ComposableSingletons$KubernetesCardsKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda cardsLambda8 = ComposableLambdaKt.composableLambdaInstance(367755235, false, ComposableSingletons$KubernetesCardsKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda cardsLambda9 = ComposableLambdaKt.composableLambdaInstance(2067135911, false, ComposableSingletons$KubernetesCardsKt$lambda_9$1.INSTANCE);
    public static final ComposableLambda cardsLambda10 = ComposableLambdaKt.composableLambdaInstance(1056125196, false, ComposableSingletons$KubernetesCardsKt$lambda_10$1.INSTANCE);
    public static final ComposableLambda cardsLambda11 = ComposableLambdaKt.composableLambdaInstance(-278684486, false, ComposableSingletons$KubernetesCardsKt$lambda_11$1.INSTANCE);
    public static final ComposableLambda cardsLambda12 = ComposableLambdaKt.composableLambdaInstance(-1062974817, false, ComposableSingletons$KubernetesCardsKt$lambda_12$1.INSTANCE);
}
