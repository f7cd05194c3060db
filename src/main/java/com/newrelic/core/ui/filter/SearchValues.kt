/*
 * Provides a filter-value picker: a text field with a live suggestion list and an OK button that
 * reports the typed value. SearchForValues owns the saved field state and hands it to
 * TextFieldWithDropdown, which narrows the server suggestions on each edit and draws each match
 * through HighlightedText. The field starts with a zero-width space, which is stripped again
 * before a value is reported.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import com.newrelic.core.nrql.domain.NrqlFilter

@Composable
fun SearchForValues(
    modifier: Modifier.Companion,
    operator: NrqlFilter.Operator,
    serverValues: List<String?>,
    onClickLambda: (TextFieldValue) -> Unit,
    cancel: () -> Unit
) {
    // The state is saved with TextFieldValue.Saver, so the text and cursor survive configuration
    // changes and process recreation.
    val savedText: MutableState<TextFieldValue> = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        // Starts with a zero-width space, cursor placed after it
        mutableStateOf(
            TextFieldValue(
                text = "\u200B",
                selection = TextRange(start = 1, end = 1)
            )
        )
    }
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keyed on savedText so one lambda instance is reused across recompositions; it copies
        // only the text and selection into the shared state.
        val onValueChange = remember(savedText) { { newText: TextFieldValue ->
            savedText.value = TextFieldValue(
                text = newText.text,
                selection = newText.selection
            )
        } }

        // Composable for value selection
        TextFieldWithDropdown(
            modifier = Modifier
                .fillMaxWidth()
                .weight(.5f),
            value = savedText.value,
            onValueChange = onValueChange,
            suggestions = serverValues,
            label = operator.label,
            focusRequester = focusRequester
        )

        // Composable for Cancel & Ok buttons
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(.5f)
                .zIndex(2f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val onClick = remember(onClickLambda, savedText, cancel) { {
                // Releases the focus request on the field before the value is reported or the
                // picker is cancelled.
                focusRequester.freeFocus()
                // A value counts as entered when at least one character other than the zero-width
                // space is non-blank, so a field of only spaces makes OK act as cancel.
                if (savedText.value.text.count { character -> character != '\u200B' && character.toString().isNotBlank() } > 0) {
                    // Strips every zero-width space, not only the leading one, while keeping the
                    // current selection.
                    if (savedText.value.text.isNotBlank() && savedText.value.text.contains('\u200B')) {
                        onClickLambda(
                            savedText.value.copy(
                                text = savedText.value.text.replace(oldValue = "\u200B", newValue = "")
                            )
                        )
                    } else {
                        // Reached only when the text has no zero-width space, for example after a
                        // suggestion was picked, so it is reported unchanged.
                        onClickLambda(savedText.value)
                    }
                } else {
                    cancel()
                }
            } }

            TextButton(
                onClick = onClick,
                modifier = Modifier.zIndex(3f),
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
    }
}

@Composable
fun TextFieldWithDropdown(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    suggestions: List<String?>,
    label: String,
    focusRequester: FocusRequester
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val focusManager = LocalFocusManager.current

        // Seeded once from the first suggestions list with no remember key. A later serverValues
        // list only takes effect after the next edit in the field refilters.
        var addedKeywords by remember { mutableStateOf(suggestions) }

        // Each edit first pushes the new value up, then refilters the suggestions by a
        // case-insensitive substring match on the whole field text. For example, typing "AB" keeps
        // "tab" and "abc" but drops "xyz". Null suggestions never match.
        TextField(
            value = value,
            onValueChange = { it: TextFieldValue ->
                onValueChange(it)
                addedKeywords = suggestions.filter { suggestion ->
                    suggestion?.lowercase()?.startsWith(it.text.lowercase()) == true ||
                            suggestion?.lowercase()?.contains(it.text.lowercase()) == true
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester = focusRequester)
                .onFocusChanged(onFocusChanged = { }),
            label = { Text(text = label) },
            colors = OutlinedTextFieldDefaults.colors()
        )

        //user dropdown menu to show possible values as a hint for the search value
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            // The quantity and the first format argument are both the number of current matches,
            // and the second format argument is the field text.
            Text(
                text = pluralStringResource(
                    2131755014,
                    addedKeywords.size,
                    addedKeywords.size,
                    value.text
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 2.dp, bottom = 2.dp)
                    .background(
                        color = MaterialTheme.colorScheme.surface
                    ),
                style = MaterialTheme.typography.labelSmall
            )
            // Expanded is fixed to true and the dismiss callback does nothing, so the list stays
            // visible. Because the popup is not focusable, key input stays in the text field.
            DropdownMenu(expanded = true,{},
                properties = PopupProperties(
                    focusable = false,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    clippingEnabled = true,
                    usePlatformDefaultWidth = false
                ),
                modifier = Modifier.fillMaxWidth()
            ) {
                // Each row strips zero-width spaces for the value it sends but shows the raw
                // suggestion. A null suggestion is both shown and sent as the text "null".
                addedKeywords.forEach { addedKeyword: String? ->

                    val addedKeywordUserFormat = addedKeyword?.replace("\u200B", "")

                    // A click sends a fresh TextFieldValue with the default selection straight to
                    // the outer callback. This bypasses the TextField handler, so the match list
                    // is not refiltered.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .clickable(
                                onClick = {
                                    onValueChange(TextFieldValue(addedKeywordUserFormat ?: "null"))
                                })
                    ) {
                        // The full field text, including any zero-width space, is the query used
                        // for highlighting.
                        HighlightedText(
                            text = addedKeyword ?: "null",
                            query = value.text
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds lowercase text with the first occurrence of the query replaced by the query as typed,
 * drawn in the given colour and semi-bold. For example, text "Alpha" with query "pH" gives "al",
 * then a styled "pH", then "a".
 */
@Composable
fun HighlightedText(text: String, query: String, color: Color = Color(0xFFFF0000)) {
    Text(
        text = AnnotatedString.Builder().apply {
            // Remembered without a key, so the colour from the first composition stays even if a
            // different colour is passed later.
            val spanStyle = remember {
                mutableStateOf(
                    (SpanStyle(
                        color = color,
                        fontWeight = FontWeight.SemiBold
                    ))
                )
            }

            val lowercaseText = text.lowercase()
            // If the query does not occur, the fallback argument makes this append the whole
            // lowercased text.
            append(lowercaseText.substringBefore(query.lowercase(), lowercaseText))

            withStyle(
                style = spanStyle.value
            ) { append(query) }

            // This appends whatever follows the first match of the query in the lowercased text.
            append(
                text.lowercase().substringAfter(query.lowercase())
            )

        }.toAnnotatedString(),
        maxLines = 5
    )
}
