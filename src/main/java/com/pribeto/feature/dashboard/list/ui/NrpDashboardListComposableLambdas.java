/*
 * Holds twelve Compose lambda singletons for the dashboard list screen, each built once at class
 * load from a NrpDashboardListScreen block class and shared by every composition that uses it.
 * Because they are static final fields created before any composition, the blocks hold no per-call
 * state of their own.
 */
package com.pribeto.feature.dashboard.list.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NrpDashboardListComposableLambdas {
    /**
     * Each call pairs a distinct group key with a static block instance, and false leaves the
     * lambda untracked, which holds since the block it wraps is fixed.
     */
    public static final ComposableLambda nrpDashboardListLambda1 = ComposableLambdaKt.composableLambdaInstance(-1496615471, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_1$1.instance);
    public static final ComposableLambda nrpDashboardListLambda2 = ComposableLambdaKt.composableLambdaInstance(-995965300, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_2$1.instance);
    public static final ComposableLambda nrpDashboardListLambda3 = ComposableLambdaKt.composableLambdaInstance(1228922884, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_3$1.instance);
    public static final ComposableLambda nrpDashboardListLambda4 = ComposableLambdaKt.composableLambdaInstance(-841148288, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_4$1.instance);
    public static final ComposableLambda nrpDashboardListLambda5 = ComposableLambdaKt.composableLambdaInstance(-1645401716, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_5$1.instance);
    public static final ComposableLambda nrpDashboardListLambda6 = ComposableLambdaKt.composableLambdaInstance(1881027336, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_6$1.instance);
    /**
     * Lambdas 7 to 9 read their block from a field named INSTANCE while the others use one named
     * instance; each is read statically from its block class.
     */
    public static final ComposableLambda nrpDashboardListLambda7 = ComposableLambdaKt.composableLambdaInstance(-106119049, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_7$1.INSTANCE);
    public static final ComposableLambda nrpDashboardListLambda8 = ComposableLambdaKt.composableLambdaInstance(-866929778, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_8$1.INSTANCE);
    public static final ComposableLambda nrpDashboardListLambda9 = ComposableLambdaKt.composableLambdaInstance(-1053170638, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_9$1.INSTANCE);
    public static final ComposableLambda nrpDashboardListLambda10 = ComposableLambdaKt.composableLambdaInstance(1970756710, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_10$1.instance);
    public static final ComposableLambda nrpDashboardListLambda11 = ComposableLambdaKt.composableLambdaInstance(1684370305, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_11$1.instance);
    /**
     * Adding a lambda here needs a new group key that no other lambda in the composition uses.
     */
    public static final ComposableLambda nrpDashboardListLambda12 = ComposableLambdaKt.composableLambdaInstance(-570735302, false, ComposableSingletons$NrpDashboardListScreenKt$lambda_12$1.instance);
}
