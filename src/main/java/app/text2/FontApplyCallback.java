/*
 * Applies the outcome of a font lookup to the helper object reached through the target holder.
 * Both outcomes first mark the helper's current callback in v as disposed, then store a typeface
 * in helper field s and call g only when it differs. A successful lookup supplies the new
 * typeface, and a failed one falls back to the typeface given at construction. Once disposed, a
 * callback ignores all later results.
 */
package app.text2;

import android.graphics.Typeface;

import fonts.FontTargetHolder;

public final class FontApplyCallback extends TypefaceCallback {
    // Set once a newer callback has taken over, so late results are ignored
    public boolean disposed;
    public final FontTargetHolder target;
    public final Typeface typeface;

    public FontApplyCallback(FontTargetHolder fontTargetHolder, Typeface typeface) {
        this.typeface = typeface;
        this.target = fontTargetHolder;
    }

    @Override // app.text2.TypefaceCallback
    public final void onRetrievalFailed(int i) {
        if (this.disposed) {
            return;
        }
        com.google.android.material.internal.b helper = (com.google.android.material.internal.b) this.target.helper;
        // If v is this same callback, it disposes itself here, so any later result delivered to it
        // is dropped.
        FontApplyCallback fontApplyCallback = helper.v;
        if (fontApplyCallback != null) {
            fontApplyCallback.disposed = true;
        }
        // Fall back to the typeface this callback was created with
        if (helper.s != this.typeface) {
            helper.s = this.typeface;
            helper.g();
        }
    }

    @Override // app.text2.TypefaceCallback
    public final void onFontApplied(Typeface typeface, boolean z) {
        if (this.disposed) {
            return;
        }
        com.google.android.material.internal.b helper = (com.google.android.material.internal.b) this.target.helper;
        FontApplyCallback fontApplyCallback = helper.v;
        if (fontApplyCallback != null) {
            fontApplyCallback.disposed = true;
        }
        // The check compares identity, so g runs only when a different Typeface object arrives;
        // the boolean z is not read.
        if (helper.s != typeface) {
            helper.s = typeface;
            helper.g();
        }
    }
}
