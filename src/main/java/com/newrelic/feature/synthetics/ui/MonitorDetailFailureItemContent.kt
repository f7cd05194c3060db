/*
 * Draws one synthetic monitor failure as a full-width, square-cornered card row with the failure's
 * date and time, message and location stacked top to bottom. MonitorDetailFailureItem wraps this
 * content in a Card and makes the whole card clickable through MonitorDetailFailureItemOnClick,
 * which calls back with this row's failure.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.AppBodyText
import com.newrelic.core.ui.text.AppText
import app.synthetic.SyntheticFailure

/**
 * An extension on ColumnScope because the Card content lambda runs in a ColumnScope, so the
 * spacers and the inner Column stack vertically inside the card.
 */
@Composable
internal fun ColumnScope.MonitorDetailFailureItemContent(failure: SyntheticFailure) {
    // The 6dp spacers above and below add to the 8dp vertical padding on the first and last texts,
    // so the text sits 14dp from the card's top and bottom edges.
    Spacer(Modifier.height(6.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {
        AppText(
            text = failure.dateTime,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppBodyText(text = failure.message)
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = failure.location,
            modifier = Modifier.padding(vertical = 8.dp)
        )
    }
    Spacer(Modifier.height(6.dp))
}

@Composable
internal fun MonitorDetailFailureItem(
    modifier: Modifier = Modifier,
    failure: SyntheticFailure,
    onClick: (SyntheticFailure) -> Unit,
) {
    // The whole row is clickable and hands back this row's failure.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = MonitorDetailFailureItemOnClick(onClick, failure)),
        shape = RectangleShape,
        colors = CardDefaults.cardColors(MaterialTheme.colorScheme.surface),
        content = { MonitorDetailFailureItemContent(failure = failure) }
    )
}
