/*
 * Shows a full-width clickable header with content below it, and the content animates in and out
 * according to a local expanded flag. Each tap toggles the flag, then calls onExpand or onCollapse
 * to match the new value.
 */
package com.pribeto.baseui.nrpViews.baseViews.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun NrpExpandableSection(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Starts from the expanded parameter, follows it when it changes, and is restored after
    // recreation through rememberSaveable.
    var state by rememberSaveable(expanded) { mutableStateOf(expanded) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier =
                Modifier.fillMaxWidth().clickable {
                    // The flag flips before the callback fires, so onExpand runs when the section
                    // opens and onCollapse runs when it closes. The parent need not update
                    // expanded for the toggle to show.
                    state = !state
                    if (state) onExpand() else onCollapse()
                },
            contentAlignment = Alignment.TopStart,
        ) {
            header()
        }

        // The content is removed from composition once its exit animation ends, using the default
        // enter and exit transitions.
        AnimatedVisibility(
            visible = state,
            modifier = Modifier.fillMaxWidth(),
        ) {
            content()
        }
    }
}
