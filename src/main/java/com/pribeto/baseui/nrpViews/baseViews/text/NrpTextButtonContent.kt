package com.pribeto.baseui.nrpViews.baseViews.text

import analytics.reporting.ReportingPair
import analytics.reporting.rememberReportingPair
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import text.ButtonParams
import text.TextConfig

/**
 * Draws one of three Material 3 button kinds chosen by style. Every click is reported to analytics
 * before the caller's onClick runs.
 */
@Composable
fun NrpTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: RoundedCornerShape,
    colors: ButtonColors,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    params: ButtonParams,
    config: TextConfig,
    style: NrpButtonStyle
) {
    // No analytics in previews
    val isPreview = LocalInspectionMode.current
    // Previews get no ReportingPair, so rememberReportingPair is never called there and clicks
    // report nothing.
    val analytics = if (isPreview) null else rememberReportingPair()

    // All three button kinds share one text body, so they render the label the same way.
    val content = @Composable {
        NrpText(text = text, config = config)
    }

    // Any style other than Filled or Outlined falls back to a plain TextButton.
    when (style) {
        NrpButtonStyle.Filled -> Button(
            onClick = {
                reportClick(analytics, text)
                onClick()
            },
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            border = border,
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            content()
        }
        NrpButtonStyle.Outlined -> OutlinedButton(
            onClick = {
                reportClick(analytics, text)
                onClick()
            },
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            border = border,
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            content()
        }
        else -> TextButton(
            onClick = {
                reportClick(analytics, text)
                onClick()
            },
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            border = border,
            contentPadding = contentPadding,
            interactionSource = interactionSource
        ) {
            content()
        }
    }
}

// Reports the click on a button with the given label
private fun reportClick(analytics: ReportingPair?, label: String) {
    // A null pair, as in previews, skips reporting. Otherwise the button text is sent as the label
    // with no category.
    analytics?.let { pair ->
        pair.analytics.reportPrimaryButtonClick(
            page = pair.pageName,
            url = pair.url,
            label = label,
            category = null
        )
    }
}
