/*
 * Builds the single Compose font family the theme uses: Roboto files in six weights, each upright
 * and italic, plus four JetBrains Mono files that are told apart by custom FontStyle values rather
 * than by weight alone.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object FontSettings {
    /**
     * Pass this style with FontWeight.Normal to get the jetbrains_mono_light file, since no other
     * entry in the family uses this style.
     */
    val monoFontStyle = FontStyle(97)

    /**
     * Compose picks a file from this list by weight and style, so the two SemiBold mono entries
     * can coexist only because their styles differ.
     */
    val fontFamily = FontFamily(
        Font(R.font.roboto_black, FontWeight.Black, FontStyle.Normal),
        Font(R.font.roboto_black_italic, FontWeight.Black, FontStyle.Italic),
        Font(R.font.roboto_bold, FontWeight.Bold, FontStyle.Normal),
        Font(R.font.roboto_bold_italic, FontWeight.Bold, FontStyle.Italic),
        Font(R.font.roboto_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.roboto_light, FontWeight.Light, FontStyle.Normal),
        Font(R.font.roboto_light_italic, FontWeight.Light, FontStyle.Italic),
        Font(R.font.roboto_medium, FontWeight.Medium, FontStyle.Normal),
        Font(R.font.roboto_medium_italic, FontWeight.Medium, FontStyle.Italic),
        Font(R.font.roboto_regular, FontWeight.Normal, FontStyle.Normal),
        Font(R.font.roboto_thin, FontWeight.Thin, FontStyle.Normal),
        Font(R.font.roboto_thin_italic, FontWeight.Thin, FontStyle.Italic),
        Font(
            resId = R.font.jetbrains_mono_semibold,
            weight = FontWeight.SemiBold,
            style = FontStyle(99)
        ),
        Font(
            resId = R.font.jetbrains_mono_week,
            weight = FontWeight.Normal,
            style = FontStyle(98)
        ),
        Font(
            resId = R.font.jetbrains_mono_light,
            weight = FontWeight.Normal,
            style = monoFontStyle
        ),
        Font(
            resId = R.font.jetbrains_mono_bold,
            weight = FontWeight.SemiBold,
            style = FontStyle(100)
        )
    )
}
