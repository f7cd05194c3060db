/*
 * Holds four shared Compose lambda instances, each created once at class load with its own key and
 * singleton body, so compositions that reference them reuse one instance rather than building a
 * lambda each time.
 */
package com.newrelic.feature.accounts.ui.inviteteammate;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: InviteTeammateScreen.kt */
public abstract class InviteTeammateScreenKt {
    /**
     * The first argument is the identifying key and false leaves the lambda untracked; the three
     * fields below follow the same pattern.
     */
    public static final ComposableLambda inviteTeammateLambda1 = ComposableLambdaKt.composableLambdaInstance(1736812564, false, ComposableSingletons$InviteTeammateScreenKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda inviteTeammateLambda2 = ComposableLambdaKt.composableLambdaInstance(1255461693, false, ComposableSingletons$InviteTeammateScreenKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda inviteTeammateLambda3 = ComposableLambdaKt.composableLambdaInstance(-1700133220, false, ComposableSingletons$InviteTeammateScreenKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda inviteTeammateLambda4 = ComposableLambdaKt.composableLambdaInstance(1312057886, false, ComposableSingletons$InviteTeammateScreenKt$lambda_4$1.INSTANCE);
}
