/*
 * Holds an icon as one of two closed variants: a drawable resource id or an ImageVector.
 */
package app.icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector

sealed class IconResource {

    data class DrawableResourceId(@DrawableRes val resId: Int) : IconResource()

    data class ImageVectorIcon(val imageVector: ImageVector) : IconResource()
}
