/*
 * Draws one column header of the log table as a lazy list item, showing headers[i] in
 * onSurfaceVariant text. Its width goes through LogStickyHeaderMeasure, which keeps the widest
 * width seen for index i in columnWidths and lays the header out at that width. Header 0 also gets
 * a transparent square where the rows draw their color dot.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

internal class LogStickyHeaderContent(
    private val columnWidths: SnapshotStateMap<Int, Int>,
    private val headers: List<String>,
) {
    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        i: Int,
    ) {
        // Remembered per index and map, so the measure object survives recomposition.
        val measure = remember(i, columnWidths) {
            LogStickyHeaderMeasure(
                columnWidths,
                i,
            )
        }
        // The horizontal padding sits inside the layout step, so the stored width includes 16dp of
        // padding as well as the text.
        Row(
            modifier = Modifier
                .width(
                    IntrinsicSize.Max,
                )
                .layout(
                    measure,
                )
                .padding(
                    horizontal = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This lines the text up with the rows' first cell. Here 8dp of row padding, the 12dp
            // square and a 4dp gap put the text 24dp in, matching the row's 8dp start padding,
            // 12dp dot and 4dp gap.
            if (i == 0) {
                // Transparent placeholder in place of the rows' color dot
                Surface(
                    modifier = Modifier
                        .padding(
                            end = 4.dp,
                        )
                        .size(12.dp)
                        .clip(
                            RoundedCornerShape(2.dp),
                        ),
                    color = Color.Transparent,
                    content = {},
                )
            }

            // Column header text
            Text(
                text = headers[i],
                modifier = Modifier.padding(
                    end = 8.dp,
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(modifier = Modifier)
        }
    }
}
