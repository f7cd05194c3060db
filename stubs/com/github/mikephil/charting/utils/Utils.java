// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.Utils: dp conversion and text
// measuring with the display metrics of the Context given to init().
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public abstract class Utils {
    private static DisplayMetrics sMetrics;

    public static void init(Context context) { sMetrics = context.getResources().getDisplayMetrics(); }

    public static float convertDpToPixel(float dp) { return sMetrics == null ? dp : dp * sMetrics.density; }

    public static float convertPixelsToDp(float px) { return sMetrics == null ? px : px / sMetrics.density; }

    /**
     * A null text is measured here as empty text, where MPAndroidChart hands null to Paint, which
     * throws.
     */
    public static int calcTextWidth(Paint paint, String demoText) { return (int) paint.measureText(demoText == null ? "" : demoText); }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        String s = demoText == null ? "" : demoText;
        paint.getTextBounds(s, 0, s.length(), r);
        return r.height();
    }

    public static FSize calcTextSize(Paint paint, String demoText) {
        return new FSize(calcTextWidth(paint, demoText), calcTextHeight(paint, demoText));
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float width, float height, float degrees) {
        double r = Math.toRadians(degrees);
        float w = (float) (Math.abs(width * Math.cos(r)) + Math.abs(height * Math.sin(r)));
        float h = (float) (Math.abs(width * Math.sin(r)) + Math.abs(height * Math.cos(r)));
        return new FSize(w, h);
    }
}
