/*
 * Compose screens for building a query filter: picking an attribute from a searchable list,
 * picking values in a way set by the filter's operator, and showing filters as chips in a row with
 * a count badge. Callers pass in the filter and candidate lists, and choices come back only
 * through callbacks such as onSelect, onDone, onClose and onRemove. ValuesSelectionList asks
 * NrqlFilter.valueSelectionModeFor for the mode, then shows RadioButtonValueList,
 * MultiSelectValueList or SearchForValues. Working copies of lists and check states are kept in
 * remember or rememberSaveable, so toggles stay local until a callback reports them.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedFilterChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilter.ValueSelectionMode
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.navigation.nrTopAppBar
import app.icons.Icons2 as AppIcons

/**
 * Full-screen attribute picker drawn above its siblings with zIndex 2. A tap on a row reports that
 * item and then closes the picker. Rows appear only while the filter has no attribute key.
 */
@Composable
fun AttributesList(
    modifier: Modifier,
    filter: NrqlFilter,
    list: List<FilterItem>,
    onSelect: (FilterItem) -> Unit,
    onClose: () ->Unit,
) {
    // remember has no key, so a new list argument does not replace the visible rows until the next
    // query change filters again.
    val currentAttributes = remember {
        mutableStateOf(list)
    }
    Column(
        Modifier
            .fillMaxSize()
            .zIndex(2f)){
        nrSearchTopAppBar(
            hint = "Search for an attribute",
            onQueryChange={ input ->
                currentAttributes.value = if(input.isNotEmpty()){
                    list.filter {
                        it.label.contains(input, true)
                    }
                }else{
                    list
                }
            },
            icon = AppIcons.Close,
            iconDescription = "close",
            onTrailing = { onClose() },
        )

        LazyColumn(
            modifier = modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp)
        ) {

            // If the filter already has a non-empty attribute key, this branch and the
            // empty-result message are both skipped, so the list draws nothing.
            if (currentAttributes.value.isNotEmpty() && filter.attribute?.key.isNullOrEmpty()) {
                // Row keys are the item hash codes, so each item in the list must hash to a
                // different value.
                items(currentAttributes.value,
                    key = {
                            item -> item.hashCode()
                    }) { item ->
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(vertical=10.dp)
                            .fillMaxWidth()
                            .clickable {
                                // An item with an empty label is reported as a copy labelled
                                // "empty", so the caller never receives a blank attribute label.
                                onSelect(
                                    if (item.label.isNotEmpty()) item
                                    else {
                                        item.copy(label = "empty")
                                    }
                                )
                                // onClose runs after onSelect, so the caller has the chosen item
                                // before the picker is closed.
                                onClose()
                            }
                    ) {
                        nrBodyText(
                            text = item.label.nrFormat(),
                            fontSize = 12.sp
                        )
                        nrBodySubText(
                            text = item.type.nrFormat(),
                        )
                    }
                    nrContentDivider()
                }
            }
            // While the filter has no key and no attribute matches, this message is the only
            // row, because the attribute rows above are skipped.
            if (currentAttributes.value.isEmpty() && filter.attribute?.key.isNullOrEmpty()) {
                item {
                    nrBodyText(
                        text = "No attributes match your search",
                        modifier = Modifier
                            .padding(horizontal = 5.dp, vertical = 5.dp),
                        color = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}

/**
 * Wraps nrFilterRow in a card with a 1 dp corner and 2 dp elevation. All five callbacks and the
 * filter are passed through unchanged.
 */
@Composable
fun FilterBuilder(
    modifier: Modifier,
    filter: NrqlFilter,
    onAttributeClick: () -> Unit,
    onOperatorClick: () -> Unit,
    onValueClick: () -> Unit,
    onValueChange: () -> Unit,
    onFilterSelected: (NrqlFilter) -> Unit,
){
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(1.dp)),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp),
    ) {
        // The same modifier given to the card is also given to the row inside it.
        nrFilterRow(
            modifier
            ,
            onOperatorClick = onOperatorClick,
            onValueChange = onValueChange,
            filter = filter,
            onAttributeClick = onAttributeClick,
            onFilterSelected = onFilterSelected,
            onValueClick =onValueClick
        )
    }
}

/**
 * Checkbox list for operators that allow several values. Toggles change only a local copy of the
 * list. Nothing reaches onSelect until DONE is pressed.
 */
