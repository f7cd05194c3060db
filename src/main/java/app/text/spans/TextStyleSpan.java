/*
 * Text span that restyles glyphs by changing the paint, as subscript, superscript, slanted or fake
 * bold. The same change is applied for both drawing and measuring, so the laid-out width and
 * height match what is drawn.
 */
package app.text.spans;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
   // 0: subscript, 1: superscript, 2: italic, otherwise bold
   public final int style;

   public TextStyleSpan(int style) {
      this.style = style;
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      // Any unlisted style value, including negatives, falls to fake bold.
      switch(this.style) {
      case 0:
         // The size is cut first, so the shift uses the smaller ascent: size 20 becomes 15, and
         // the baseline moves by half the ascent at 15.
         paint.setTextSize(paint.getTextSize() * 0.75F);
         // ascent() is negative, so subtracting half of it increases the shift and lowers the text
         // below the baseline.
         paint.baselineShift -= (int)(paint.ascent() / 2.0F);
         break;
      case 1:
         paint.setTextSize(paint.getTextSize() * 0.75F);
         // Adding half of the negative ascent decreases the shift and raises the text above the
         // baseline.
         paint.baselineShift += (int)(paint.ascent() / 2.0F);
         break;
      case 2:
         // Skews horizontally for an italic look and leaves the size unchanged.
         paint.setTextSkewX(-0.25F);
         break;
      default:
         paint.setFakeBoldText(true);
      }

   }

   @Override
   public final void updateMeasureState(TextPaint paint) {
      // This must stay identical to updateDrawState; if the two differ, the measured bounds no
      // longer match the drawn text.
      switch(this.style) {
      case 0:
         paint.setTextSize(paint.getTextSize() * 0.75F);
         paint.baselineShift -= (int)(paint.ascent() / 2.0F);
         break;
      case 1:
         paint.setTextSize(paint.getTextSize() * 0.75F);
         paint.baselineShift += (int)(paint.ascent() / 2.0F);
         break;
      case 2:
         paint.setTextSkewX(-0.25F);
         break;
      default:
         paint.setFakeBoldText(true);
      }

   }
}
