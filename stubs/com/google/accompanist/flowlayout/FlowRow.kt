// Stand-in for com.google.accompanist.flowlayout (FlowRow, MainAxisAlignment): wrapping rows laid out
// by Compose foundation's FlowRow with the given spacings and main-axis alignment.
package com.google.accompanist.flowlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class MainAxisAlignment { Center, Start, End, SpaceEvenly, SpaceBetween, SpaceAround }

private fun MainAxisAlignment.arrangement(spacing: Dp): Arrangement.Horizontal = when (this) {
    MainAxisAlignment.Center -> Arrangement.spacedBy(spacing, Alignment.CenterHorizontally)
    MainAxisAlignment.Start -> Arrangement.spacedBy(spacing, Alignment.Start)
    MainAxisAlignment.End -> Arrangement.spacedBy(spacing, Alignment.End)
    // These three drop mainAxisSpacing here, whereas accompanist's FlowRow keeps that spacing
    // between items and spreads only the remaining width.
    MainAxisAlignment.SpaceEvenly -> Arrangement.SpaceEvenly
    MainAxisAlignment.SpaceBetween -> Arrangement.SpaceBetween
    MainAxisAlignment.SpaceAround -> Arrangement.SpaceAround
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.Start,
    mainAxisSpacing: Dp = 0.dp,
    crossAxisSpacing: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    androidx.compose.foundation.layout.FlowRow(
        modifier = modifier,
        horizontalArrangement = mainAxisAlignment.arrangement(mainAxisSpacing),
        verticalArrangement = Arrangement.spacedBy(crossAxisSpacing),
    ) { content() }
}