@Composable
fun MultiSelectValueList(
    modifier: Modifier,
    state: ScrollState,
    filter: NrqlFilter,
    list: List<FilterItem>,
    onSelect: (FilterItem) -> Unit,
    onDone: () -> Unit
) {

    // Working copy whose isSelected flags change as boxes are toggled. It starts from the list
    // passed on first composition.
    val currentValueSelect = remember{
        mutableStateOf(list)
    }

    Column(
        modifier = Modifier
            .scrollable(state, Orientation.Vertical)
            .fillMaxSize(1f)
            .background(MaterialTheme.colorScheme.background)
            .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The empty message takes the same weighted space as the list, so the DONE row below stays
        // at the bottom.
        if (list.isEmpty()) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(2f)
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
            ) {
                Text(
                    text = "No values to display",
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }else{
            LazyColumn(
                modifier = Modifier
                    .weight(2f)
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
            ) {
                // Rows are keyed by hash code, so toggling an item to a changed copy can also
                // change that row's key.
                items( currentValueSelect.value,
                    key = {
                        item -> item.hashCode()
                    }
                ) { item ->

                    val checkedState = rememberSaveable { mutableStateOf(item.isSelected) }

                    // A toggle updates both the row's own check state and the matching entry in
                    // the working copy. The entry is found by equality with the item this row was
                    // built from.
                    nrCheckboxWithText(
                        checked = checkedState.value,
                        label = item.label.ifEmpty { "empty" },
                        labelStyle = TextStyle(fontSize = 15.sp, color = MaterialTheme.colorScheme.onBackground),
                        onCheckedChange = { check ->
                            checkedState.value = check
                            val updatedValues = currentValueSelect.value.map { it1 ->
                                if(it1 == item) it1.copy(isSelected = check) else it1
                            }
                            currentValueSelect.value = updatedValues
                        },
                    )
                }
            }

        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(2.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            // Every item is passed to onSelect, checked or not, in list order. Unchecked ones
            // arrive with isSelected false, so the caller must read the flag. onDone follows.
            TextButton(
                onClick = {
                    // Selections are only reported once the user confirms
                    currentValueSelect.value.forEach { onSelect(it) }
                    onDone()
                },
            ) {
                Text(text = "DONE")
            }
        }
    }
}

/**
 * Chip for one filter that is always drawn as selected, in primary colours. A tap on the label
 * text calls onSelect. A tap on the rest of the chip removes the filter, but only when removable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrqlFilterChip(
    modifier: Modifier,
    filter: NrqlFilter,
    onSelect: ((NrqlFilter) -> Unit)?,
    removable: Boolean,
    onRemove: (NrqlFilter) -> Unit,
) {

    // When the chip is not removable this stays null, and the chip's onClick becomes a no-op.
    val onClickIfRemovable: ((NrqlFilter) -> Unit)? = if (removable) {
        { onRemove(filter) }
    } else {
        null
    }


    // The label text comes from NrqlFilterItemViewData(filter).displayString().
    ElevatedFilterChip(
        selected = true,
        onClick = remember(onClickIfRemovable) { { onClickIfRemovable?.invoke(filter) } },
        label = {
            Text(
                text = NrqlFilterItemViewData(filter).displayString(),
                modifier = Modifier.clickable { onSelect?.invoke(filter) },
            )
        },
        modifier = modifier,
        trailingIcon = {
            if (removable) {

                // The close icon only marks the chip as removable. The removal itself comes from
                // the chip's onClick.
                Icon(
                    imageVector = AppIcons.Close,
                    contentDescription = null,
                    modifier = Modifier.size(FilterChipDefaults.IconSize),
                )
            }
        },
        colors  = FilterChipDefaults.elevatedFilterChipColors(
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
            selectedTrailingIconColor = MaterialTheme.colorScheme.onPrimary

        )
    )
}

/**
 * Bar with a filter button showing a count badge, a vertical divider, and a sideways-scrolling row
 * of filter chips. Horizontal dividers sit above and below.
 */
@Composable
fun NrqlFilterChipRowWithFilterButton(
    modifier: Modifier,
    onClick: () -> Unit,
    list: List<NrqlFilter>,
    filter: NrqlFilter? = null,
    onFilterSelected: ((NrqlFilter) -> Unit)? = null,
    enabled: Boolean = true,
    count: Int? = null,
    onRemove: (NrqlFilter) -> Unit,
) {

    // Fallback when there is no list: an empty list plus a non-null filter shows that one filter
    // as a chip. An empty list with a null filter shows no chips.
    val filters = if (list.isEmpty() && filter != null) {
        listOf(filter)
    } else {
        list
    }

    // An explicit count wins over the chip count. With count null and three filters the badge
    // reads "3". With count 0 it reads "0" even if chips are shown.
    val countFilterPrimary = count ?: filters.size



    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Divider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.5f)
        )
        // IntrinsicSize.Min gives the row a definite height, so the vertical divider's
        // fillMaxHeight matches the tallest child.
        Row(
            modifier = Modifier
                .padding(top = 3.dp)
                .height(IntrinsicSize.Min),

            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,

        ) {
            // Only the badged filter icon triggers onClick. The 24 dp size applies after the
            // padding.
            BadgedBox(
                badge = {
                    Badge {
                        Text(text = countFilterPrimary.toString())
                    }
                },
                modifier = Modifier
                    .clickable(onClick = { onClick() })
                    .padding(start=8.dp, top=8.dp, end=12.dp, bottom=8.dp)
                    .size(24.dp)
            ) {
                Icon(
                    imageVector = AppIcons.Filter,
                    contentDescription = null,
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.5f)
            )
            // The caller's modifier is applied here, to the chip strip, not to the outer column.
            // The 46 dp height and horizontal scroll let any number of chips overflow sideways.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = modifier
                    .height(46.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp) .horizontalScroll(rememberScrollState())
                ) {

                // enabled decides whether each chip can be removed. onFilterSelected may be null,
                // in which case label taps do nothing.
                filters.forEach { filter ->
                    NrqlFilterChip(
                        modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                        filter = filter,
                        onSelect = onFilterSelected,
                        removable = enabled,
                        // Each chip removes its own filter
                        onRemove = { onRemove(filter) }
                    )
                }
            }
        }
        Divider(
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.5f)
        )
    }
}

