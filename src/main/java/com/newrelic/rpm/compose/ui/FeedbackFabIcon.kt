/*
 * Draws the button icon from the shared expanded flag. While the flag is true it shows an 18dp
 * collapse vector; otherwise it shows a 22dp feedback drawable. Both icons are tinted white.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.icons.Icons2

internal class FeedbackFabIcon(private val expandedState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The flag is read during composition, so changing it through the toggle or the actions
        // recomposes this icon.
        if (expandedState.value) {
            Icon(
                imageVector = Icons2.collapse,
                contentDescription = "Collapse",
                modifier = Modifier.size(18.dp),
                tint = Color.White,
            )
        } else {
            // Icons2.feedback is a resource id loaded through painterResource, unlike the image
            // vector used in the expanded branch.
            Icon(
                painter = painterResource(Icons2.feedback),
                contentDescription = "Feedback",
                modifier = Modifier.size(22.dp),
                tint = Color.White,
            )
        }
    }
}
