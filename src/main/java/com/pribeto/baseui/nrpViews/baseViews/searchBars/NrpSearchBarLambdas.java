/*
 * Holds seven ComposableLambda objects. Each is built once, when the class initializes, by passing
 * a fixed integer key, false and a singleton INSTANCE to composableLambdaInstance. Because the
 * fields are static and final, every reader gets the same lambda object and no new one is made per
 * composition.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NrpSearchBarLambdas {
    /**
     * The keys differ from field to field. Each key is passed to the runtime together with its
     * INSTANCE, so keep each key and its INSTANCE together when editing.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-732512234, false, ComposableSingletons$NrpSearchBarKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1997280182, false, ComposableSingletons$NrpSearchBarKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1757130349, false, ComposableSingletons$NrpSearchBarKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(553313519, false, ComposableSingletons$NrpSearchBarKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(549832201, false, ComposableSingletons$NrpSearchBarKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1749735007, false, ComposableSingletons$NrpSearchBarKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(107918063, false, ComposableSingletons$NrpSearchBarKt$lambda_7$1.INSTANCE);
}
