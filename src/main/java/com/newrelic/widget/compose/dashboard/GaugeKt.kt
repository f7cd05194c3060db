/*
 * Draws a gauge as a column with the value and limit on one row, the label beneath, and a canvas
 * whose drawing is delegated to GaugeDrawLambda. The percentage from getBluePercentage selects one
 * of four two-entry arrays of position and color pairs. That array, the data and the percentage
 * are all handed to the draw lambda.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.newrelic.widget.ui.view.chart.gauge.GaugeView.Data

import kotlin.Pair

import theme2.ColorTokens
import theme2.ColorSchemeHolder

@Composable
fun renderGauge(data: Data) {
    val limit: String = data.limit.toString()
    val value: String = data.value.toString()

    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){
        Row(horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Only the value text has 16dp horizontal padding, so the limit starts 16dp after the
            // value. The limit is also drawn in the inverse-surface token rather than the scheme's
            // onSurface.
            Text(
                text = value,
                style = MaterialTheme.typography.displayMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
            )

            Text(
               text = limit,
                style = MaterialTheme.typography.displayMedium,
                color = ColorTokens.inverseSurface,
                fontWeight = FontWeight.Bold
            )
        }

        Text(
            text = data.label.toString(),
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        )

        val colorList: Array<Pair<Float, Color>>
        val greenPercentage: Float = data.getBluePercentage()

        // The exceeded limit is checked first, so it wins over the zero case. Both it and the
        // 90-plus case place success and scrim 0.1 on either side of the fraction, so 95 gives
        // 0.85 and 1.05.
        if (data.limitExceeded) {
            colorList = arrayOf(
                Pair(greenPercentage / 100 - 0.1f, ColorTokens.success),
                Pair(greenPercentage / 100 + 0.1f, ColorSchemeHolder.lightColorScheme.scrim),
            )
        }
        else if (greenPercentage == 0f) {
            colorList = arrayOf(
                Pair(0.0f, ColorTokens.inverseSurface),
                Pair(0.0f, ColorTokens.inverseSurface),
            )

        }
        else if (greenPercentage >= 90) {
            colorList = arrayOf(
                Pair(greenPercentage / 100 - 0.1f, ColorTokens.success),
                Pair(greenPercentage / 100 + 0.1f, ColorSchemeHolder.lightColorScheme.scrim),
            )
        }
        else {
            // Below 90, both pairs share one position, so 40 gives 0.4 for success and 0.4 for
            // inverse surface.
            colorList = arrayOf(
                Pair(greenPercentage / 100, ColorTokens.success),
                Pair(greenPercentage / 100, ColorTokens.inverseSurface),
            )
        }

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
            ) {
                // GaugeDrawLambda returns a function over the canvas DrawScope, which is applied
                // here to this. The canvas fills the column inside its 24dp side and top padding
                // and 32dp bottom padding.
                GaugeDrawLambda(colorList, data, greenPercentage)(this)
            }
        }
    }
}
