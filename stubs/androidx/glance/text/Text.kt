// Stand-in for androidx.glance.text (Text, TextStyle, FontWeight): a Compose BasicText with the
// style's colour (resolved from the widget's Context), size and weight; overflow is ellipsized.
package androidx.glance.text

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.toComposeModifier
import androidx.glance.unit.ColorProvider

@JvmInline
value class FontWeight private constructor(val value: Int) {
    companion object {
        val Normal: FontWeight get() = FontWeight(400)
        val Medium: FontWeight get() = FontWeight(500)
        val Bold: FontWeight get() = FontWeight(700)
    }
}

/**
 * Only colour, size and weight are held here, whereas Glance's TextStyle also carries font style,
 * text alignment, text decoration and font family.
 */
class TextStyle(
    val color: ColorProvider = ColorProvider(Color.Black),
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
) {
    fun copy(
        color: ColorProvider = this.color,
        fontSize: TextUnit? = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
    ): TextStyle = TextStyle(color, fontSize, fontWeight)

    override fun equals(other: Any?): Boolean =
        other is TextStyle && other.color == color && other.fontSize == fontSize && other.fontWeight == fontWeight
    override fun hashCode(): Int = (color.hashCode() * 31 + fontSize.hashCode()) * 31 + fontWeight.hashCode()
    override fun toString(): String = "TextStyle(color=$color, fontSize=$fontSize, fontWeight=$fontWeight)"
}

@Composable
fun Text(
    text: String,
    modifier: GlanceModifier = GlanceModifier,
    style: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    val context = LocalContext.current
    val s = style ?: TextStyle()
    BasicText(
        text = text,
        modifier = modifier.toComposeModifier(),
        style = androidx.compose.ui.text.TextStyle(
            color = s.color.getColor(context),
            fontSize = s.fontSize ?: TextUnit.Unspecified,
            fontWeight = s.fontWeight?.let { androidx.compose.ui.text.font.FontWeight(it.value) },
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}
