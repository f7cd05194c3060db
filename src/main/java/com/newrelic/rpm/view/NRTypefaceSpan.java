package com.newrelic.rpm.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

/**
 * Written from its callers in the older activities (NRStringUtils): a span that draws its text in
 * one of the app's fonts, named by its file under assets/fonts, loaded and cached as NRTextView
 * does.
 */
public class NRTypefaceSpan extends MetricAffectingSpan {

    private static final LruCache<String, Typeface> sTypefaceCache = new LruCache<>(5);

    private final Typeface mTypeface;

    public NRTypefaceSpan(Context context, String typefaceName) {
        String key = "fonts/" + typefaceName;
        Typeface typeface = sTypefaceCache.get(key);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), key);
            sTypefaceCache.put(key, typeface);
        }
        mTypeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        apply(p);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
    }

    private void apply(Paint paint) {
        paint.setTypeface(mTypeface);
        // Subpixel rendering keeps the custom font's spacing even.
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
