/*
 * Builds the TextView that displays JSON, using a monospace font, the given text size and colors,
 * the same 10-line cap and scroll setting as the update callback, and a long-press copy of
 * copyContent. No text is set here.
 */
package com.newrelic.widget.compose.dashboard

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.util.CopyOnLongClickListener

internal class JsonViewFactory(private val textSize: Float, private val colorForeground: Color, private val colorBackground: Int, private val isExpanded: Boolean, private val isHorizontallyScrollable: Boolean, private val copyContent: String) : (Context) -> TextView {
    override fun invoke(ctx: Context): TextView = TextView(ctx).apply {
        typeface = Typeface.MONOSPACE
        // The qualified receiver is needed because inside apply the bare name textSize would
        // resolve to the TextView's own property.
        this.textSize = this@JsonViewFactory.textSize
        // The Compose Color is converted to an ARGB int, while the background color is already
        // passed in as an int.
        setTextColor(colorForeground.toArgb())
        setBackgroundColor(colorBackground)
        setMaxLines(if (isExpanded) Integer.MAX_VALUE else 10)
        setHorizontallyScrolling(!isHorizontallyScrollable)
        // A long press copies copyContent, which may differ from the text the view displays.
        setOnLongClickListener(CopyOnLongClickListener(ctx, copyContent))
    }
}
