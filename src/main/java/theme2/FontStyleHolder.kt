/*
 * Builds one font family bundling Poppins faces at Thin, Light, Normal, Medium, Bold and Black,
 * each in normal and italic, together with three IBM Plex Sans faces. The Plex faces are told
 * apart from Poppins by custom FontStyle values rather than by weight alone. Text asking for one
 * of those styles with the matching weight therefore resolves to the Plex resource, while the
 * standard Normal and Italic styles stay with Poppins.
 */
package theme2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object FontStyleHolder {
    /**
     * Private, unlike the two styles below, so code outside the object cannot refer to it by name.
     */
    private val semiBoldStyle = FontStyle(99)
    /**
     * Paired with FontWeight.Normal, it selects plain IBM Plex Sans instead of Poppins regular,
     * which shares that weight.
     */
    val plainStyle = FontStyle(98)
    /**
     * Shares FontWeight.SemiBold with the private semibold face, so this style value alone decides
     * whether the condensed resource is picked or the plain semibold one.
     */
    val condensedStyle = FontStyle(100)

    /**
     * Poppins italic and regular both use FontWeight.Normal and differ only by FontStyle.Italic
     * versus FontStyle.Normal; every entry states its weight and style explicitly.
     */
    val appFontFamily = FontFamily(
        Font(
            resId = R.font.poppins_black,
            weight = FontWeight.Black,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.poppins_black_italic,
            weight = FontWeight.Black,
            style = FontStyle.Italic
        ),
        Font(
            resId = R.font.poppins_bold,
            weight = FontWeight.Bold,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.poppins_bold_italic,
            weight = FontWeight.Bold,
            style = FontStyle.Italic
        ),
        Font(
            resId = R.font.poppins_italic,
            weight = FontWeight.Normal,
            style = FontStyle.Italic
        ),
        Font(
            resId = R.font.poppins_light,
            weight = FontWeight.Light,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.poppins_light_italic,
            weight = FontWeight.Light,
            style = FontStyle.Italic
        ),
        Font(
            resId = R.font.poppins_medium,
            weight = FontWeight.Medium,
            style = FontStyle.Normal
        ),

        Font(
            resId = R.font.poppins_medium_italic,
            weight = FontWeight.Medium,
            style = FontStyle.Italic
        ),
        Font(
            resId = R.font.poppins_regular,
            weight = FontWeight.Normal,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.poppins_thin,
            weight = FontWeight.Thin,
            style = FontStyle.Normal
        ),
        Font(
            resId = R.font.poppins_thin_italic,
            weight = FontWeight.Thin,
            style = FontStyle.Italic
        ),
        Font(
            resId = R.font.ibm_plex_sans_semibold,
            weight = FontWeight.SemiBold,
            style = semiBoldStyle
        ),
        Font(
            resId = R.font.ibm_plex_sans,
            weight = FontWeight.Normal,
            style = plainStyle
        ),
        Font(
            resId = R.font.ibm_plex_sans_semibold_condensed,
            weight = FontWeight.SemiBold,
            style = condensedStyle
        ),
    )
}
