/*
 * Shows a dashboard's variables as a list of rows, each giving the variable's name and its current
 * values, with Cancel and Save buttons below. Route reads the view model's UI state and selected
 * variable name, and hands them to Screen, which draws the list and whichever input dialog the
 * state marks visible. A row click goes to the state's onItemClick. Dialog results go back through
 * the state's callbacks. While a selection is set, rows stop reacting to clicks.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import singleton.DashboardUiState
import singleton.VariableItem
import com.newrelic.core.ui.NrBackground as AppBackground
import com.newrelic.rpm.R
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.TAG
import com.newrelic.data.dashboard.query.DetailedDashboardQuery

object DashboardDetailVariablesScreen {

    /**
     * Reads both state values on each recomposition. Save first calls viewModel.dismiss() and then
     * onBack, while Cancel only calls onBack and skips dismiss.
     */
    @Composable
    fun Route(
        onBack: () -> Unit,
        viewModel: DashboardDetailVariablesViewModel = hiltViewModel(),
    ) {
        val uiState = viewModel.uiState.value
        val selectedValue = viewModel.selectionState.value

        Screen(uiState, selectedValue, {
            viewModel.dismiss()
            onBack()
        }) {
            onBack()
        }
    }

    /**
     * Draws the variable list and the button row; the click handlers come from the caller.
     */
    @Composable
    fun ScreenContent(
        screen: DashboardUiState,
        selection: String?,
        onSave: () -> Unit,
        onCancel: () -> Unit,
    ) {
        // Rebuilt on every recomposition, one VariableItem per entry of screen.variables, in map
        // order.
        val variableListItems = mutableListOf<VariableItem>()

        screen.variables.forEach { (variable, values) ->
            val isSelected = selection != null && variable.name == selection
            // isSelected is true only for the variable whose name equals the selection; a null
            // selection marks none.
            variableListItems.add(VariableItem(variable, values, isSelected))
        }

        Column(
            modifier =
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.weight(.85f).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Recomputed here instead of read from item.isSelected; both use the same name
                // comparison, apart from the null check.
                variableListItems.forEachIndexed { index, item ->
                    val isVariableActive = item.variable.name == selection
                    // Corner sizes are percentages: the first item rounds its top, the last one its bottom.
                    val shape: Shape =
                        when (index) {
                            0 -> RoundedCornerShape(25, 25, 0, 0)
                            // A single item matches the first branch, so it rounds only its top;
                            // with three items, index 1 stays square.
                            variableListItems.size - 1 -> RoundedCornerShape(0, 0, 25, 25)
                            else -> RoundedCornerShape(0.dp)
                        }
                    // Clicks pass through only while nothing is selected, so the selection locks
                    // the list until it clears.
                    ListItem(
                        modifier =
                            Modifier.clip(shape)
                                .background(MaterialTheme.colorScheme.surfaceVariant),
                        item = item,
                        onClick = screen.onItemClick,
                        enabled = selection == null,
                        selected = isVariableActive,
                    )

                    // n items get n - 1 dividers, one between each pair and none after the last.
                    if (index != variableListItems.size - 1) {
                        Divider()
                    }
                }
            }
            Row(
                modifier =
                    Modifier
                        .weight(.15f)
                        .padding(16.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Button(
                    onClick = onCancel,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.outline),
                ) {
                    Text(stringResource(R.string.cancel))
                }

                Button(onClick = onSave) {
                    Text(stringResource(R.string.save))
                }
            }
        }
    }

    /**
     * Takes an untyped state; anything other than DashboardUiState draws only the background, with
     * no list and no dialogs.
     */
    @Composable
    fun Screen(
        screen: Any?,
        selection: String?,
        onSave: () -> Unit,
        onCancel: () -> Unit,
    ) {
        AppBackground {
            if (screen is DashboardUiState) {
                // Dialogs are declared after the list so they compose on top of it.
                ScreenContent(screen, selection, onSave, onCancel)
                // The open dialog, over the list: a STRING variable's text, an ENUM or NRQL
                // variable's options (a confirmed pick replaces the variable's values).
                val textInput = screen.inputDialogState
                // The null check on title smart-casts it to a non-null String for the dialog; a
                // visible state without a title shows nothing.
                if (textInput?.title != null && textInput.visible) {
                    // The first argument is ignored. A null result is sent as an empty string, so
                    // the callback always gets a value.
                    TextInputDialog(textInput.title, textInput.value) { _, value ->
                        screen.onInputDialogFinished(textInput.title, value ?: "")
                    }
                }
                val listInput = screen.listInputState
                if (listInput != null && listInput.isVisible) {
                    // Item clicks pass along the dialog's multiSelect flag, so the state can tell
                    // whether a pick adds to the selection or replaces it.
                    ListInputDialog(
                        listInput.title, listInput.selections, listInput.multiSelect,
                        { screen.onListInputItemClick(listInput.title, it, listInput.multiSelect) },
                    ) { confirmed, selected ->
                        @Suppress("UNCHECKED_CAST")
                        screen.onListInputDialogFinish(listInput.title, selected as List<Any>?, confirmed == true)
                    }
                }
            }
        }
    }

    /**
     * Renders one variable as a card with name and values side by side, each taking half the
     * width.
     */
    @Composable
    fun ListItem(
        modifier: Modifier,
        item: VariableItem,
        onClick: (VariableItem) -> Unit,
        enabled: Boolean,
        selected: Boolean,
    ) {
        val cardElevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp, pressedElevation = 4.dp)

        Card(
            modifier =
                modifier.fillMaxWidth().clickable {
                    // The card stays clickable even when disabled; the click just does nothing.
                    if (enabled) {
                        onClick(item)
                    }
                },
            shape = RoundedCornerShape(1.dp),
            colors = CardDefaults.cardColors(),
            elevation = cardElevation,
        ) {
            // The variable's name and its picked values, each on one line.
            Row(
                modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(item.variable.name, modifier = Modifier.padding(start = 8.dp, end = 4.dp).weight(1f), maxLines = 1)
                // Values join with ", " (for example "a, b"); maxLines = 1 keeps long lists on one
                // line.
                Text(item.values.joinToString(", "), modifier = Modifier.padding(start = 8.dp, end = 4.dp).weight(1f), maxLines = 1)
            }
        }
    }

    /**
     * Edits a value as text. Confirm, Cancel, label and field come from helpers that each return a
     * composable lambda, which is then invoked.
     */
    @Composable
    fun TextInputDialog(
        title: String,
        value: Any?,
        onConfirm: (Any?, Any?) -> Unit,
    ) {
        // Starts from value.toString(). remember has no key, so a new value passed while the
        // dialog stays composed does not reset the text.
        val userInput = remember { mutableStateOf(value.toString()) }
        val textStyle = MaterialTheme.typography.headlineSmall
        // Font size starts from headlineSmall and is handed to the label helper as mutable state.
        val fontSize = remember { mutableStateOf(textStyle.fontSize) }

        // Tapping outside resends the original value through onConfirm, so the caller gets the
        // unchanged value.
        AlertDialog(
            onDismissRequest = { onConfirm(value, value) },
            confirmButton = {
                TextInputConfirmButton(onConfirm, userInput)()
            },
            dismissButton = {
                TextInputCancelButton(onConfirm, value)()
            },
            title = {
                TextInputLabel(title, textStyle, fontSize)()
            },
            text = {
                TextInputField(userInput)()
            },
        )
    }

    /**
     * Shows an option list for picking values, filling the whole screen rather than opening as an
     * alert dialog.
     */
    @Composable
    fun ListInputDialog(
        title: String,
        values: Map<*, *>,
        multiSelect: Boolean,
        onSelect: (Any) -> Unit,
        onConfirm: (Any?, Any?) -> Unit,
    ) {
        LogInstrumentation.d(TAG, "valuesArg: $values")

        Surface(modifier = Modifier.fillMaxSize()) {
            // The map is read as options keyed to Boolean flags; a value of any other type would
            // fail only when it is used.
            @Suppress("UNCHECKED_CAST")
            ListInputDialogContent(title, onConfirm, values as Map<Any, Boolean>, onSelect, multiSelect)()
        }
    }
}
