/*
 * Wraps another TypefaceCallback so that a font arriving later is also applied to one particular
 * TextPaint; failures pass straight through unchanged.
 */
package app.text2;

import android.graphics.Typeface;
import android.text.TextPaint;

public final class PaintFontCallback extends TypefaceCallback {
    public final TextAppearance appearance;
    public final TypefaceCallback callback;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = typefaceCallback;
    }

    @Override // app.text2.TypefaceCallback
    public final void onRetrievalFailed(int i) {
        this.callback.onRetrievalFailed(i);
    }

    @Override // app.text2.TypefaceCallback
    public final void onFontApplied(Typeface typeface, boolean z) {
        // The paint is updated before the wrapped callback runs, so that callback already sees the
        // paint carrying the new typeface.
        this.appearance.applyTypefaceToPaint(this.paint, typeface);
        this.callback.onFontApplied(typeface, z);
    }
}
