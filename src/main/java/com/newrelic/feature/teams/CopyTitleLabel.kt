/*
 * Draws a text label made of the prefix Copy ', the resource title and a closing quote, with 4 dp
 * of vertical padding; it differs from the content label only in the field it reads.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.TeamDetail
import app.compose.helpers.ComposeHelpers

internal class CopyTitleLabel(
    private val resource: TeamDetail.Entity.Resource
) {
    @Composable
    operator fun invoke() {
        Text(
            text = ComposeHelpers.concatThreeStrings("Copy '", resource.title, "'"),
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
}
