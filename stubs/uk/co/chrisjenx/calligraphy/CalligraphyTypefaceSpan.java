// Stand-in for uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan: a span that draws its text with a
// given Typeface.
package uk.co.chrisjenx.calligraphy;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CalligraphyTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CalligraphyTypefaceSpan(Typeface typeface) {
        if (typeface == null) throw new IllegalArgumentException("typeface is null");
        this.typeface = typeface;
    }

    public Typeface getTypeface() { return typeface; }

    @Override
    public void updateDrawState(TextPaint ds) { apply(ds); }

    @Override
    public void updateMeasureState(TextPaint paint) { apply(paint); }

    private void apply(Paint paint) {
        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : 0;
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(typeface);
    }
}
