/*
 * Connects ResourcesCompat's font callback to a TypefaceCallback. It marks the shared
 * TextAppearance as resolved before forwarding either outcome.
 */
package app.text2;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final TextAppearance appearance;
    public final TypefaceCallback callback;

    public FontRetrievalCallback(TextAppearance textAppearance, TypefaceCallback typefaceCallback) {
        this.appearance = textAppearance;
        this.callback = typefaceCallback;
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrievalFailed(int i) {
        this.appearance.fontResolved = true;
        this.callback.onRetrievalFailed(i);
    }

    @Override // androidx.core.content.res.ResourcesCompat.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.appearance;
        // The retrieved font is restyled with textStyle and stored in resolvedTypeface, so later
        // getFont calls on the same appearance return it without another lookup.
        textAppearance.resolvedTypeface = Typeface.create(typeface, textAppearance.textStyle);
        this.appearance.fontResolved = true;
        TypefaceCallback typefaceCallback = this.callback;
        Typeface typeface2 = this.appearance.resolvedTypeface;
        // Passes false, whereas fetchFont's immediate path passes true.
        typefaceCallback.onFontApplied(typeface2, false);
    }
}
