/*
 * Shows a small label above a single-choice segmented row that has one segment per filter item,
 * and hands a tap on any segment to the caller's callback. The row never changes selection by
 * itself. Which segment looks selected comes only from each item's isSelected, so a tap shows only
 * once the caller recomposes with an updated list.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import com.newrelic.core.nrql.domain.FilterItem

/**
 * The modifier argument is applied only to the segmented row; the surrounding column and the label
 * use fresh modifiers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AccountScopeButton(modifier: Modifier, list: List<FilterItem>, function: (FilterItem) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            modifier = Modifier.padding(vertical = 2.dp, horizontal = 16.dp),
            text = stringResource(R.string.account_scope),
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Light)
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The content lambda runs in SingleChoiceSegmentedButtonRowScope, which is why the segment
        // builder is written as an extension on that scope.
        SingleChoiceSegmentedButtonRow(
            modifier = modifier ,
            content = {
                AccountScopeButtonContent(list = list, onClick = function)
            }
        )
    }

}

/**
 * One segment per item, in list order; the selected segment is the item whose isSelected is set.
 * A tap hands the tapped item to [onClick].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SingleChoiceSegmentedButtonRowScope.AccountScopeButtonContent(list: List<FilterItem>, onClick: (FilterItem) -> Unit) {
    // itemShape picks corners from position and count: with three items, index 0 gets rounded
    // leading corners, index 2 rounded trailing corners and index 1 square ones. An empty list
    // draws no segments.
    list.forEachIndexed { index, item ->
        SegmentedButton(
            selected = item.isSelected,
            onClick = { onClick(item) },
            shape = SegmentedButtonDefaults.itemShape(index = index, count = list.size),
        ) {
            Text(text = item.label)
        }
    }
}
