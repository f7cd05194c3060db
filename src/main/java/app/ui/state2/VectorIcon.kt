/*
 * An IconSource from an ImageVector, with tint defaulting to Color.Unspecified.
 */
package app.ui.state2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

public data class VectorIcon(
    val imageVector: ImageVector, val tint: Color = Color.Unspecified
) : IconSource
