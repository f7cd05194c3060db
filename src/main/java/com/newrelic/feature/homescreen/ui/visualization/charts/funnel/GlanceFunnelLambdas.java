/*
 * Holds four composable lambda instances for the funnel chart, each created once when the class
 * loads, with its own fixed integer key and tracking off, so compositions share these objects
 * rather than building new ones.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.funnel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlanceFunnelLambdas {
    /**
     * Each key must stay distinct from the others, since the runtime uses it to tell these
     * lambdas' groups apart.
     */
    public static final ComposableLambda funnelLambda1 =
            ComposableLambdaKt.composableLambdaInstance(-232603757, false, ComposableSingletons$GlanceFunnelKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda funnelLambda2 =
            ComposableLambdaKt.composableLambdaInstance(896888649, false, ComposableSingletons$GlanceFunnelKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda funnelLambda3 =
            ComposableLambdaKt.composableLambdaInstance(241068303, false, ComposableSingletons$GlanceFunnelKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda funnelLambda4 =
            ComposableLambdaKt.composableLambdaInstance(-727103620, false, ComposableSingletons$GlanceFunnelKt$lambda_4$1.INSTANCE);
}
