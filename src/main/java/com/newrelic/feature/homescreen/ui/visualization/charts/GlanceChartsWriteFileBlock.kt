/*
 * Writes the bitmap into the file as a PNG, replacing its contents, and returns compress's result;
 * use closes the stream, and PNG ignores the quality of 50.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

internal class GlanceChartsWriteFileBlock(
    private val blockFile: File,
    private val blockBitmap: Bitmap
) {
    operator fun invoke(): Boolean {
        return FileOutputStream(blockFile).use { out ->
            blockBitmap.compress(
                Bitmap.CompressFormat.PNG,
                50,
                out
            )
        }
    }
}
