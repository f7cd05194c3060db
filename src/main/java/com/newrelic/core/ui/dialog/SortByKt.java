/*
 * Shows a sort-option alert dialog whose dismissal calls onDismiss. Remembered lambdas supply the
 * confirm button (given list, onDismiss and onSelect), the dismiss button (given onDismiss), the
 * title (given str) and the body (given the list, both callbacks and a scroll state). In the
 * dialog call, 1772592 is 48 + 3072 + 196608 + 1572864, which sets both bits of slots 1, 3, 5 and
 * 6 for those four lambdas. Default mask 16276 sets bits 2, 4 and 7 through 13, so modifier, icon,
 * shape, colors, tonal elevation and properties take the AlertDialog defaults.
 */
package com.newrelic.core.ui.dialog;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class SortByKt {
    public static final void SortByDialog(final String str, final List list, final Function1 onSelect, final Function0<Unit> onDismiss, Composer composer, final int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1954389028);
        Modifier.Companion companion = Modifier.Companion;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1954389028, changed, -1, "com.newrelic.core.ui.dialog.SortByDialog (SortBy.kt:32)");
        }
        // Initial offset 0 with default mask 1, so the body starts at the top. The state is
        // remembered, not recreated, on later recompositions.
        ScrollState rememberScrollState = ScrollKt.rememberScrollState(0, startRestartGroup, 0, 1);
        // Dialog with a confirm button, a dismiss button, a title and a scrollable list of sort options
        AndroidAlertDialog_androidKt.AlertDialog_Oix01E0(onDismiss, ComposableLambdaKt.rememberComposableLambda(1244581012, true, new SortByKt$SortByDialog$1(list, onDismiss, onSelect), startRestartGroup, 54), null, ComposableLambdaKt.rememberComposableLambda(659809362, true, new SortByKt$SortByDialog$2(onDismiss), startRestartGroup, 54), null, ComposableLambdaKt.rememberComposableLambda(75037712, true, new SortByKt$SortByDialog$3(str), startRestartGroup, 54), ComposableLambdaKt.rememberComposableLambda(-217348113, true, new SortByKt$SortByDialog$4(companion, rememberScrollState, list, onSelect, onDismiss), startRestartGroup, 54), null, 0L, 0L, 0L, 0L, 0.0f, null, startRestartGroup, ((changed >> 12) & 14) | 1772592, 0, 16276);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SortByKt$SortByDialog$5(changed, companion, str, list, onDismiss, onSelect));
        }
    }
}
