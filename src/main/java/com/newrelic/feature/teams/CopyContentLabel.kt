/*
 * Draws a text label made of the prefix Copy ', the resource content and a closing quote, with 4
 * dp of vertical padding; callers invoke the instance like a composable function.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.TeamDetail
import app.compose.helpers.ComposeHelpers

internal class CopyContentLabel(
    private val resource: TeamDetail.Entity.Resource
) {
    @Composable
    operator fun invoke() {
        Text(
            text = ComposeHelpers.concatThreeStrings("Copy '", resource.content, "'"),
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
