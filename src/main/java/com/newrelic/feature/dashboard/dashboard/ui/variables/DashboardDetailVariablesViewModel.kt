/*
 * Holds the editing state for a dashboard's variables: the options and current picks are parsed
 * from a raw dashboard JSON argument and pushed to a shared selection holder, then shown through
 * one Compose state object. Clicking a variable opens either a text input dialog (STRING) or a
 * list dialog (ENUM, NRQL) by copying the state with a new dialog sub-state. Clicks inside a
 * dialog and its finish callbacks copy the state again with new selections or values. dismiss
 * writes the edited values back to the selection holder and, keyed by variable name, to the
 * variable data store. Methods that read the state cast it to DashboardUiState and do nothing when
 * it holds anything else.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParser
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity.Variable
import com.newrelic.domain.dashboard.usecase.NrqlVariableOptionsLoader
import com.newrelic.domain.entity.cache.EntityCache
import app.galvedor.filter3.MapStateHolder
import app.variable.VariableDataStore
import entity.templates.WidgetTemplateLoader
import json.DashboardJsonParser
import singleton.DashboardUiState
import singleton.InputDialogState
import singleton.ListInputState
import singleton.VariableItem
import kotlinx.coroutines.launch

/**
 * The selection holder is shared state: its filterMap holds every option per variable and its
 * filterValue holds the picked values, and several methods here read one or both.
 */