/**
 * Single-choice list. Picking an entry reports it at once as a copy with the new isSelected value,
 * then closes. There is no confirm button.
 */
@Composable
fun RadioButtonValueList(
    modifier: Modifier,
    state: ScrollState,
    list: List<FilterItem>,
    onSelect: (FilterItem) -> Unit,
    onDone: () -> Unit
) {
    Column(
        modifier = Modifier
            .scrollable(state, Orientation.Vertical)
            .fillMaxSize(1f)
            .background(MaterialTheme.colorScheme.background)
            .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (list.isEmpty()) {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(2f)
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
            ) {
                Text(
                    text = "No values to display",
                    modifier = Modifier
                        .align(Alignment.Center),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else {
            // This branch uses the caller's modifier. The empty branch builds its own.
            LazyColumn(
                modifier = modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .scrollable(state, Orientation.Vertical)
                    .padding(horizontal = 2.dp),
            ) {
                // No keys are given, so each row's saved check state is tied to its position in
                // the list.
                items(list) { item ->

                    val checkedState = rememberSaveable {
                        mutableStateOf(item.isSelected)
                    }

                    // onSelect comes before onDone, so the caller has the chosen value before the
                    // list is dismissed.
                    radioButtonRow(
                        selected = checkedState.value,
                        label = item.label.ifEmpty { "empty" },
                        labelStyle = TextStyle(
                            fontSize = 15.sp,
                            color = MaterialTheme.colorScheme.onBackground
                        ),
                        onSelect = { state ->
                            checkedState.value = state

                            onSelect(item.copy(isSelected = state))
                            onDone()

                        }
                    )

                }
            }

        }

    }
}


/**
 * Value picker whose title and body depend on the mode derived from filter.operator. Every close
 * path, including the top bar's close icon, ends in onDone.
 */
@Composable
fun ValuesSelectionList(
    modifier: Modifier,
    filter: NrqlFilter,
    list: List<FilterItem>,
    onSelect: (FilterItem) -> Unit,
    onDone: () -> Unit
) {

    val state = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(MaterialTheme.colorScheme.background)
            .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {




        // SINGLE asks the plural resource for count 1. Every other mode, including EMPTY and
        // SEARCH, asks for count 2.
        val title = if (NrqlFilter.valueSelectionModeFor(filter.operator) == ValueSelectionMode.SINGLE) {
            pluralStringResource(id = R.plurals.select_value, count = 1)
        } else {
            pluralStringResource(id = R.plurals.select_value, count = 2)
        }

        nrTopAppBar(title = title, icon = AppIcons.Close, iconDescription = "close", onNavigate = { onDone() },)

        // Branches on the same mode used for the title.
        when (NrqlFilter.valueSelectionModeFor(filter.operator)) {
            ValueSelectionMode.SINGLE -> {
                // Only this branch gets a weight of 1, so the radio list fills the space left
                // under the top bar.
                RadioButtonValueList(
                    modifier = Modifier
                        .weight(1f),
                    state = state,
                    list = list,
                    onSelect = onSelect,
                    onDone = { onDone() }
                )
            }

            ValueSelectionMode.MULTI -> {
                MultiSelectValueList(
                    modifier = Modifier,
                    state = state,
                    filter = filter,
                    list = list,
                    onSelect = onSelect,
                    onDone = { onDone() }
                )
            }

            // Only the labels are passed to the search screen. A chosen value comes back as text
            // and becomes both label and key of a new item with isSelected true.
            ValueSelectionMode.SEARCH -> {

                val listTempData = list.map { it.label }

                // operator is asserted non-null here, so SEARCH mode needs a filter with an
                // operator set.
                SearchForValues(
                    modifier = Modifier,
                    operator = filter.operator!!,
                    serverValues = listTempData,
                    onClickLambda = { value ->
                        onSelect(FilterItem(isSelected = true, label = value.text, key = value.text))
                        onDone()
                    },
                    cancel = onDone
                )
            }

            // Shows only a message. Nothing is reported, and the top bar's close icon is the only
            // way out.
            ValueSelectionMode.EMPTY -> {
                Text(text = "No values are applied for this type of query", modifier = modifier.weight(1f))

            }

            else -> {}
        }
    }
}
