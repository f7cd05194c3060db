/*
 * Creates the observable tab state with the titles "Entities" and "Workloads" and a starting
 * index.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import app.state.ZennoNoTabState

class TabStateInitializer(
    private val viewModel: ZennoNoViewModel
) {

    operator fun invoke(): MutableState<ZennoNoTabState> {
        // An initialTab that parses as an integer wins, for example "1" gives 1. Null or
        // non-numeric text such as "x" gives 1 if workloads were last toggled, else 0.
        val initialTabIndex = viewModel.initialTab?.toIntOrNull() ?: if (viewModel.preferences.workloadsToggled) 1 else 0
        // neverEqualPolicy treats every write as a change, even one equal to the current value.
        return mutableStateOf(
            ZennoNoTabState(
                titles = arrayOf("Entities", "Workloads").toList(),
                initialTabIndex
            ),
            neverEqualPolicy()
        )
    }

}
