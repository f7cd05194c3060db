/*
 * Reads a text appearance style into fields and turns them into TextPaint settings, resolving the
 * font lazily. A typeface comes from a cached font resource, then a family-name lookup, then a
 * generic family chosen by fontFamilyIndex; fontResolved and resolvedTypeface hold the shared
 * result. updateMeasureState applies the best typeface available at once and, through fetchFont
 * and PaintFontCallback, reapplies a font that arrives later. updateDrawState adds color and
 * shadow on top.
 */
package app.text2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

import app.resources.ids.AttributeIds;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

public final class TextAppearance {
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int fontResId;
    public final String fontFamily;
    public final int fontFamilyIndex;
    public final int textStyle;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    public final ColorStateList textColor;
    /**
     * Becomes true once a lookup has finished, whether it succeeded or not; getFont then returns
     * resolvedTypeface without retrying, and fetchFont reports it immediately.
     */
    public boolean fontResolved = false;
    /**
     * Shared result of every resolution path. ensureTypeface fills it only while it is null, so it
     * never replaces a font that was set earlier.
     */
    public Typeface resolvedTypeface = null;

    public TextAppearance(Context context, int i) {
        // The first style array supplies size, colors, style, font and shadow by index; the second
        // array, read separately, supplies only the letter spacing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, AttributeIds.attrIdsGroup28);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = ColorResources.getColorStateList(context, obtainStyledAttributes, 3);
        ColorResources.getColorStateList(context, obtainStyledAttributes, 4);
        ColorResources.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // Defaults to 1, which ensureTypeface maps to sans-serif when nothing else resolves.
        this.fontFamilyIndex = obtainStyledAttributes.getInt(1, 1);
        // The font is read from index 12 when present, otherwise from index 10
        int fontIndex = 12;
        if (!obtainStyledAttributes.hasValue(12)) {
            fontIndex = 10;
        }
        // A result of 0 means there is no font resource; fetchFont then treats the fallback as
        // final and makes no asynchronous lookup.
        this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        // The same index is also read as a string, which ensureTypeface passes to Typeface.create
        // as a family name.
        this.fontFamily = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = ColorResources.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // The TypedArray goes back to the system pool here and must not be read afterwards.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, AttributeIds.attrIdsGroup21);
        // Tracked separately because 0 is a valid spacing; without this flag the paint's existing
        // spacing would be overwritten even when the style sets none.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills resolvedTypeface without touching resources. It tries the family name first; if the
     * result is still null, it uses the generic family for fontFamilyIndex (1 sans-serif, 2 serif,
     * 3 monospace, anything else default), restyled with textStyle. For example, index 2 with
     * textStyle 1 gives a bold serif.
     */
    public final void ensureTypeface() {
        if (this.resolvedTypeface == null && this.fontFamily != null) {
            this.resolvedTypeface = Typeface.create(this.fontFamily, this.textStyle);
        }
        if (this.resolvedTypeface == null) {
            int i = this.fontFamilyIndex;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.resolvedTypeface = Typeface.DEFAULT;
                    } else {
                        this.resolvedTypeface = Typeface.MONOSPACE;
                    }
                } else {
                    this.resolvedTypeface = Typeface.SERIF;
                }
            } else {
                this.resolvedTypeface = Typeface.SANS_SERIF;
            }
            this.resolvedTypeface = Typeface.create(this.resolvedTypeface, this.textStyle);
        }
    }

    /**
     * Synchronous lookup that runs at most once per instance. Its result, or the fallback from
     * ensureTypeface, is cached and fontResolved is set, so later calls return that value even
     * when it came from a fallback.
     */
    public final Typeface getFont(Context context) {
        if (this.fontResolved) {
            return this.resolvedTypeface;
        }
        // Restricted contexts skip the resource lookup and go straight to the fallback chain.
        if (!context.isRestricted()) {
            try {
                Typeface font = ResourcesCompat.getFont(context, this.fontResId);
                this.resolvedTypeface = font;
                // A null font leaves resolvedTypeface null, so ensureTypeface below can fill it.
                if (font != null) {
                    this.resolvedTypeface = Typeface.create(font, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                LogInstrumentation.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        ensureTypeface();
        this.fontResolved = true;
        return this.resolvedTypeface;
    }

    /**
     * Reports a typeface to the callback either at once, with true as the second argument, or
     * later through FontRetrievalCallback. A cached font resource is loaded synchronously;
     * otherwise the fallback is installed first, so a typeface is available while the lookup runs.
     */
    public final void fetchFont(Context context, TypefaceCallback typefaceCallback) {
        if ((this.fontResId != 0 ? ResourcesCompat.getCachedFont(context, this.fontResId) : null) != null) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        // With no font resource there is nothing to wait for, so the fallback counts as the final
        // result.
        if (this.fontResId == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            typefaceCallback.onFontApplied(this.resolvedTypeface, true);
            return;
        }
        try {
            // FontRetrievalCallback will set fontResolved and forward the outcome to the given
            // callback.
            ResourcesCompat.getFont(context, this.fontResId, new FontRetrievalCallback(this, typefaceCallback), null);
        } catch (Resources.NotFoundException unused) {
            // A failure still marks the font as resolved, so later calls keep the fallback instead
            // of retrying.
            this.fontResolved = true;
            typefaceCallback.onRetrievalFailed(1);
        } catch (Exception e) {
            LogInstrumentation.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontResolved = true;
            typefaceCallback.onRetrievalFailed(-3);
        }
    }

    /**
     * Does everything updateMeasureState does, then sets the text color and shadow chosen for the
     * paint's drawableState.
     */
    public final void updateDrawState(Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        updateMeasureState(context, textPaint, typefaceCallback);
        ColorStateList colorStateList = this.textColor;
        int[] iArr = textPaint.drawableState;
        // Without a color list, the text falls back to opaque black; -16777216 is 0xFF000000.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(iArr, colorStateList.getDefaultColor()) : -16777216);
        ColorStateList colorStateList2 = this.shadowColor;
        // Without a shadow color list, the shadow color is 0, which is fully transparent, even
        // when a radius or offsets are set.
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, colorStateList2 != null ? colorStateList2.getColorForState(iArr, colorStateList2.getDefaultColor()) : 0);
    }

    /**
     * A cached font resource is applied synchronously, and the method returns. Otherwise the
     * fallback is applied at once and fetchFont may later apply the real font through
     * PaintFontCallback. When fontResId is 0, fetchFont answers immediately, so the paint is set
     * twice and the caller's callback runs synchronously.
     */
    public final void updateMeasureState(Context context, TextPaint textPaint, TypefaceCallback typefaceCallback) {
        if ((this.fontResId != 0 ? ResourcesCompat.getCachedFont(context, this.fontResId) : null) != null) {
            applyTypefaceToPaint(textPaint, getFont(context));
            return;
        }
        ensureTypeface();
        applyTypefaceToPaint(textPaint, this.resolvedTypeface);
        fetchFont(context, new PaintFontCallback(this, textPaint, typefaceCallback));
    }

    public final void applyTypefaceToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Fake the style bits the typeface itself does not provide
        int style = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        // A negative skew slants glyphs to the right, imitating italics.
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (!this.hasLetterSpacing) {
            return;
        }
        textPaint.setLetterSpacing(this.letterSpacing);
    }

    /**
     * Set in the constructor from index 0, with a default of 0, and applied to every paint in
     * applyTypefaceToPaint.
     */
    public float textSize = 0.0f;
}
