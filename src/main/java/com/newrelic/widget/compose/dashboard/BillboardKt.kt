/*
 * Lays out billboard values in a lazy grid and draws one value as a surface tinted by its
 * threshold color. renderBillboard picks the column count and which item builder fills the grid.
 * renderBillboardValue keeps six remembered state holders and passes them, along with the value,
 * to BillboardValueContent.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.newrelic.widget.ui.view.chart.billboard.BillboardView.Data.Value

@Composable
fun renderBillboard(data: List<Value>, displayExtendedAttributes: Boolean) {
    // The grid uses two columns by default and drops to one when there are 0, 1 or 2 values. With
    // 2 values they stack vertically, while 3 values fill two rows of 2 and 1.
    var columns = 2
    if (data.size < 3) columns = 1
    if (displayExtendedAttributes)
    {
        // Extended mode adds 8dp of padding around the grid, leaves user scrolling on, and takes
        // its items from BillboardAllItems.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            contentPadding = PaddingValues (8.dp) ,
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom) ,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            content = BillboardAllItems(data)
        )
    }
    else
    {
        // Compact mode has no content padding and turns user scrolling off, so nothing beyond the
        // visible area can be scrolled into view. Its items come from BillboardFirstFourItems.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom) ,
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            userScrollEnabled = false,
            content = BillboardFirstFourItems(data)
        )
    }
}

@Composable
fun renderBillboardValue(data: Value ) {
    val color = data.thresholdColor

    // A value counts as highlighted exactly when it carries a threshold color. The same null check
    // picks the background below, which is transparent when there is no color.
    val displayExtendedAttributes: Boolean = color != null
    // These six state holders are remembered across recompositions and handed to
    // BillboardValueContent. Sizes start at 1f and the drawable flags start false.
    val valueFontSize = remember { mutableStateOf(1f) }
    val headerFontSize = remember { mutableStateOf(1f) }
    val detailFontSize = remember { mutableStateOf(1f) }
    val valueDrawable = remember { mutableStateOf(false) }
    val headerDrawable = remember { mutableStateOf(false) }
    val detailDrawable = remember { mutableStateOf(false) }

    val modifier = Modifier.fillMaxWidth()
    val bgColor: Color = if (color != null) Color(color) else Color.Transparent

    // BillboardValueContent returns a composable lambda that is invoked at once inside the
    // Surface. The state holders are remembered without keys, so their values last for this call
    // site even when data changes.
    Surface(
        color = bgColor,
        modifier = modifier,
        content = {
            BillboardValueContent(
            value = data,
            modifier = Modifier,
            highlighted = displayExtendedAttributes,
            valueVisible = valueDrawable,
            valueTextScale = valueFontSize,
            percentVisible = headerDrawable,
            percentTextScale = headerFontSize,
            suffixVisible = detailDrawable,
            suffixTextScale = detailFontSize
            )()
        }
    )
}
