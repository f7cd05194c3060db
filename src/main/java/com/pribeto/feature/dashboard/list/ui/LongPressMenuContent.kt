/*
 * Renders a column of three dropdown menu items separated by inset dividers, with each item's
 * click forwarded to a constructor callback. The first item launches onFirstAction in
 * coroutineScope. The middle on/off item calls onSwitch only while enabled, and dims its text and
 * icon when it is not. The last item calls onSelect directly.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.state2.IconResource
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import text.TextConfig

/**
 * Dropdown menu content for the dashboard long-press overlay.
 */
internal class LongPressMenuContent(
    val enabled: Boolean,
    val onSwitch: () -> Unit,
    val onSelect: () -> Unit,
    val onFirstAction: () -> Unit,
    val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // IntrinsicSize.Max makes the column as wide as its widest item, so the items and dividers
        // share one width. End alignment right-aligns any narrower child.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // Text and trailing icon come from shared composable lambdas. The click wraps
            // onFirstAction in a launch, so it runs in a coroutine of coroutineScope rather than
            // inline in the click handler.
            DropdownMenuItem(
                text = NrpDashboardListComposableLambdas.nrpDashboardListLambda3,
                onClick = { coroutineScope.launch { onFirstAction() } },
                trailingIcon = NrpDashboardListComposableLambdas.nrpDashboardListLambda4,
            )
            // The divider is inset 5 dp on each side so it stops short of the menu edges.
            HorizontalDivider(
                modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                color = Color(0xFFCDD3D5),
            )
            // When enabled is false the item still renders and still receives clicks. The click is
            // ignored, and the text and icon use the same color at 0.4 alpha.
            DropdownMenuItem(
                text = {
                    NrpText(
                        value = stringResource(R.string.nrp_on_off),
                        textStyle = MaterialTheme.typography.labelLarge,
                        textConfig = if (enabled) TextConfig(color = Color(0xFF293338))
                        else TextConfig(color = Color(0xFF293338).copy(alpha = 0.4f)),
                    )
                },
                onClick = { if (enabled) onSwitch() },
                modifier = Modifier.wrapContentWidth(),
                trailingIcon = {
                    NrpImage(
                        iconResource = IconResource(
                            R.drawable.ic_switch,
                            if (enabled) Color(0xFF293338)
                            else Color(0xFF293338).copy(alpha = 0.4f),
                        ),
                        contentDescription = "Team",
                    )
                },
            )
            HorizontalDivider(
                modifier = Modifier.padding(start = 5.dp, end = 5.dp),
                color = Color(0xFFCDD3D5),
            )
            // onSelect is passed as is, so it runs synchronously on click, unlike the launched
            // first item.
            DropdownMenuItem(
                text = NrpDashboardListComposableLambdas.nrpDashboardListLambda5,
                onClick = onSelect,
                modifier = Modifier.wrapContentWidth(),
                trailingIcon = NrpDashboardListComposableLambdas.nrpDashboardListLambda6,
            )
        }
    }
}
