package theme

import androidx.compose.material3.Typography

/**
 * Text styles of the NRP theme: the Material 3 type scale.
 */
object NrpTypography {
    val typography = Typography()
}
