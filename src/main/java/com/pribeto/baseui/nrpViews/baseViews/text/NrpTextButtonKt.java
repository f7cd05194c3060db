/*
 * Renders a Material 3 button with a text label in one of three forms, chosen by the ordinal of an
 * NrpButtonStyle. NrpTextButton first records per-argument change flags and skips its body when
 * nothing changed. Otherwise it fills in omitted arguments and reads a ReportingPair from the
 * telemetry composition local. It then resolves unset shape, colors, border and padding from
 * ButtonDefaults, and calls Button, OutlinedButton or TextButton with a click wrapper and a
 * content lambda. trackButtonClick sends a BUTTON_CLICKED event through the pair's event tracker,
 * tagged with the current screen and an optional item name.
 */
package com.pribeto.baseui.nrpViews.baseViews.text;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.newrelic.analyticslib.EventNames;
import com.pribeto.basetelemetry.TelemetryCompositionLocals;
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle;

import analytics.reporting.ReportingPair;

import text.ButtonParams;
import text.TextConfig;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public abstract class NrpTextButtonKt {
    /**
     * currentScreen is always the screen's displayName, and itemName is added only for a non-null
     * label, so a null label sends a one-entry map. The put below relies on the map returned by
     * c_2.B accepting additions. The event goes to the tracker's own workflow.
     */
    public static final void trackButtonClick(ReportingPair $this$trackButtonClick, String label) {
        Map eventData = kotlin.collections.c_2.B(new Pair[]{new Pair("currentScreen", $this$trackButtonClick.eventTracker.screen.displayName)});
        if (label != null) {
            eventData.put("itemName", label);
        }
        $this$trackButtonClick.eventTracker.trackEvent($this$trackButtonClick.eventTracker.workflow, EventNames.BUTTON_CLICKED, eventData);
    }

    /**
     * A set bit in defaultsValue marks an omitted argument. Shape, colors and contentPadding fall
     * back to style defaults whether they are omitted or passed as null. Border falls back only
     * for the ordinal 1 style; for the others a null border stays null. changed and changed1 carry
     * the caller's per-argument flags.
     */
    public static final void NrpTextButton(String text, Function0 onClick, Modifier modifier, boolean enabled,
            RoundedCornerShape shape, ButtonColors colors, BorderStroke border, PaddingValues contentPadding,
            MutableInteractionSource interactionSource, ButtonParams buttonParams, TextConfig textConfig,
            NrpButtonStyle style, Composer $composer, int changed, int changed1, int defaultsValue) {
        // Opens a restart group under this key. The matching endRestartGroup near the end runs on
        // both the skip path and the compose path, and it must stay that way.
        Composer composer = $composer.startRestartGroup(-1070525605);
        int $dirty;
        // Each argument owns a slot of bits in $dirty. When the caller left the slot at zero, the
        // composer is asked whether the value changed, and the slot gets 4 for changed or 2 for
        // unchanged. For example, a new text string gives 4 and the same string gives 2. Slots the
        // caller already filled are copied as they are.
        if ((changed & 0xe) == 0) {
            $dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            $dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // For an omitted argument the slot gets a fixed value without asking the composer, and the
        // actual default is filled in later between startDefaults and endDefaults.
        int modifierDefault = defaultsValue & 4;
        Modifier modifier2;
        if (modifierDefault != 0) {
            $dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x380) == 0) {
            modifier2 = modifier;
            $dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int enabledDefault = defaultsValue & 8;
        if (enabledDefault != 0) {
            $dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            $dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        int shapeDefault = defaultsValue & 0x10;
        RoundedCornerShape shape2;
        if (shapeDefault != 0) {
            $dirty |= 0x6000;
            shape2 = shape;
        } else {
            shape2 = shape;
            if ((changed & 0xe000) == 0) {
                $dirty |= composer.changed(shape) ? 16384 : 8192;
            }
        }
        int colorsDefault = defaultsValue & 0x20;
        ButtonColors colors2;
        if (colorsDefault != 0) {
            $dirty |= 0x30000;
            colors2 = colors;
        } else {
            colors2 = colors;
            if ((changed & 0x70000) == 0) {
                $dirty |= composer.changed(colors) ? 131072 : 65536;
            }
        }
        // The bits OR-ed in here and at dirtyAll are set without any check against the composer.
        // Border's own slot is tested at its mask right after.
        int dirtyWithBorder = $dirty | 0x180000;
        int borderDefault = defaultsValue & 0x80;
        if (borderDefault != 0) {
            dirtyWithBorder = $dirty | 0xd80000;
        } else if ((0x1c00000 & changed) == 0) {
            dirtyWithBorder |= composer.changed(border) ? 8388608 : 4194304;
        }
        int paddingDefault = defaultsValue & 0x100;
        if (paddingDefault != 0) {
            dirtyWithBorder |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirtyWithBorder |= composer.changed(contentPadding) ? 67108864 : 33554432;
        }
        int dirtyAll = dirtyWithBorder | 0x30000000;
        // The first slots of changed1 start from fixed values instead of composer checks.
        int $dirty1 = changed1 | 6;
        if ((changed1 & 0x70) == 0) {
            $dirty1 = changed1 | 0x16;
        }
        // textConfig counts as changed (256) only when it was passed and the composer reports a
        // change. An omitted textConfig is always 128, even though a new default instance is built
        // on each fresh defaults pass.
        int $dirty2 = (changed1 & 0x380) == 0
                ? $dirty1 | ((defaultsValue & 0x1000) == 0 && composer.changed(textConfig) ? 256 : 128)
                : $dirty1;
        int styleDefault = defaultsValue & 0x2000;
        if (styleDefault != 0) {
            $dirty2 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            $dirty2 |= composer.changed(style) ? 2048 : 1024;
        }
        ButtonParams buttonParams2;
        BorderStroke border2;
        PaddingValues contentPadding2;
        MutableInteractionSource interactionSource2;
        TextConfig textConfig2;
        // The body is skipped when the masked flags of both words show the compared arguments
        // unchanged and the composer allows skipping. In that case the original arguments are
        // kept, and the restart lambda is built from them.
        if ((dirtyAll & 0x5b6db6db) == 306783378 && ($dirty2 & 0x16db) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            buttonParams2 = buttonParams;
            border2 = border;
            contentPadding2 = contentPadding;
            interactionSource2 = interactionSource;
            textConfig2 = textConfig;
        } else {
            composer.startDefaults();
            ButtonElevation elevation = null;
            int $dirty3;
            NrpButtonStyle style2;
            // When the lowest bit of changed is set and the composer says defaults are still
            // valid, the arguments are reused as given and no defaults are rebuilt.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                contentPadding2 = contentPadding;
                interactionSource2 = interactionSource;
                buttonParams2 = buttonParams;
                textConfig2 = textConfig;
                // Clears the second slot of the changed1 flags, and the third slot as well when
                // textConfig was omitted, before the flags go to the trace event.
                $dirty3 = (defaultsValue & 0x1000) != 0 ? $dirty2 & ~0x3f0 : $dirty2 & ~0x70;
                border2 = border;
                style2 = style;
            } else {
                // Fresh defaults: modifier becomes Modifier.Companion and enabled becomes true.
                // Omitted shape, colors, border and contentPadding become null, so the style
                // switch below supplies the Material values for them.
                modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier2;
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (shapeDefault != 0) {
                    shape2 = null;
                }
                if (colorsDefault != 0) {
                    colors2 = null;
                }
                if (borderDefault != 0) {
                    border2 = null;
                } else {
                    border2 = border;
                }
                if (paddingDefault != 0) {
                    contentPadding2 = null;
                } else {
                    contentPadding2 = contentPadding;
                }
                // The fallback interaction source is created once and kept in the composer's
                // remembered slot, so recompositions reuse the same instance. It is used only when
                // the caller passed null.
                composer.startReplaceGroup(-347058860);
                Object remembered = composer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = InteractionSourceKt.MutableInteractionSource();
                    composer.updateRememberedValue(remembered);
                }
                interactionSource2 = interactionSource != null ? interactionSource : (MutableInteractionSource) remembered;
                composer.endReplaceGroup();
                // A null buttonParams is replaced by a new ButtonParams(0L, 7) on each pass
                // through this branch; this value is not remembered.
                buttonParams2 = buttonParams != null ? buttonParams : new ButtonParams(0L, 7);
                $dirty3 = $dirty2 & ~0x70;
                if ((defaultsValue & 0x1000) != 0) {
                    // An omitted textConfig becomes a new TextConfig with 32767 as its last
                    // argument, and both of its changed1 slots are cleared.
                    textConfig2 = new TextConfig(0L, 0L, null, null, null, 0L, null, 0L, 0, null, 32767);
                    $dirty3 = $dirty2 & ~0x3f0;
                } else {
                    textConfig2 = textConfig;
                }
                if (styleDefault != 0) {
                    // An omitted style becomes FILLED.
                    style2 = NrpButtonStyle.FILLED;
                } else {
                    style2 = style;
                }
            }
            composer.endDefaults();
            // style is overwritten so that the restart lambda at the end receives the resolved
            // style rather than the omitted one.
            style = style2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1070525605, dirtyAll, $dirty3,
                        "com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton (NrpTextButton.kt:53)");
            }
            // Reads the ReportingPair from LocalTelemetryManager in the current composition. It
            // goes, together with text and onClick, into whichever click wrapper is built below.
            ReportingPair reportingPair = (ReportingPair) composer.consume(TelemetryCompositionLocals.LocalTelemetryManager);
            // The label content is remembered per call site from text, buttonParams2 and
            // textConfig2. Each style then wraps this one lambda again for its own button
            // composable.
            ComposableLambda buttonContent = ComposableLambdaKt.rememberComposableLambda(1780435228, true,
                    new NrpTextButtonKt$NrpTextButton$content$1(text, buttonParams2, textConfig2), composer, 54);
            // Unset shape, colors, border and padding fall back to the Material defaults of the chosen style.
            int ordinal = style.ordinal();
            PaddingValues resolvedPadding;
            BorderStroke resolvedBorder;
            Shape resolvedShape;
            ButtonColors resolvedColors;
            // Ordinal 1 takes the outlined shape, colors, border and padding. Ordinal 2 takes the
            // text-button shape, colors and padding but keeps border as passed. Ordinal 0, in the
            // else branch, takes Button's shape, colors and padding. Any other ordinal throws
            // NoWhenBranchMatchedException. Example: ordinal 2 with colors and border both null
            // gives textButtonColors and a null border.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    composer.startReplaceGroup(2127214713);
                    composer.startReplaceGroup(-347021710);
                    resolvedShape = shape2 == null
                            ? ButtonDefaults.INSTANCE.getOutlinedShape(composer, ButtonDefaults.$stable) : shape2;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-347019812);
                    if (colors2 == null) {
                        resolvedColors = ButtonDefaults.INSTANCE.outlinedButtonColors(composer, ButtonDefaults.$stable);
                    } else {
                        resolvedColors = colors2;
                    }
                    composer.endReplaceGroup();
                    if (border2 == null) {
                        resolvedBorder = ButtonDefaults.INSTANCE.getOutlinedButtonBorder(composer, ButtonDefaults.$stable);
                    } else {
                        resolvedBorder = border2;
                    }
                    if (contentPadding2 == null) {
                        resolvedPadding = ButtonDefaults.INSTANCE.getContentPadding();
                    } else {
                        resolvedPadding = contentPadding2;
                    }
                    composer.endReplaceGroup();
                    elevation = null;
                } else {
                    if (ordinal != 2) {
                        composer.startReplaceGroup(-347117043);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(2127569694);
                    composer.startReplaceGroup(-347010226);
                    resolvedShape = shape2 == null
                            ? ButtonDefaults.INSTANCE.getTextShape(composer, ButtonDefaults.$stable) : shape2;
                    composer.endReplaceGroup();
                    if (colors2 == null) {
                        resolvedColors = ButtonDefaults.INSTANCE.textButtonColors(composer, ButtonDefaults.$stable);
                    } else {
                        resolvedColors = colors2;
                    }
                    if (contentPadding2 == null) {
                        resolvedPadding = ButtonDefaults.INSTANCE.getTextButtonContentPadding();
                    } else {
                        resolvedPadding = contentPadding2;
                    }
                    composer.endReplaceGroup();
                    resolvedBorder = border2;
                }
            } else {
                composer.startReplaceGroup(2126899257);
                composer.startReplaceGroup(-347031862);
                resolvedShape = shape2 == null ? ButtonDefaults.INSTANCE.getShape(composer, ButtonDefaults.$stable) : shape2;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-347030220);
                if (colors2 == null) {
                    resolvedColors = ButtonDefaults.INSTANCE.buttonColors(composer, ButtonDefaults.$stable);
                } else {
                    resolvedColors = colors2;
                }
                composer.endReplaceGroup();
                ButtonDefaults defaults = ButtonDefaults.INSTANCE;
                // buttonElevation is called with its own defaults. This is the only branch that
                // sets a non-null elevation; the outlined and text branches pass null.
                elevation = defaults.buttonElevation_R_JCAzs(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, composer,
                        ButtonDefaults.$stable << 15, 31);
                if (contentPadding2 == null) {
                    resolvedPadding = defaults.getContentPadding();
                } else {
                    resolvedPadding = contentPadding2;
                }
                composer.endReplaceGroup();
                resolvedBorder = border2;
            }
            // A second switch on the same ordinal picks the composable: 0 calls Button, 1 calls
            // OutlinedButton and 2 calls TextButton. Each branch builds a click wrapper from
            // reportingPair, text and onClick and a remembered lambda around buttonContent, each
            // under its own replace-group key.
            int buttonOrdinal = style.ordinal();
            if (buttonOrdinal != 0) {
                if (buttonOrdinal != 1) {
                    if (buttonOrdinal != 2) {
                        composer.startReplaceGroup(2129373429);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(2128906259);
                        NrpTextButtonKt$NrpTextButton$6 trackedClick = new NrpTextButtonKt$NrpTextButton$6(reportingPair, text, onClick);
                        ComposableLambda buttonLambda = ComposableLambdaKt.rememberComposableLambda(-1069044849, true,
                                new NrpTextButtonKt$NrpTextButton$7(buttonContent), composer, 54);
                        // Shifting right by three drops the text slot, so the remaining flags line
                        // up with the button's parameter order. Only the modifier and enabled
                        // slots and the slot at 0xe000000 are forwarded, plus fixed bits at
                        // 0x30000000.
                        int shiftedDirty = dirtyAll >> 3;
                        ButtonKt.TextButton(trackedClick, modifier2, enabled, resolvedShape, resolvedColors, elevation,
                                resolvedBorder, resolvedPadding, interactionSource2, buttonLambda, composer,
                                shiftedDirty & 0x70 | 0x30000000 | shiftedDirty & 0x380 | shiftedDirty & 0xe000000, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.startReplaceGroup(2128398913);
                    NrpTextButtonKt$NrpTextButton$4 trackedClick = new NrpTextButtonKt$NrpTextButton$4(reportingPair, text, onClick);
                    ComposableLambda buttonLambda = ComposableLambdaKt.rememberComposableLambda(1094356901, true,
                            new NrpTextButtonKt$NrpTextButton$5(buttonContent), composer, 54);
                    int shiftedDirty = dirtyAll >> 3;
                    ButtonKt.OutlinedButton(trackedClick, modifier2, enabled, resolvedShape, resolvedColors, elevation,
                            resolvedBorder, resolvedPadding, interactionSource2, buttonLambda, composer,
                            shiftedDirty & 0x70 | 0x30000000 | shiftedDirty & 0x380 | shiftedDirty & 0xe000000, 0);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(2127909609);
                NrpTextButtonKt$NrpTextButton$2 trackedClick = new NrpTextButtonKt$NrpTextButton$2(reportingPair, text, onClick);
                ComposableLambda buttonLambda = ComposableLambdaKt.rememberComposableLambda(-814194886, true,
                        new NrpTextButtonKt$NrpTextButton$3(buttonContent), composer, 54);
                int shiftedDirty = dirtyAll >> 3;
                ButtonKt.Button(trackedClick, modifier2, enabled, resolvedShape, resolvedColors, elevation,
                        resolvedBorder, resolvedPadding, interactionSource2, buttonLambda, composer,
                        shiftedDirty & 0x70 | 0x30000000 | shiftedDirty & 0x380 | shiftedDirty & 0xe000000, 0);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a scope is returned, the registered object carries the resolved modifier, enabled,
        // shape, colors, border, padding, interaction source, params, config and style, along with
        // the caller's original changed, changed1 and defaultsValue. A restart therefore
        // recomputes flags the same way.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new NrpTextButtonKt$NrpTextButton$8(text, onClick, modifier2, enabled, shape2,
                    colors2, border2, contentPadding2, interactionSource2, buttonParams2, textConfig2, style, changed,
                    changed1, defaultsValue));
        }
    }
}
