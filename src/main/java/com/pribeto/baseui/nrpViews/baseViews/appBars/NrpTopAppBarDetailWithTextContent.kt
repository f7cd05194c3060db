/*
 * Draws a detail-style top app bar as one row with a leading text button, a centred title and a
 * trailing text button. The constructor values are stored and then read each time invoke runs
 * inside composition. The side slots keep their width even when their text is empty, so the title
 * stays centred whether or not either button is shown.
 */
package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpResponsiveText
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import text.ButtonParams
import text.TextConfig

internal class NrpTopAppBarDetailWithTextContent(
    private val modifier: Modifier,
    private val leadingText: String,
    private val leadingAction: () -> Unit,
    private val titleText: String,
    private val trailingText: String,
    private val trailingAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The row has a fixed height from TopAppBarHeight, 8.dp horizontal padding and 8.dp gaps.
        // Weights 1, 2.5 and 1 split the width that is left. For example, a 360.dp row leaves
        // 328.dp after 16.dp of padding and 16.dp of gaps, which gives about 72.9.dp to each side
        // slot and 182.2.dp to the title.
        Row(
            modifier = modifier
                .height(TopAppBarHeight)
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This slot is laid out even when its button is skipped, which keeps the title
            // centred.
            Box(
                modifier = modifier
                    .weight(1f)
                    .padding(0.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // An empty leadingText shows no button, so leadingAction cannot be triggered.
                if (leadingText.isNullOrEmpty().not()) {
                    NrpTextButton(
                        leadingText,
                        onClick = leadingAction,
                        textConfig = TextConfig(
                            fontSize = MaterialTheme.typography.titleMedium.fontSize,
                        ),
                        buttonStyle = NrpButtonStyle.NO_FILL_NO_OUTLINE
                    )
                }
            }

            Column(
                modifier = modifier.fillMaxHeight().weight(2.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title takes its size, family, letter spacing and line height from
                // titleMedium, but uses SemiBold and the onSurface colour. ButtonParams gets
                // titleMedium's size, TopAppBarTextSize and 1.sp, in that order.
                NrpResponsiveText(
                    titleText,
                    modifier.padding(bottom = 0.dp),
                    buttonParams = ButtonParams(
                        MaterialTheme.typography.titleMedium.fontSize,
                        TopAppBarTextSize,
                        1.sp
                    ),
                    textConfig = TextConfig(
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = MaterialTheme.typography.titleMedium.fontFamily,
                        letterSpacing = MaterialTheme.typography.titleMedium.letterSpacing,
                        lineHeight = MaterialTheme.typography.titleMedium.lineHeight
                    )
                )
            }
            // Mirrors the leading slot with end alignment; an empty trailingText leaves the slot
            // blank and trailingAction unreachable.
            Box(
                modifier = modifier
                    .weight(1f)
                    .padding(0.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                if (trailingText.isNullOrEmpty().not()) {
                    NrpTextButton(
                        trailingText,
                        onClick = trailingAction,
                        textConfig = TextConfig(
                            fontSize = MaterialTheme.typography.titleMedium.fontSize,
                        ),
                        buttonStyle = NrpButtonStyle.NO_FILL_NO_OUTLINE
                    )
                }
            }
        }
    }
}
