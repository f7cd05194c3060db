/*
 * Renders a drop-down list top app bar titled "Acme" through nrDropDownListTopAppBar, with
 * topBarLambda16 as the leading icon, topBarLambda17 as the single action, a menu navigation icon
 * and three list entries.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dangerous
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import app.lifecycle.DropDownListItemData
import icons.toIcon

internal object TopBarsLambda18 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each DropDownListItemData receives a label, an icon converted with toIcon and a trailing
        // lambda. All three entries use the same Dangerous icon, and their trailing lambdas are
        // empty; the list order sets the order One, Two, Three.
        nrDropDownListTopAppBar(
            title = "Acme",
            leadingIcon = topBarLambda16,
            actions = listOf(
                topBarLambda17
            ),
            navigationIcon = Icons.Default.Menu,
            dropDownListItems = listOf(
                DropDownListItemData(
                    "One",
                    Icons.Default.Dangerous.toIcon()
                ) { },
                DropDownListItemData(
                    "Two",
                    Icons.Default.Dangerous.toIcon()
                ) { },
                DropDownListItemData(
                    "Three",
                    Icons.Default.Dangerous.toIcon()
                ) { },
            )
        )
    }

}
