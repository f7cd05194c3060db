/*
 * Draws one run of text through Material 3 Text. The modifier, alignment (centre) and line count
 * (one) get defaults when not passed, and overflow is always an ellipsis. Whether each argument
 * changed is packed into an int, and the body is skipped when the composer reports every argument
 * unchanged. Font family, font style, weight and line height are copied out of the given style,
 * while the size comes from fontSize. A remembered layout callback built from fontSize,
 * minFontSize and onShrink is handed to Text and rebuilt only when one of those three changes.
 */
package com.newrelic.core.ui.text;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextOverflow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ResponsiveTextKt {
   /**
    * changed holds a three-bit slot per parameter, starting at bit 1, in argument order: modifier
    * 0xe, text 0x70, alignment 0x380, and so on up to onShrink 0x1c00000. Within a slot, 4 means
    * different and 2 means same.
    */
   public static final void ResponsiveText(Modifier modifier, String text, int alignment, TextStyle style, int maxLines, long fontSize, long minFontSize, Function0 onShrink, Composer composer, int changed, int changed1) {
      Composer restartComposer = composer.startRestartGroup(-1744501519);
      // Bit 0x1 of changed1 marks modifier as defaulted, bit 0x4 marks alignment and bit 0x10
      // marks maxLines.
      int modifierDefaulted = changed1 & 1;
      int dirty;
      Modifier actualModifier;
      if (modifierDefaulted != 0) {
         // A defaulted modifier is marked 6, which the skip test below reads as unchanged (6 & 0xa
         // = 2), so it never prevents skipping.
         dirty = changed | 6;
         actualModifier = modifier;
      } else if ((changed & 0xe) == 0) {
         actualModifier = modifier;
         dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
      } else {
         actualModifier = modifier;
         dirty = changed;
      }

      if ((changed & 0x70) == 0) {
         dirty |= restartComposer.changed(text) ? 32 : 16;
      }

      if ((changed & 0x380) == 0) {
         // The composer is only asked when alignment was passed; a defaulted alignment is
         // replaced below whenever defaults are computed.
         dirty |= ((changed1 & 4) == 0 && restartComposer.changed(alignment)) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= restartComposer.changed(style) ? 2048 : 1024;
      }

      int maxLinesDefaulted = changed1 & 0x10;
      if (maxLinesDefaulted != 0) {
         // As with the modifier, a defaulted maxLines is marked 0x6000, which the skip test treats
         // as unchanged.
         dirty |= 0x6000;
      } else if ((0xe000 & changed) == 0) {
         dirty |= restartComposer.changed(maxLines) ? 16384 : 8192;
      }

      if ((changed & 0x70000) == 0) {
         dirty |= restartComposer.changed(fontSize) ? 131072 : 65536;
      }

      if ((changed & 0x380000) == 0) {
         dirty |= restartComposer.changed(minFontSize) ? 1048576 : 524288;
      }

      if ((changed & 0x1c00000) == 0) {
         // changedInstance compares onShrink by identity, so a new lambda instance on each
         // composition always counts as changed.
         dirty |= restartComposer.changedInstance(onShrink) ? 8388608 : 4194304;
      }

      // The mask 0x16db6db and the target 0x492492 (2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 +
      // 4194304) require all eight slots to hold the same-bit and bit 0 to be clear. Only then,
      // and only if the composer allows skipping, is the previous output kept.
      if ((dirty & 0x16db6db) == 4793490 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         restartComposer.startDefaults();
         int dirtyWithDefaults;
         // When bit 0 of changed is set and the composer reports defaults still valid, default
         // resolution is skipped and the modifier, alignment and maxLines are used as passed.
         if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
            restartComposer.skipToGroupEnd();
            dirtyWithDefaults = dirty & ~0x380;
         } else {
            if (modifierDefaulted != 0) {
               actualModifier = Modifier.Companion_2;
            }

            // Alignment defaults to centre when the caller did not pass one.
            if ((changed1 & 4) != 0) {
               alignment = TextAlign.Companion.getCenter_e0LSkKk();
            }
            dirtyWithDefaults = dirty & ~0x380;
            if (maxLinesDefaulted != 0) {
               // A single line, together with the fixed ellipsis below, keeps the text to one
               // truncated line unless the caller passes maxLines.
               maxLines = 1;
            }
         }

         restartComposer.endDefaults();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1744501519, dirtyWithDefaults, -1, "com.newrelic.core.ui.text.ResponsiveText (ResponsiveText.kt:20)");
         }

         FontFamily fontFamily = style.getFontFamily();
         FontStyle fontStyle = style.getFontStyle_4Lr2A7w();
         FontWeight fontWeight = style.getFontWeight();
         long lineHeight = style.getLineHeight_XSAIIZE();
         int overflow = TextOverflow.Companion.getEllipsis_gIe3tQ8();
         TextAlign textAlign = TextAlign.box_impl(alignment);
         restartComposer.startReplaceGroup(-1364957941);
         // the layout callback is rebuilt when the font sizes or the shrink callback change
         int invalid = ((dirtyWithDefaults & 0x70000) == 131072 ? 1 : 0) | ((dirtyWithDefaults & 0x380000) == 1048576 ? 1 : 0)
               | ((dirtyWithDefaults & 0x1c00000) == 8388608 ? 1 : 0);
         // rememberedValue returns the Empty marker on first composition, so the callback is also
         // created then, not only when invalid is non-zero.
         Object remembered = restartComposer.rememberedValue();
         if (invalid != 0 || remembered == Composer.Companion_2.getEmpty()) {
            // The callback captures the current fontSize, minFontSize and onShrink; Text calls
            // onTextLayout with each new layout result.
            ResponsiveTextKt$ResponsiveText$1$1 newOnTextLayout = new ResponsiveTextKt$ResponsiveText$1$1(fontSize, minFontSize, onShrink);
            restartComposer.updateRememberedValue(newOnTextLayout);
            remembered = newOnTextLayout;
         }

         Function1 onTextLayout = (Function1) remembered;
         restartComposer.endReplaceGroup();
         // Text's change slots are rebuilt from dirty: text moves from slot 2 to slot 1 (>>3 &
         // 0xe), the modifier from slot 1 to slot 2 (<<3 & 0x70), fontSize from 0x70000 down to
         // 0x1c00, and maxLines from 0xe000 into 0x1c00 of the second word.
         int shifted = dirtyWithDefaults >> 3;
         // Of style, only family, font style, weight and line height are forwarded; its other
         // settings are not passed to Text, and softWrap is false.
         TextKt.Text__4IGK_g(text, actualModifier, 0L, fontSize, fontStyle, fontWeight, fontFamily, 0L, null, textAlign,
               lineHeight, overflow, false, maxLines, 0, onTextLayout, null, restartComposer,
               shifted & 0xe | dirtyWithDefaults << 3 & 0x70 | dirtyWithDefaults >> 6 & 0x1c00, shifted & 0x1c00 | 0x30, 86404);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // A non-null scope receives an object holding the current arguments and both change words,
      // so the function can run again on its own. The alignment and maxLines it holds are the
      // resolved values, while changed1 still carries their default bits.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ResponsiveTextKt$ResponsiveText$2(actualModifier, text, alignment, style, maxLines, fontSize, minFontSize, onShrink, changed, changed1));
      }
   }
}
