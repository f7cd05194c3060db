/*
 * Gathers twenty-one composable lambdas for the top bars, each in a public static final field.
 * They are all created during class initialisation from singleton blocks paired with distinct
 * integer keys. Every reference, from any screen, therefore gets the same ComposableLambda object,
 * and no lambda is rebuilt during recomposition. The fields do not depend on one another, so
 * initialisation order has no effect on their values.
 */
package com.newrelic.core.ui.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TopBarComposables {
    /**
     * Fields are sorted by name as strings, so lambda1 is followed by lambda10 through lambda19
     * and only then by lambda2. The number in a field's name matches the numbered block it wraps,
     * not its place in the list.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-344934571, false, ComposableSingletons$TopBarsKt$lambda_1$1.INSTANCE);
    /**
     * Keys follow no order: each is an int handed to composableLambdaInstance, negative values
     * included, and each key differs from every other.
     */
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(2077060232, false, ComposableSingletons$TopBarsKt$lambda_10$1.INSTANCE);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-328389249, false, ComposableSingletons$TopBarsKt$lambda_11$1.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-128099653, false, ComposableSingletons$TopBarsKt$lambda_12$1.INSTANCE);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1974254434, false, ComposableSingletons$TopBarsKt$lambda_13$1.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1283596285, false, ComposableSingletons$TopBarsKt$lambda_14$1.INSTANCE);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(679075885, false, ComposableSingletons$TopBarsKt$lambda_15$1.INSTANCE);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-445602930, false, ComposableSingletons$TopBarsKt$lambda_16$1.INSTANCE);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(1232094758, false, ComposableSingletons$TopBarsKt$lambda_17$1.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-1105539993, false, ComposableSingletons$TopBarsKt$lambda_18$1.INSTANCE);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(924841769, false, ComposableSingletons$TopBarsKt$lambda_19$1.INSTANCE);
    /**
     * A new lambda should get its own field and a fresh key. Renaming a field breaks every caller
     * that reads it by name.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1492086704, false, ComposableSingletons$TopBarsKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(1731313553, false, ComposableSingletons$TopBarsKt$lambda_20$1.INSTANCE);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(161722992, false, ComposableSingletons$TopBarsKt$lambda_21$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-351499875, false, ComposableSingletons$TopBarsKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(2083528043, false, ComposableSingletons$TopBarsKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1534682008, false, ComposableSingletons$TopBarsKt$lambda_5$1.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1251635804, false, ComposableSingletons$TopBarsKt$lambda_6$1.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(467345473, false, ComposableSingletons$TopBarsKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(855006800, false, ComposableSingletons$TopBarsKt$lambda_8$1.INSTANCE);
    /**
     * Reading any one field initialises the whole class, so all twenty-one instances are created
     * together on first use.
     */
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1549170635, false, ComposableSingletons$TopBarsKt$lambda_9$1.INSTANCE);
}
