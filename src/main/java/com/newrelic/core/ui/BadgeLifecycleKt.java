/*
 * Two composables that share one restart pattern: each records which parameters changed, skips its
 * body when nothing changed and the composer allows it, and otherwise renders. At the end, each
 * registers a lambda that re-runs it with the resolved values. badge draws a Material3 Badge whose
 * text is str and whose colors default by system theme. lifecycleListener attaches a
 * DisposableEffect to the current lifecycle owner. It passes the effect the breadcrumbs, the
 * workflow, two callbacks and a remembered long state.
 */
package com.newrelic.core.ui;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import app.mobile.breadcrumb.MobileBreadcrumb;

import com.newrelic.analytics.Workflow;

import kotlin.jvm.functions.Function0;

public abstract class BadgeLifecycleKt {
    /**
     * In i, each parameter has a three-bit slot starting at bit 1, and bit 0 forces execution. In
     * i2, bit 2 marks j as omitted and bit 4 marks j2 as omitted; str is never omitted.
     */
    public static final void badge(final String str, final long j, final long j2, Composer composer, final int i, final int i2) {
        int i3;
        int i4;
        long j3 = j2;
        long j4 = j;
        Composer startRestartGroup = composer.startRestartGroup(303974368);
        // A slot of 0 means the caller did not know whether the value changed, so changed() is
        // asked, recording 4 (changed) or 2 (same).
        if ((i & 14) == 0) {
            i3 = (startRestartGroup.changed(str) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 112) == 0) {
            // An omitted color is recorded as 16 (same) without calling changed(), because its
            // value is filled in from defaults below.
            i4 = i3 | ((i2 & 2) == 0 && startRestartGroup.changed(j) ? 32 : 16);
        } else {
            i4 = i3;
        }
        if ((i & 896) == 0) {
            i4 |= ((i2 & 4) == 0 && startRestartGroup.changed(j2)) ? 256 : 128;
        }
        // The mask 731 keeps the force bit plus the same and unstable bits of each slot. 146
        // (2+16+128) means every slot reads same. For example, with i=0, i2=6 and str unchanged,
        // i4 = 2|16|128 = 146, so the body is skipped when getSkipping() is true.
        if ((i4 & 731) != 146 || !startRestartGroup.getSkipping()) {
            startRestartGroup.startDefaults();
            // Defaults are computed when bit 0 of i is clear or the defaults group is invalid.
            // Otherwise the group is skipped and the passed colors stay.
            if ((i & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                // Default colors follow the system theme
                if ((i2 & 2) != 0) {
                    j4 = DarkThemeKt.isSystemInDarkTheme(startRestartGroup, 0) ? ColorKt.Color(4294967295L) : ColorKt.Color(4278190080L);
                    // Once a default is substituted, the slot's bits are cleared (the complement
                    // of 112), so the slot no longer claims "same" when it is forwarded to Badge.
                    i4 &= -113;
                }
                if ((i2 & 4) != 0) {
                    j3 = DarkThemeKt.isSystemInDarkTheme(startRestartGroup, 0) ? ColorKt.Color(4278190080L) : ColorKt.Color(4294967295L);
                    i4 &= -897;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((i2 & 2) != 0) {
                    i4 &= -113;
                }
                if ((i2 & 4) != 0) {
                    i4 &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(303974368, i4, -1, "com.newrelic.core.ui.Badge (Badge.kt:19)");
            }
            // j4 and its slot bits go to Badge. The content is a remembered lambda capturing str
            // and the text color j3, and 3072 marks the content slot static. null and 0L fill the
            // positions that the mask 5 marks as omitted.
            BadgeKt.Badge_eopBjH0(null, j4, 0L, ComposableLambdaKt.rememberComposableLambda(-2060735085, true, new BadgeKt$Badge$1(str, j3), startRestartGroup, 54), startRestartGroup, (i4 & 112) | 3072, 5);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The scope may be null. When it is present, recomposition re-invokes badge with the
        // resolved colors and the original i and i2.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BadgeKt$Badge$2(str, j4, j3, i, i2));
        }
    }

    /**
     * In i2, bits 1 and 2 mark omitted breadcrumbs, which default to null, and bits 8 and 16 mark
     * omitted callbacks. workflow is always supplied and is compared through changed().
     */
    public static final void lifecycleListener(MobileBreadcrumb mobileBreadcrumb, MobileBreadcrumb mobileBreadcrumb2, Workflow workflow, Function0 function0, Function0 function02, Composer composer, final int i, final int i2) {
        MobileBreadcrumb mobileBreadcrumb3;
        MobileBreadcrumb mobileBreadcrumb4;
        Function0 function03;
        Function0 function04;
        Composer startRestartGroup = composer.startRestartGroup(1110183842);
        int i6 = i2 & 1;
        int i7 = i;
        // An omitted breadcrumb's slot is set to "same" (2 or 16) without calling changed(). A
        // passed breadcrumb keeps whatever slot the caller gave.
        if (i6 != 0) {
            i7 |= 2;
        }
        int i8 = i2 & 2;
        if (i8 != 0) {
            i7 |= 16;
        }
        if ((i & 896) == 0) {
            i7 |= startRestartGroup.changed(workflow) ? 256 : 128;
        }
        // Both callback slots are marked static.
        int i10 = i7 | 3072 | 24576;
        // Skipping needs both breadcrumbs omitted. For example, with i=0, i2=3 and workflow
        // unchanged, i10 = 146|3072|24576, and masking with 46811 gives 146+1024+8192 = 9362, so
        // the body is skipped.
        if ((i2 & 3) == 3 && (i10 & 46811) == 9362 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            mobileBreadcrumb3 = mobileBreadcrumb;
            mobileBreadcrumb4 = mobileBreadcrumb2;
            function03 = function0;
            function04 = function02;
        } else {
            MobileBreadcrumb mobileBreadcrumb5 = i6 != 0 ? null : mobileBreadcrumb;
            mobileBreadcrumb4 = i8 != 0 ? null : mobileBreadcrumb2;
            // An omitted callback (bit 8 or 16 of i2) is replaced by its default one
            Function0 function05 = (i2 & 8) != 0 ? LifecycleListenerKt$LifecycleListener$1.INSTANCE : function0;
            Function0 function06 = (i2 & 16) != 0 ? LifecycleListenerKt$LifecycleListener$2.INSTANCE : function02;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1110183842, i10, -1, "com.newrelic.core.ui.LifecycleListener (LifecycleListener.kt:23)");
            }
            // The effect is keyed on the owner held in this State, so a new owner disposes the
            // old observer and restarts the effect.
            State state = SnapshotStateKt.rememberUpdatedState(startRestartGroup.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner()), startRestartGroup, 8);
            startRestartGroup.startReplaceGroup(-251231704);
            // The long state is created with 0 only on the first composition at this position. It
            // is returned unchanged afterwards, so its value outlives recomposition and effect
            // restarts.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = SnapshotLongStateKt.mutableLongStateOf(0L);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableLongState mutableLongState = (MutableLongState) rememberedValue;
            startRestartGroup.endReplaceGroup();
            // The effect restarts only when the owner changes. New breadcrumbs, workflow or
            // callbacks alone do not restart it, so it keeps the values captured when it started.
            EffectsKt.DisposableEffect(state.getValue(), new LifecycleListenerKt$LifecycleListener$3(state, mutableLongState, mobileBreadcrumb5, workflow, function05, mobileBreadcrumb4, function06), startRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            function03 = function05;
            function04 = function06;
            mobileBreadcrumb3 = mobileBreadcrumb5;
        }
        // The restart lambda receives the substituted default callbacks and the original i2, so
        // the defaults are reapplied on the next run.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LifecycleListenerKt$LifecycleListener$4(mobileBreadcrumb3, mobileBreadcrumb4, workflow, function03, function04, i, i2));
        }
    }
}
