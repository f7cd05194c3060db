// Stand-in for androidx.glance.layout.Alignment and ContentScale: where children sit in Box, Row and
// Column, and how an Image fills its bounds; mapped onto Compose's alignments and content scales.
package androidx.glance.layout

import androidx.compose.foundation.layout.Arrangement

class Alignment(val horizontal: Horizontal, val vertical: Vertical) {

    @JvmInline
    value class Horizontal(val value: Int) {
        companion object {
            val Start: Horizontal get() = Horizontal(0)
            val CenterHorizontally: Horizontal get() = Horizontal(1)
            val End: Horizontal get() = Horizontal(2)
        }
    }

    @JvmInline
    value class Vertical(val value: Int) {
        companion object {
            val Top: Vertical get() = Vertical(0)
            val CenterVertically: Vertical get() = Vertical(1)
            val Bottom: Vertical get() = Vertical(2)
        }
    }

    override fun equals(other: Any?): Boolean = other is Alignment && other.horizontal == horizontal && other.vertical == vertical
    override fun hashCode(): Int = horizontal.value * 31 + vertical.value
    override fun toString(): String = "Alignment(${horizontal.value}, ${vertical.value})"

    companion object {
        val TopStart = Alignment(Horizontal.Start, Vertical.Top)
        val TopCenter = Alignment(Horizontal.CenterHorizontally, Vertical.Top)
        val TopEnd = Alignment(Horizontal.End, Vertical.Top)
        val CenterStart = Alignment(Horizontal.Start, Vertical.CenterVertically)
        val Center = Alignment(Horizontal.CenterHorizontally, Vertical.CenterVertically)
        val CenterEnd = Alignment(Horizontal.End, Vertical.CenterVertically)
        val BottomStart = Alignment(Horizontal.Start, Vertical.Bottom)
        val BottomCenter = Alignment(Horizontal.CenterHorizontally, Vertical.Bottom)
        val BottomEnd = Alignment(Horizontal.End, Vertical.Bottom)

        @get:JvmName("getTop_mnfRV0w") val Top: Vertical get() = Vertical.Top
        val CenterVertically: Vertical get() = Vertical.CenterVertically
        val Bottom: Vertical get() = Vertical.Bottom
        @get:JvmName("getStart_PGIyAqw") val Start: Horizontal get() = Horizontal.Start
        val CenterHorizontally: Horizontal get() = Horizontal.CenterHorizontally
        val End: Horizontal get() = Horizontal.End
    }
}

@JvmInline
value class ContentScale(val value: Int) {
    companion object {
        val Crop: ContentScale get() = ContentScale(0)
        val Fit: ContentScale get() = ContentScale(1)
        val FillBounds: ContentScale get() = ContentScale(2)
    }
}

internal fun Alignment.Horizontal.toCompose(): androidx.compose.ui.Alignment.Horizontal = when (value) {
    1 -> androidx.compose.ui.Alignment.CenterHorizontally
    2 -> androidx.compose.ui.Alignment.End
    else -> androidx.compose.ui.Alignment.Start
}

internal fun Alignment.Vertical.toCompose(): androidx.compose.ui.Alignment.Vertical = when (value) {
    1 -> androidx.compose.ui.Alignment.CenterVertically
    2 -> androidx.compose.ui.Alignment.Bottom
    else -> androidx.compose.ui.Alignment.Top
}

internal fun Alignment.Horizontal.toArrangement(): Arrangement.Horizontal = when (value) {
    1 -> Arrangement.Center
    2 -> Arrangement.End
    else -> Arrangement.Start
}

internal fun Alignment.Vertical.toArrangement(): Arrangement.Vertical = when (value) {
    1 -> Arrangement.Center
    2 -> Arrangement.Bottom
    else -> Arrangement.Top
}

internal fun Alignment.toCompose(): androidx.compose.ui.Alignment =
    androidx.compose.ui.BiasAlignment((horizontal.value - 1).toFloat(), (vertical.value - 1).toFloat())

internal fun ContentScale.toCompose(): androidx.compose.ui.layout.ContentScale = when (value) {
    0 -> androidx.compose.ui.layout.ContentScale.Crop
    2 -> androidx.compose.ui.layout.ContentScale.FillBounds
    else -> androidx.compose.ui.layout.ContentScale.Fit
}
