/*
 * Pairs an array of bitmaps with an int array of offsets.
 */
package app.chart2;

import android.graphics.Bitmap;

public final class BitmapFrames {
    public Bitmap[] bitmaps;
    public int[] offsets;
}
