/*
 * Backs a NRQL query editor: it holds the text field value, passes each edit and its cursor offset
 * to a QueryEvaluator, and turns the evaluator's suggestion and error callbacks into UiState
 * snapshots. The listener methods cache the latest suggestions and error range in fields so each
 * new state can repeat them. Tapping a suggestion splices it into the text at the selection or the
 * current token, re-emits state and evaluates again. Clearing the view model detaches the listener
 * before the evaluator is cleaned up.
 */
package com.newrelic.feature.editor

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.format.nrql.NrqlSyntaxHighlighter
import com.newrelic.data.query.api.QueryService
import com.newrelic.domain.nrql.api.QueryFetcherDAO
import com.newrelic.domain.nrql.api.QueryFetcherDAOImpl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import app.galvedor.range.ErrorRange
import tokens.tokenRangeAt

class NrqlEditorViewModel(
    val application: Application,
    val accountProvider: AccountProvider,
    queryService: QueryService,
    cdsService: CdsService,
    suggestionsAdapter: JsonAdapter<List<EvaluatorSuggestion>>,
    errorAdapter: JsonAdapter<List<EvaluatorSyntaxError>>,
    val moshi: Moshi
) : ViewModel(), NrqlEvaluatorListener {
    var initialQuery: String? = null
    var currentErrorRange: ErrorRange? = null
    var displayedFromLast = false
    /**
     * displayedFromLast is still false when this initializer runs, so the starting text is "SELECT
     * ".
     */
    var currentValue = TextFieldValue(if (displayedFromLast) "FROM " else "SELECT ")
    var currentSuggestions: List<EvaluatorSuggestion> = emptyList()

    /**
     * Built on first access from whatever currentValue holds then; neverEqualPolicy makes every
     * assignment notify observers even when the new Data equals the old one.
     */
    val uiState: MutableState<UiState> by lazy {
        mutableStateOf<UiState>(
            UiState.Data(
                value = currentValue,
                currentAccountId = accountProvider.getCurrentUserAndAccountId().accountId
            ), neverEqualPolicy()
        )
    }

    val queryFetcherDAO: QueryFetcherDAO = QueryFetcherDAOImpl(cdsService, queryService)

    var queryEvaluator: QueryEvaluator

    init {
        // The view model registers itself as the listener, so evaluator results come back through
        // updateAdapter and updateErrorRange.
        queryEvaluator = QueryEvaluator(queryFetcherDAO, application, accountProvider, viewModelScope, suggestionsAdapter, errorAdapter).also {
            it.listener = this
        }
    }

    fun initialQuery(value: String) {
        // Repeating the same initial query does nothing; a new one is evaluated with the cursor
        // placed after its last character.
        if (value != initialQuery) {
            initialQuery = value
            queryChanged(TextFieldValue(value, TextRange(value.length)))
        }
    }

    override fun onCleared() {
        // Detaching the listener first stops the evaluator from calling back into this view model
        // once it is cleared.
        queryEvaluator.listener = null
        queryEvaluator.cleanup()
        super.onCleared()
    }

    fun queryChanged(value: TextFieldValue) {
        // Only the stored value changes here; UiState is rebuilt when the evaluator calls back.
        currentValue = value
        viewModelScope.launch {
            queryEvaluator.evaluateQuery(value.text, value.selection.start)
        }
    }

    fun closeTapped() {
        // Keeps the cached suggestions and error range and only sets popupHidden.
        uiState.value = UiState.Data(
            value = currentValue,
            currentAccountId = accountProvider.getCurrentUserAndAccountId().accountId,
            errorRange = currentErrorRange,
            suggestions = currentSuggestions,
            popupHidden = true
        )
    }

    fun suggestionTapped(suggestion: EvaluatorSuggestion) {
        val suggestionValue = suggestion.value ?: ""
        val type = suggestion.meta
        var newString = ""
        var newCursorOffset = 0
        // If the selection lies outside the text, currentValue stays unchanged, yet state is still
        // re-emitted and the query evaluated below.
        if (currentValue.selection.start >= 0 && currentValue.selection.end <= currentValue.text.length) {
            if (currentValue.selection.start != currentValue.selection.end) {
                // A non-empty selection is replaced outright; e.g. "SELECT abc" with 7..10
                // selected and suggestion "count(" gives "SELECT count(" with the cursor at 13.
                newString = currentValue.text.replaceRange(
                    currentValue.selection.min,
                    currentValue.selection.max,
                    suggestionValue
                )
                newCursorOffset = currentValue.selection.min + suggestionValue.length
            } else {
                val range = currentValue.selection.end
                val selection = tokenRangeAt(range, currentValue.text)
                // An empty token range means nothing is replaced: the suggestion is inserted at
                // the cursor, with spacing adjusted by its type.
                if ((selection.start == range && selection.end == range) || (selection.start == selection.end)) {
                    val textBeforeCursor = currentValue.text.subSequence(0, range)
                    var currentInputString = suggestionValue
                    // Suggestions matching the string pattern get a leading space.
                    if (NrqlSyntaxHighlighter.stringRegex.find(suggestionValue) != null) {
                        currentInputString = " $currentInputString"
                    }
                    var awaitingAtom = false
                    if (textBeforeCursor.isNotEmpty()) {
                        val value = textBeforeCursor.getOrNull(textBeforeCursor.length - 1)
                        // A cursor right after an open paren means an argument is expected, which
                        // suppresses the trailing space for wildcard and attribute suggestions.
                        if (value != null && value == NrqlSyntaxHighlighter.openParenChar) {
                            awaitingAtom = true
                        }
                    }
                    if (suggestionValue == NrqlSyntaxHighlighter.wildcardTag) {
                        if(!awaitingAtom) {
                            currentInputString = "$currentInputString "
                        }
                    } else if (type == NrqlSyntaxHighlighter.typeTag || type == NrqlSyntaxHighlighter.operatorTag || type == NrqlSyntaxHighlighter.keywordTag) {
                        if (!currentInputString.endsWith(" ")) {
                            currentInputString = "$currentInputString "
                        }
                    } else if (type == NrqlSyntaxHighlighter.attributeTag && !awaitingAtom) {
                        if (!currentInputString.endsWith(" ")) {
                            currentInputString = "$currentInputString "
                        }
                    }
                    // E.g. "SELECT " with the cursor at 7 and attribute suggestion "duration"
                    // becomes "SELECT duration " with the cursor at 16.
                    newString = currentValue.text.replaceRange(range, range, currentInputString)
                    newCursorOffset = range + currentInputString.length
                } else {
                    // a suggestion ending in '(' also replaces a '(' that already follows the token
                    val c = suggestionValue.lastOrNull()
                    val openParenInArguments = currentValue.text.getOrNull(selection.end) == '('
                    // E.g. with token 7..10 in "SELECT cou(x)", suggestion "count(" replaces
                    // 7..11, giving "SELECT count(x)" with the cursor at 13.
                    if (c == '(' && openParenInArguments) {
                        newString = currentValue.text.replaceRange(
                            selection.start,
                            selection.end + 1,
                            suggestionValue
                        )
                    } else {
                        newString = currentValue.text.replaceRange(
                            selection.start,
                            selection.end,
                            suggestionValue
                        )
                    }
                    newCursorOffset = selection.start + suggestionValue.length
                }
            }
            currentValue = TextFieldValue(
                text = newString,
                selection = TextRange(newCursorOffset)
            )
        }
        // This state carries no suggestions or error range and leaves the popup visible, until the
        // listener callbacks deliver new ones after queryChanged runs.
        uiState.value =
            UiState.Data(currentValue, accountProvider.getCurrentUserAndAccountId().accountId)
        queryChanged(currentValue)
    }


    override fun updateAdapter(suggestions: List<EvaluatorSuggestion>?, metadata: Map<String, Any?>) {
        // A null list is stored as empty; the cached error range is carried over so a suggestion
        // update keeps the error highlight.
        currentSuggestions = suggestions ?: emptyList()
        uiState.value = UiState.Data(
            value = currentValue,
            currentAccountId = accountProvider.getCurrentUserAndAccountId().accountId,
            suggestions = currentSuggestions,
            errorRange = currentErrorRange,
            popupHidden = false
        )
    }

    override fun updateErrorRange(errorRange: ErrorRange?) {
        // Mirrors updateAdapter: the cached suggestions are carried over, and both callbacks
        // reopen the popup.
        currentErrorRange = errorRange
        uiState.value = UiState.Data(
            value = currentValue,
            currentAccountId = accountProvider.getCurrentUserAndAccountId().accountId,
            suggestions = currentSuggestions,
            errorRange = currentErrorRange,
            popupHidden = false
        )
    }

    /**
     * Each emission is a full Data snapshot that replaces the whole screen state.
     */
    interface UiState {
        data class Data(
            val value: TextFieldValue,
            val currentAccountId: Long,
            val suggestions: List<EvaluatorSuggestion> = emptyList(),
            val errorRange: ErrorRange? = null,
            val popupHidden: Boolean = false
        ) : UiState
    }
}
