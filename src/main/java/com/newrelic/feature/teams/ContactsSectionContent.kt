/*
 * Renders a team's contacts as rows showing each contact's type, title and an open icon. A contact
 * whose content passes URLUtil.isValidUrl opens in an external viewer when tapped, and a long
 * press on any row toggles a dropdown that offers to open the content or copy it. Menu visibility
 * lives in one snapshot list of Boolean flags indexed like the contacts, so the flag list and the
 * contact list must keep the same length and order.
 */
package com.newrelic.feature.teams

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.icon
import com.newrelic.domain.entity.ui.model.TeamDetail

/**
 * Each entry of detail.entity.contacts becomes one row, and an empty list renders only the padded,
 * empty column.
 */
@Composable
@Suppress("LongMethod")
internal fun EntityTeamsContactsSection(detail: TeamDetail) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 4.dp,
            ),
    ) {
        val tagResources = detail.entity.contacts
        // remember keeps the flags across recompositions, and reads of a snapshot list trigger
        // recomposition when a flag flips.
        // One menu-expanded flag per contact, created again only when the contacts change.
        val expandedStates = remember(tagResources) {
            // Seeds one false per contact, so flag i belongs to contact i; three contacts start as
            // [false, false, false], with every menu closed.
            mutableStateListOf<Boolean>().apply { tagResources.forEach { add(false) } }
        }

        tagResources.forEachIndexed { index, resource ->
            val isValidUrl = URLUtil.isValidUrl(resource.content)
            Column {
                // Keyed on the flag list and index, so each row keeps one toggle lambda; it reads
                // the flag when called rather than capturing its value.
                val onToggle = remember(expandedStates, index) { { expandedStates[index] = !expandedStates[index] } }
                // combinedClickable separates the tap, which acts only on valid URLs, from the
                // long press, which toggles the menu even for invalid ones.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = {
                                if (isValidUrl) {
                                    // The contact content is parsed as the Uri of an ACTION_VIEW
                                    // intent, so the system picks the app that handles it.
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resource.content)))
                                }
                            },
                            onLongClick = onToggle,
                        )
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = resource.type,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        text = resource.title,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                    )
                    // Alpha 0 hides the icon for non-URL content while it still takes up its
                    // space, so every row lays out type, title and icon the same way.
                    icon(
                        icon = Icons.AutoMirrored.Rounded.OpenInNew,
                        contentDescription = "Open in new tab",
                        modifier = if (isValidUrl) Modifier else Modifier.alpha(0f),
                    )
                }

                // Draws a divider after every row except the last; with three contacts, indices 0
                // and 1 get one, index 2 does not, and a single contact gets none.
                if (tagResources.size > 1 && index < tagResources.size - 1) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                // Reading the flag during composition makes this row recompose when its entry
                // flips.
                val expanded = expandedStates[index]
                val dismissMenu = remember(expandedStates, index) { { expandedStates[index] = false } }
                // The menu shows while this row's flag is true, and tapping outside it calls
                // dismissMenu, which clears the flag.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = dismissMenu,
                ) {
                    // Opens the content and then clears the flag so the menu closes after the
                    // choice; the item is disabled and drawn at half opacity when the content is
                    // not a valid URL.
                    DropdownMenuItem(
                        text = { Text("Open in new tab") },
                        leadingIcon = {
                            icon(
                                icon = Icons.AutoMirrored.Rounded.OpenInNew,
                                contentDescription = "Open in new tab",
                                modifier = Modifier,
                            )
                        },
                        onClick = {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resource.content)))
                            expandedStates[index] = false
                        },
                        enabled = isValidUrl,
                        modifier = Modifier.alpha(if (isValidUrl) 1f else 0.5f),
                    )
                    // Copies the raw content string rather than a parsed Uri, then closes the
                    // menu; it is gated by the same URL check as the open item.
                    DropdownMenuItem(
                        text = { Text("Copy link") },
                        leadingIcon = {
                            icon(
                                icon = Icons.Rounded.ContentCopy,
                                contentDescription = "Copy link",
                                modifier = Modifier,
                            )
                        },
                        onClick = {
                            clipboardManager.setText(AnnotatedString(resource.content))
                            expandedStates[index] = false
                        },
                        enabled = isValidUrl,
                        modifier = Modifier.alpha(if (isValidUrl) 1f else 0.5f),
                    )
                }
            }
        }
    }
}
