package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Turns a drawable resource or a vector into a MenuIcon.
 */
object ColorMapper {
    @JvmStatic
    fun fromResource(resId: Int): MenuIcon = IconResource(resId)

    @JvmStatic
    fun fromVector(imageVector: ImageVector): MenuIcon = ImageVectorIcon(imageVector)

    @JvmStatic
    fun toMenuIcon(resId: Int): MenuIcon = fromResource(resId)
}
