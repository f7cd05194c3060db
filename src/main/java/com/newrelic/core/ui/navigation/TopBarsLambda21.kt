/*
 * Renders a drop-down list top app bar titled "Acme", with topBarLambda19 as the leading icon,
 * topBarLambda20 as its only action and a menu navigation icon.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable

internal object TopBarsLambda21 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // emptyList() passes zero entries, so the bar receives no drop-down items to show.
        nrDropDownListTopAppBar(
            title = "Acme",
            leadingIcon = topBarLambda19,
            actions = listOf(
                topBarLambda20
            ),
            navigationIcon = Icons.Default.Menu,
            dropDownListItems = emptyList())
    }
}
