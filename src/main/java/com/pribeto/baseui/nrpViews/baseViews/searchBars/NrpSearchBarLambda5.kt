/*
 * Passes all fifteen of its parameters unchanged, in the same order, to NrpSearchBar.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import searchbar.SearchBarColors
import text.TextConfig

@Suppress(
    "NOTHING_TO_INLINE",
    "FunctionName",
)
@Composable
internal inline fun NrpSearchBarLambda5(
    query: String,
    noinline onQueryChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    active: Boolean,
    noinline onSearch: () -> Unit,
    placeholder: String,
    placeholderStyle: TextConfig,
    shape: RoundedCornerShape,
    colors: SearchBarColors,
    textStyle: TextStyle,
    noinline leadingIcon: @Composable (() -> Unit)?,
    noinline trailingIcon: @Composable (() -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    ): Unit {
    // The arguments are positional, so reordering either parameter list without the other sends
    // values to the wrong slots. The three lambdas are noinline so that they can be passed on as
    // values.
    NrpSearchBar(query, onQueryChange, modifier, enabled, active, onSearch, placeholder, placeholderStyle, shape, colors, textStyle, leadingIcon, trailingIcon, keyboardOptions, keyboardActions)
}
