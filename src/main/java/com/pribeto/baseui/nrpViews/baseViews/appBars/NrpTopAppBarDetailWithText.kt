package com.pribeto.baseui.nrpViews.baseViews.appBars

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Height of the bar row, the Material 3 small top app bar height. */
internal val TopAppBarHeight = 64.dp

/** Smallest size the title may shrink to while it does not fit. */
internal val TopAppBarTextSize = 12.sp

/**
 * A top bar with a leading text button, a centred title and a trailing text button; an empty
 * leading or trailing text draws no button.
 */
@Composable
fun NrpTopAppBarDetailWithText(
    modifier: Modifier = Modifier,
    leadingText: String,
    titleText: String,
    leadingAction: () -> Unit,
    trailingText: String,
    trailingAction: () -> Unit,
) {
    NrpTopAppBarDetailWithTextContent(modifier, leadingText, leadingAction, titleText, trailingText, trailingAction)()
}
