/*
 * Shows an icon button in one of three Material forms, chosen by style. The click handler wraps
 * onClick so that each tap is reported under contentDescription first. The icon content is built
 * once and shared by all three branches. When shape or colors are null, the chosen style's
 * Material default is used.
 */
package com.pribeto.baseui.nrpViews.baseViews.image

import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.ui.state2.IconSource
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle

/**
 * An icon button of the given style; each click is tracked under contentDescription before onClick
 * runs. Unset shape and colors take the Material defaults of the style.
 */
@Composable
fun NrpImageButton(
    image: IconSource,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: NrpButtonStyle = NrpButtonStyle.NO_FILL_NO_OUTLINE,
    shape: Shape? = null,
    colors: IconButtonColors? = null,
) {
    // Read from the composition, so clicks are reported to whichever telemetry manager encloses
    // this button.
    val reportingPair = TelemetryCompositionLocals.LocalTelemetryManager.current
    // The icon gets a plain Modifier, so the caller's modifier sizes and places the button, not
    // the icon.
    val content = NrpImageButtonIconContent(image, contentDescription, Modifier)
    when (style) {
        // The remember keys keep the same click wrapper across recompositions, and build a new one
        // only when reportingPair, contentDescription or onClick changes.
        NrpButtonStyle.FILLED -> FilledIconButton(
            onClick = remember(reportingPair, contentDescription, onClick) { NrpImageButtonFilledClick(reportingPair, contentDescription, onClick) },
            modifier = modifier,
            enabled = enabled,
            shape = shape ?: IconButtonDefaults.filledShape,
            colors = colors ?: IconButtonDefaults.filledIconButtonColors(),
        ) { content() }

        // Same as the filled branch, but with outlined shape and colours as the defaults.
        NrpButtonStyle.OUTLINED -> OutlinedIconButton(
            onClick = remember(reportingPair, contentDescription, onClick) { NrpImageButtonOutlinedClick(reportingPair, contentDescription, onClick) },
            modifier = modifier,
            enabled = enabled,
            shape = shape ?: IconButtonDefaults.outlinedShape,
            colors = colors ?: IconButtonDefaults.outlinedIconButtonColors(),
        ) { content() }

        // IconButton is given no shape argument here, so a passed shape only takes effect for
        // FILLED and OUTLINED.
        NrpButtonStyle.NO_FILL_NO_OUTLINE -> IconButton(
            onClick = remember(reportingPair, contentDescription, onClick) { NrpImageButtonPlainClick(reportingPair, contentDescription, onClick) },
            modifier = modifier,
            enabled = enabled,
            colors = colors ?: IconButtonDefaults.iconButtonColors(),
        ) { content() }
    }
}
