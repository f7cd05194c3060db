/*
 * Wraps a Compose ImageVector as a ThemeIcon whose equality and hash come from that vector alone,
 * so separate wrappers of equal vectors compare equal and match as map or set keys.
 */
package app.theme

import androidx.compose.ui.graphics.vector.ImageVector


class ImageIcon(val imageVector: ImageVector) : ThemeIcon() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ImageIcon) return false
        if (imageVector != other.imageVector) return false

        return true
    }

    override fun hashCode(): Int {
        return imageVector.hashCode()
    }

    override fun toString(): String {
        return "ImageVectorIcon(imageVector=$imageVector)"
    }
}
