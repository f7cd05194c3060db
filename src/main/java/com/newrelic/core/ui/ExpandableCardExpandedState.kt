package com.newrelic.core.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial expanded state of the card, taken from its data.
internal class ExpandableCardExpandedState(private val data: ExpandableCardData) : () -> MutableState<Boolean> {
    /**
     * Each call creates a new state seeded from data.isExpanded. Later changes to data do not
     * reach a state already made.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(data.isExpanded)
    }
}