class DashboardDetailVariablesViewModel(
    state: SavedStateHandle,
    private val app: Application,
    private val entityCache: EntityCache,
    private val variableRepository: WidgetTemplateLoader ,
    private val variableSelectionStore: MapStateHolder,
    private val variableDataStore: VariableDataStore,
    private val dashboardVariablesUseCase: NrqlVariableOptionsLoader
) : AndroidViewModel(app) {


    init {
        // A missing guid argument makes checkNotNull throw, so the view model cannot be built
        // without it.
        val guid: String = checkNotNull(state["guid_arg"])
        val values: String? = state["rawDashboardJson"]
        // A null or empty JSON argument skips all loading, and the holder keeps whatever values it
        // already had.
        if (values?.isNotEmpty() == true) {
            try {
                val json = JsonParser.parseString(values)
                val jsonObject = json.asJsonObject
                val parsedValues = DashboardJsonParser.parse(jsonObject)
                // Options go in first, because updateSelection later rebuilds each list dialog
                // from filterMap.
                variableSelectionStore.filterMap.value = parsedValues.values
                variableSelectionStore.setFilterValue(parsedValues.filters)

                viewModelScope.launch {
                    try {
                        // The use case receives the parsed option map before the state is rebuilt
                        // from the holder's picked values.
                        dashboardVariablesUseCase(parsedValues.values)
                        val filterVal = variableSelectionStore.filterValue
                        // The state is replaced with a fresh DashboardUiState holding the loaded
                        // picks and the same four callbacks that the lazy initial value uses.
                        uiState.value =
                            DashboardUiState(
                                variables = filterVal as Map<Variable, List<Any?>>,
                                onItemClick = ::onListItemClick,
                                onInputDialogFinished = ::textInputDialogFinished,
                                onListInputDialogFinish = ::listInputDialogFinished,
                                onListInputItemClick = ::listInputDialogItemClick
                            )
                        // The data store gets the same picks keyed by variable name, with values
                        // turned into strings and nulls dropped.
                        val newMap = filterVal.toNameKeyedMap()
                        variableDataStore.variableValues.value = newMap
                    } catch (_: Exception) {
                        // Loading failures leave the state unchanged
                    }
                }

            } catch (e: Exception) {
                // A failure while parsing or storing the JSON is only logged, and the loading
                // coroutine is not started.
                NRLogger.logError(TAG, e)
            }
        }


    }

    private val uiStateLazy = lazy {
        // neverEqualPolicy makes every assignment notify observers, even when the new
        // DashboardUiState equals the old one.
        mutableStateOf<Any?>(

            DashboardUiState(
                variables = variableSelectionStore.filterValue as Map<Variable, List<Any?>>,
                onItemClick = ::onListItemClick,
                onInputDialogFinished = ::textInputDialogFinished,
                onListInputDialogFinish = ::listInputDialogFinished,
                onListInputItemClick = ::listInputDialogItemClick
            ),
            policy = neverEqualPolicy()
        )
    }

    val selectionState = mutableStateOf(null)

    /**
     * Save: the picked values go to the variables' state holder (the classic dashboard re-queries
     * on them) and, by name, to the data store (the new dashboard re-queries on it).
     */
    fun dismiss() {
        // Nothing is saved unless a DashboardUiState is in place.
        val variables = (uiState.value as? DashboardUiState)?.variables ?: return
        variableSelectionStore.setFilterValue(variables)
        // Example: {Variable(name="env") -> ["prod", null]} becomes {"env" -> ["prod"]}.
        variableDataStore.variableValues.value = variables.toNameKeyedMap()
    }
    /**
     * The state is created on first access from the holder's current picked values.
     */
    val uiState: MutableState<Any?> by uiStateLazy

    fun onListItemClick(item: VariableItem) {
        val variable = item.variable
        // The type string picks the dialog: STRING opens a text input, ENUM and NRQL open a list,
        // and anything else is logged and reported with a toast.
        when (variable.type) {
            "STRING" -> {
                // Make a dialog for communication between action and different dialogs showing for the different variables.
                val variableName = variable.name
                // Only the first chosen value is edited, and an empty list gives the dialog an
                // empty string.
                val itemToEdit: Any? = item.values.firstOrNull()
                val stateValue = uiState.value
                if(stateValue is DashboardUiState){
                    uiState.value= stateValue.copy(
                        inputDialogState = InputDialogState(
                            variableName,
                            true,
                            itemToEdit ?: ""
                        ))
                }

            }

            "ENUM", "NRQL" -> {
                // Going through toString and then toBoolean turns any value other than a
                // case-insensitive "true", including null, into false.
                updateSelection(variable.name, variable.isMultiSelection.toString().toBoolean())
            }

            else -> {
                NRLogger.logError(TAG, IllegalArgumentException(variable.type))
                Toast.makeText(app, "Unknown variable type", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun updateSelection(
        variableName: String,
        isMultiSelection: Boolean
    ) {
        // Maps each option to whether it is picked, and keys keep insertion order with the options
        // first.
        val map: MutableMap<Any, Boolean> = mutableMapOf()

        @Suppress("UNCHECKED_CAST")
        val filterMap = variableSelectionStore.filterMap.value as Map<Variable, List<Any?>>
        // Variables are matched by name, and only the first match is used, both here and for the
        // picked values below.
        val optionsFromMap = filterMap.filter { (key, _) ->
            key.name == variableName
        }
        optionsFromMap.entries.firstOrNull()?.value?.forEach {
            map[it ?: return@forEach] = false
        }
        val selected =
            (variableSelectionStore.filterValue as Map<Variable, List<Any?>>)
                .filter { (key, _) ->
                    key.name == variableName
                }
        // Picked values are marked true, and a picked value that is not among the options is added
        // as a new true key.
        selected.entries.firstOrNull()?.value?.forEach {
            map[it ?: return@forEach] = true
        }


        if (isMultiSelection) {
            // A picked "*" marks every option as picked.
            if (map["*"] == true) {
                for (i in map) {
                    map[i.key]=true
                }
            }

            if (isMultiSelection) {
                // Example: options ["*", "a", "b"] with picks ["a", "b"] give {*=false, a=true,
                // b=true}; every key other than "*" is true, so "*" becomes true. With only "*" in
                // the map, the non-empty check leaves it unchanged.
                if(map.containsKey("*")){
                    val isAllSelected = map.filter { it.key != "*" }.values.all { it }
                    if (isAllSelected && map.filter { it.key != "*" }.isNotEmpty()) {
                        map["*"] = true
                    }
                }
            }

        }
        val stateValue = uiState.value
        if(stateValue is DashboardUiState){
            // Opening the list dialog copies the state with a visible ListInputState, and the
            // variables themselves stay untouched until the dialog finishes.
            uiState.value = stateValue.copy(listInputState = ListInputState(
                true,
                variableName,
                map,
                isMultiSelection
            ))
        }

    }

    fun listInputDialogItemClick(name: String, value: Any, isMultiSelectEnabled: Boolean) {
        // Clicking "*" in a multi-selection list flips every option, "*" included, to the opposite
        // of the current "*" value; a missing "*" entry counts as false.
        if (isMultiSelectEnabled && value == "*") {
            (uiState.value as? DashboardUiState)?.let { stateValue ->
                val selection = stateValue.listInputState?.selections?.let {
                    it.filter {
                        it.key == "*"
                    }.entries.firstOrNull()?.value ?: false
                } ?: false

                uiState.value = stateValue.copy(
                    listInputState = stateValue.listInputState?.copy(
                        selections = stateValue.listInputState?.selections?.map {
                            it.key to !selection
                        }?.toMap() ?: emptyMap()
                    )
                )
            }
        } else {
            (uiState.value as? DashboardUiState)?.let { stateValue ->
                var selections = stateValue.listInputState?.selections?.map {
                    // Multi-selection toggles the clicked option, and single selection makes it
                    // the only true entry.
                    if (isMultiSelectEnabled) {
                        if (it.key == value) {
                            it.key to !it.value
                        } else {
                            it.key to it.value
                        }
                    } else {
                        if (it.key == value) {
                            it.key to true
                        } else {
                            it.key to false
                        }
                    }
                }?.toMap() ?: emptyMap()
                // Whether "*" is kept in sync depends on the variable's own isMultiSelection flag
                // in filterMap, found by name, not on the isMultiSelectEnabled argument.
                val filterValueVariableNames =
                    (variableSelectionStore.filterMap.value as Map<Variable, List<Any?>>).filterKeys {
                        it.name == name
                    }
                val multiselect =
                    filterValueVariableNames.entries.firstOrNull()?.key?.isMultiSelection == true

                // Keep the "*" option in sync with the other options of a multi-selection variable
                if (multiselect) {
                    selections = selections.toMutableMap().apply {
                        // Example: clicking "b" in {*=true, a=true, b=true} gives b=false, so "*"
                        // is set to false. The "*" entry is put even if the options had none.
                        if (selections.filter { it.key != "*" }.values.contains(false)) {
                            put("*", false)
                        } else {
                            put("*", true)
                        }
                    }
                }
                // Only the dialog's selections change here, and the variables map is updated in
                // listInputDialogFinished.
                uiState.value = stateValue.copy(
                    listInputState = stateValue.listInputState?.copy(selections = selections)
                )
            }
        }
    }


    fun listInputDialogFinished(
        name: String,
        newSelections: List<Any>?,
        isMultiSelectEnabled: Boolean
    ) {
        (uiState.value as? DashboardUiState)?.let { stateValue ->
            val realSelections = newSelections?.filter {
                // "*" is compared by its string form and is never stored as a value.
                it.toString() != "*"
            } ?: emptyList()
            uiState.value = stateValue.copy(
                listInputState = stateValue.listInputState?.copy(isVisible = false),
                variables = run {
                    // The new list replaces the chosen items only for the named variable and only
                    // when isMultiSelectEnabled is true; otherwise every variable keeps its items
                    // and the dialog just closes.
                    stateValue.variables.mapValues { (variable, chosenItems) ->
                        if (isMultiSelectEnabled && variable.name == name) {
                            realSelections
                        } else {
                            chosenItems
                        }
                    }.toMap()
                },
            )
        }

    }

    fun textInputDialogFinished(variableName: String, newValue: Any) {
        (uiState.value as? DashboardUiState)?.let { stateValue ->
            uiState.value = stateValue.copy(variables = run {
                // Each variable with the given name gets a one-element list holding the new value,
                // and the text dialog is reset to hidden with no name or value.
                stateValue.variables.mapValues { (variable, chosenItems) ->
                    if (variable.name == variableName) {
                        listOf(newValue)
                    } else {
                        chosenItems
                    }
                }.toMap()
            }, inputDialogState = InputDialogState(null, false, null)
            )

        }

    }

    companion object {

        /**
         * If two variables share a name, mapKeys keeps the values of the later one.
         */
        fun Map<Variable, List<Any?>>.toNameKeyedMap() =
            this.mapKeys {
                it.key.name
            }.mapValues {
                // Example: ["a", null, 3] becomes ["a", "3"].
                it.value.mapNotNull { it?.toString() }
            }

    }
}
