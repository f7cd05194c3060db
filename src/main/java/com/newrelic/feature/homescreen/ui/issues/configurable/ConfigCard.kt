/*
 * Renders a vertical settings card with an account button, a time button and a retry button. It
 * holds no state: the shown account and time come from the caller, and each click only hands the
 * current value back through its callback. The labels change only when the caller recomposes the
 * card with new values.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.UserAccountListItem
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.feature.homescreen.ui.issues.configurable.IssueWidgetConfigurationComposables.issueConfigLambdaThree

@Composable
fun ConfigCard(
    account: UserAccountListItem,
    onAccountSelected: (UserAccountListItem) -> Unit,
    time: NRTime,
    onTimeSelect: (NRTime) -> Unit,
    onRetry: () -> Unit
) {
    // The shape and border are used only by the retry button, and the border color is read from
    // the current Material theme's primary color.
    val shape = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)

    Column(
        modifier = Modifier.padding(vertical = 32.dp, horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Equal 46 dp gaps sit above each of the three controls, added to the column's 32 dp
        // vertical padding.
        Spacer(Modifier.height(46.dp))

        NavigateButton(
            modifier = Modifier,
            text = account.accountName,
            label = "navigate to account picker",
            onClick = { onAccountSelected(account) }
        )
        Spacer(Modifier.height(46.dp))

        NavigateButton(
            modifier = Modifier,
            text = time.getNrqlSinceFromClause(false).lowercase(),
            label = "navigate to time picker",
            onClick = { onTimeSelect(time) }
        )
        Spacer(Modifier.height(46.dp))

        // Arrangement.End pushes the retry button to the right edge of this full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = { onRetry() }, shape = shape, border = border, content = {
                    issueConfigLambdaThree()
                })
        }
    }
}
