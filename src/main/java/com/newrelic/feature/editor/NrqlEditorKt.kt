/*
 * Shows an NRQL query text field above caller-supplied content, with a suggestions popup drawn
 * over that content. NrqlEditor reads the view model's UI state and sends edits, suggestion taps
 * and close taps back to the view model, while the keyboard's Go action passes the query text and
 * current account id to the caller's runQuery. NrqlEditorContent renders only the Data state and
 * keeps a local focus flag. That flag decides whether the popup appears and whether taps on the
 * content clear focus. Error highlighting comes from a visual transformation built from the
 * state's error range and the system dark theme setting.
 */
package com.newrelic.feature.editor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import tracking.Analytics
import app.analytics.AnalyticsEvents2.recordThroughAnalytics
import analytics.AnalyticsEvents
import app.galvedor.range.ErrorRangeTransformation
import com.newrelic.theme.NrTheme

@Composable
fun NrqlEditor(
    initialQuery: String?,
    runQuery: (query: String, selectedAccountId: String?) -> Unit,
    viewModel: NrqlEditorViewModel = hiltViewModel(),
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    nrqlIsVisible: Boolean = true,
    content: @Composable () -> Unit
) {
    // This runs on every recomposition while initialQuery is non-null, not only on the first one,
    // so viewModel.initialQuery may receive the same text repeatedly. It runs before the first read
    // of the state, which starts from the query it sets.
    initialQuery?.let {
        viewModel.initialQuery(it)
    }
    val editorUiState = viewModel.uiState
    // The Go callback reads editorUiState.value again when it fires, not the uiState captured
    // here, so the account id sent is the one current at tap time. If the state is not Data then,
    // runQuery receives null for the account.
    editorUiState.value.let { uiState ->
        NrqlEditorContent(
            uiState = uiState,
            onValueChanged = { newValue -> viewModel.queryChanged(newValue) },
            onGoTapped = { queryValue ->
                runQuery(queryValue.text, (editorUiState.value as? NrqlEditorViewModel.UiState.Data)?.currentAccountId?.toString())
            },
            onCloseTapped = {
                viewModel.closeTapped()
            },
            onSuggestionTapped = { suggestion ->
                viewModel.suggestionTapped(suggestion)
            },
            maxLines = maxLines,
            readOnly = readOnly,
            nrqlIsVisible = nrqlIsVisible,
            content = content
        )
    }
}

@Composable
fun NrqlEditorContent(
    modifier: Modifier = Modifier,
    uiState: NrqlEditorViewModel.UiState,
    onValueChanged: (newValue: TextFieldValue) -> Unit,
    onGoTapped: (newValue: TextFieldValue) -> Unit,
    onCloseTapped: () -> Unit,
    onSuggestionTapped: (suggestion: EvaluatorSuggestion) -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    readOnly: Boolean = false,
    nrqlIsVisible: Boolean = true,
    content: @Composable () -> Unit
) {
    // Focus tracking is attached only through the editable modifier. So when readOnly is true or
    // nrqlIsVisible is false, this flag stays false: the popup never shows and content taps never
    // clear focus.
    val isEditing = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Only the Data state is handled, so any other state renders nothing, not even the content
    // slot.
    when (uiState) {
        is NrqlEditorViewModel.UiState.Data -> {
            val nrqlValue = uiState.value
            val suggestions = uiState.suggestions
            val isPopupHidden = uiState.popupHidden
            val errorRange = uiState.errorRange

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (nrqlIsVisible) {
                    // On Go, analytics is recorded, then onGoTapped receives the value from this
                    // composition's state, and then focus is cleared. Clearing focus sets
                    // isEditing to false, which removes the suggestions popup.
                    TextField(
                        value = nrqlValue,
                        onValueChange = onValueChanged,
                        modifier = if (readOnly) {
                            // In read-only mode the caller's modifier is dropped along with the
                            // test tag, scrolling, the 100–200 dp height bounds and focus
                            // tracking.
                            Modifier
                        } else {
                            // The same caller modifier is also applied to the Box below, so
                            // anything it carries affects both the text field and the content
                            // area.
                            modifier
                                .testTag("NRQL_EDITOR_TEXT_FIELD")
                                .scrollable(
                                    state = rememberScrollState(),
                                    orientation = Orientation.Vertical
                                )
                                .fillMaxWidth()
                                .sizeIn(minHeight = 100.dp, maxHeight = 200.dp)
                                .onFocusChanged {
                                    isEditing.value = it.isFocused
                                }
                        },
                        readOnly = readOnly,
                        visualTransformation = ErrorRangeTransformation(
                            errorRange,
                            isSystemInDarkTheme()
                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Go
                        ),
                        keyboardActions = KeyboardActions(onGo = {
                            Analytics.recordThroughAnalytics(AnalyticsEvents.QUERY_BUILDER_RUN_QUERY)
                            onGoTapped(nrqlValue)
                            focusManager.clearFocus()
                        }),
                        singleLine = false,
                        maxLines = maxLines
                    )
                }

                // The gesture detector restarts whenever isPopupHidden changes, so onTap sees the
                // current value. isEditing is read from state at tap time and needs no key. While
                // the popup is visible, taps on the content leave focus alone.
                Box(modifier = modifier.pointerInput(isPopupHidden) {
                    detectTapGestures(
                        onTap = {
                            // taps on the content clear the text field focus while editing
                            if (isPopupHidden && isEditing.value) {
                                focusManager.clearFocus()
                            }
                        }
                    )
                }, contentAlignment = Alignment.TopStart) {
                    // The content is drawn first, so the suggestions popup, aligned to the top
                    // start, is layered above it.
                    content()
                    // All three conditions must hold. For example, four suggestions with
                    // popupHidden false show the popup while the field is focused, and it
                    // disappears as soon as the field loses focus.
                    if (suggestions.isNotEmpty() && !isPopupHidden && isEditing.value) {
                        NrqlSuggestionsScreen(
                            uiState,
                            onCloseTapped,
                            onSuggestionTapped
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the Data state with a fixed query and relies on Data's defaults for the fields it does
 * not set.
 */
@Preview
@Composable
private fun PreviewNrqlEditorContent() {
    NrTheme(false, false) {
        NrqlEditorContent(
            uiState = NrqlEditorViewModel.UiState.Data(
                value = TextFieldValue(text = "SELECT * FROM MobileBreadcrumb WHERE appId = 95235"),
                currentAccountId = -1
            ),
            onValueChanged = { },
            onGoTapped = { },
            onCloseTapped = { },
            onSuggestionTapped = { },
            content = { }
        )
    }
}

/**
 * Supplies four suggestions, each with meta "type". Because isEditing starts false and no focus
 * occurs in a static preview, the popup condition is not met here.
 */
@Preview
@Composable
private fun PreviewNrqlEditorContentWithSuggestions() {
    NrTheme(false, false) {
        NrqlEditorContent(
            uiState = NrqlEditorViewModel.UiState.Data(
                value = TextFieldValue(text = "SELECT * FROM MobileBreadcrumb WHERE appId = 95235"),
                currentAccountId = -1,
                suggestions = listOf(
                    "MarathonEvent",
                    "Metric",
                    "MetricApiConsumerMonitoring",
                    "MetricNormalizationEvent"
                ).map { name ->
                    EvaluatorSuggestion(
                        caption = name,
                        meta = "type",
                    )
                }
            ),
            onValueChanged = { },
            onGoTapped = { },
            onCloseTapped = { },
            onSuggestionTapped = { },
            content = { }
        )
    }
}
