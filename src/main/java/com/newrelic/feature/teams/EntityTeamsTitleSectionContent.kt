/*
 * Renders a team entity's name as a bold, padded title and, below it, a dropdown menu whose
 * visibility lives in the caller's isMenuVisible state. Both menu items read the same TeamDetail.
 * The second item copies the entity guid to the clipboard and closes the menu by writing false
 * back into that shared state.
 */
package com.newrelic.feature.teams

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.TeamDetail

@Composable
fun EntityTeamsTitleSectionContent(
    teamDetail: TeamDetail,
    isMenuVisible: MutableState<Boolean>,
    clipboardManager: ClipboardManager,
) {
    val screenTitle = teamDetail.entity.name
    Text(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        text = screenTitle,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = FontWeight.Bold,
        ),
    )

    // The menu is open whenever isMenuVisible.value is true, and changes to that value recompose
    // it. remember keeps one dismiss lambda across recompositions instead of building a new one
    // each time.
    DropdownMenu(
        expanded = isMenuVisible.value,
        onDismissRequest = remember { { dismissMenu(isMenuVisible) } },
    ) {
        DropdownMenuItem(
            text = { firstMenuItemLabel(teamDetail) },
            onClick = { copyGuid(isMenuVisible, clipboardManager, teamDetail) }
        )
        DropdownMenuItem(
            text = { secondMenuItemLabel(teamDetail) },
            onClick = {
                clipboardManager.setText(AnnotatedString(teamDetail.entity.guid))
                isMenuVisible.value = false
            }
        )
    }
}
