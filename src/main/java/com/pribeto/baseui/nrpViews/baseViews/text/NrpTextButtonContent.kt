/*
 * Draws Material 3 buttons whose label is shrunk to fit, and reports every click to telemetry.
 * NrpTextButton reads the ReportingPair from a composition local. It wraps the caller's onClick so
 * that trackButtonClick runs first, then puts the same responsive-text content into whichever
 * button kind buttonStyle picks. trackButtonClick builds an event map from the tracker's last
 * screen and the optional label. It sends that map under the tracker's workflow at the moment of
 * the click.
 */
package com.pribeto.baseui.nrpViews.baseViews.text

import analytics.reporting.ReportingPair
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.newrelic.analyticslib.EventNames
import com.pribeto.basetelemetry.TelemetryCompositionLocals
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import text.ButtonParams
import text.TextConfig

/**
 * Sends BUTTON_CLICKED under the tracker's current workflow, tagged with the current screen's
 * display name and, when given, the label as itemName.
 */
fun trackButtonClick(reportingPair: ReportingPair, label: String?) {
    val eventTracker = reportingPair.eventTracker
    // currentScreen is always present; itemName is added only for a non-null label, so a null
    // label sends a map holding just currentScreen.
    val eventData = mutableMapOf<String, Any>("currentScreen" to eventTracker.lastScreenName.displayName)
    if (label != null) {
        eventData["itemName"] = label
    }
    // The workflow name is read when the click happens, not when the button is composed, so the
    // event goes under whatever workflow the tracker holds at that moment.
    eventTracker.trackEvent(eventTracker.currentWorkflowName, EventNames.BUTTON_CLICKED, eventData)
}

/**
 * Draws one of three Material 3 button kinds chosen by buttonStyle. Every click is tracked before
 * the caller's onClick runs. Unset shape, colors, border and padding fall back to the Material
 * defaults of the chosen style.
 */
@Composable
fun NrpTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    buttonParams: ButtonParams = ButtonParams(),
    textConfig: TextConfig = TextConfig(),
    buttonStyle: NrpButtonStyle = NrpButtonStyle.FILLED
) {
    // Read during composition because a composition local can't be read inside the non-composable
    // click lambda; the lambda below captures this value.
    val reportingPair = TelemetryCompositionLocals.LocalTelemetryManager.current
    // Tracking runs before onClick, so the click is already reported even if onClick throws.
    val trackedClick = {
        trackButtonClick(reportingPair, text)
        onClick()
    }

    // Shared by all three branches, so each style's label starts hidden and shrinks per
    // buttonParams; no style is passed, so it lays out with TextStyle.Default.
    val content = @Composable {
        NrpResponsiveText(text = text, buttonParams = buttonParams, textConfig = textConfig)
    }

    when (buttonStyle) {
        // Only the filled branch sets elevation, and its border stays null unless one is given.
        NrpButtonStyle.FILLED -> Button(
            onClick = trackedClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape ?: ButtonDefaults.shape,
            colors = colors ?: ButtonDefaults.buttonColors(),
            elevation = ButtonDefaults.buttonElevation(),
            border = border,
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            interactionSource = interactionSource
        ) {
            content()
        }
        // The fallback border takes enabled, so a disabled outlined button gets Material's
        // disabled border colour.
        NrpButtonStyle.OUTLINED -> OutlinedButton(
            onClick = trackedClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape ?: ButtonDefaults.outlinedShape,
            colors = colors ?: ButtonDefaults.outlinedButtonColors(),
            border = border ?: ButtonDefaults.outlinedButtonBorder(enabled),
            contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
            interactionSource = interactionSource
        ) {
            content()
        }
        // With no padding given, this style falls back to the text-button padding rather than
        // ContentPadding.
        NrpButtonStyle.NO_FILL_NO_OUTLINE -> TextButton(
            onClick = trackedClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape ?: ButtonDefaults.textShape,
            colors = colors ?: ButtonDefaults.textButtonColors(),
            border = border,
            contentPadding = contentPadding ?: ButtonDefaults.TextButtonContentPadding,
            interactionSource = interactionSource
        ) {
            content()
        }
    }
}
