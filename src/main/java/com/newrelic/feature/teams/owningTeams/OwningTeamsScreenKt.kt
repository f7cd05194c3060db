/*
 * Renders a screen that lists the teams owning an entity, together with their contacts and
 * descriptions. OwningTeamsScreen asks the view model to load teams, then switches on the current
 * value of uiState to show a loading screen, an error screen or a lazy list. Each loaded
 * TeamDetail becomes an EntityTeamsContactsSection card. A card's header reports the team back
 * through onEntityLinkClick, its contact rows open URL contacts and offer copy actions from a
 * long-press menu, and it ends with an ExpandableText when there is a description. The count shown
 * in the top bar is local state that the loaded branch writes, while menu and expansion flags are
 * remembered inside each card or text.
 */
package com.newrelic.feature.teams.owningTeams

import android.content.ClipData
import android.content.Intent
import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.OpenInNew
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.toClipEntry
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.icon
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.domain.entity.ui.model.TeamDetail
import androidx.compose.material3.Icon
import app.icons.Icons2
import app.team.ErrorState as ErrorState2
import app.team.LoadingState
import app.teams2.TeamDetailsLoaded

/**
 * Draws one team as a rounded, bordered card with a tinted header, the contact rows and an
 * optional description. The context and clipboardManager are read here, in composition, because
 * composition locals cannot be read inside the click lambdas that later launch intents and set
 * clips.
 */
@Composable
fun EntityTeamsContactsSection(teamDetail: TeamDetail, onEntityLinkClick: (TeamDetail) -> Unit) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current

    // Clipping comes before the border, so the header's tinted background is cut to the 16 dp
    // corners. The border uses the same shape, so its outline matches the clip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .border(2.dp, MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))
    ) {
        Column {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            ) {
                // A tap anywhere in the header row reports this team through onEntityLinkClick.
                // The trailing icon has its own clickable with the same callback, so a tap on the
                // icon still ends in that one call.
                Row(
                    modifier = Modifier
                        .clickable { onEntityLinkClick(teamDetail) }
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons2.teams,
                        tint = MaterialTheme.colorScheme.surfaceTint,
                        contentDescription = "Open in new tab"
                    )
                    Text(
                        text = teamDetail.entity.name,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .align(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // The weighted spacer takes whatever width is left, which pushes the navigate
                    // icon to the row's end whatever the name's length.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        modifier = Modifier
                            .clickable {
                                onEntityLinkClick(teamDetail)
                            }
                            .align(Alignment.CenterVertically),
                        imageVector = Icons2.navigate,
                        tint = MaterialTheme.colorScheme.surfaceTint,
                        contentDescription = "Open in new tab"
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            val contacts = teamDetail.entity.contacts
            // One dropdown-expanded flag per contact, addressed by the contact's index
            val contactMenuExpanded = remember { mutableStateListOf<Boolean>() }
            // Appends one false per contact not yet tracked, so every contactMenuExpanded[index]
            // read or written below has an entry for each index of contacts.
            while (contactMenuExpanded.size < contacts.size) contactMenuExpanded.add(false)
            // For each contact, isUrl decides three things: whether a tap opens the content with
            // ACTION_VIEW, whether the trailing icon is visible, and which copy labels and items
            // the menu offers. For example, content that URLUtil.isValidUrl rejects, such as plain
            // text with no scheme, ignores taps and can only be copied through the long-press
            // menu.
            contacts.forEachIndexed { index, contact ->
                val isUrl: Boolean = URLUtil.isValidUrl(contact.content)
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // A long press flips this contact's flag, which opens its menu. A plain tap
                    // builds a VIEW intent from the content's URI only for URL contacts and does
                    // nothing for the rest.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .combinedClickable(
                                onLongClick = {
                                    contactMenuExpanded[index] = !contactMenuExpanded[index]
                                },
                                onClick = {
                                    if (isUrl)
                                        context.startActivity(
                                            Intent(
                                                Intent.ACTION_VIEW,
                                                contact.content.toUri()
                                            )
                                        )
                                }
                            )
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = contact.type,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // The title is kept to a single line and cut with an ellipsis when it does
                        // not fit.
                        Text(
                            text = contact.title,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(horizontal = 8.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // Invisible for non-URL contacts but still takes up its space
                        icon(
                            Icons.AutoMirrored.Rounded.OpenInNew,
                            "Open in new tab",
                            Modifier
                                .align(Alignment.CenterVertically)
                                .then(if (isUrl) Modifier else Modifier.alpha(0f)),
                        )
                    }

                    // Each contact has its own menu, shown while its entry in contactMenuExpanded
                    // is true. Dismissing the menu, for example by tapping outside it, clears the
                    // flag, so the next long press flips it back to true and opens the menu again.
                    DropdownMenu(
                        expanded = contactMenuExpanded[index],
                        onDismissRequest = { contactMenuExpanded[index] = false }
                    ) {
                        // Closes the menu before copying. It copies the contact's content, wrapped
                        // as a raw URI clip.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = if (isUrl) "Copy URL" else "Copy contact",
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            },
                            onClick = {
                                contactMenuExpanded[index] = false
                                val textToCopy = contact.content
                                val clip = ClipData.newRawUri(
                                    if (isUrl) "Copied URL" else "Copied contact",
                                    textToCopy.toUri()
                                )
                                clipboardManager.setClip(clip.toClipEntry())
                            }
                        )
                        // Disabled for non-URL contacts, whose content is already copied by the
                        // first item; for URL contacts it copies the same content as the first item.
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = "Copy contact",
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            },
                            enabled = isUrl,
                            onClick = {
                                contactMenuExpanded[index] = false
                                val clip = ClipData.newRawUri("Copied contact", contact.content.toUri())
                                clipboardManager.setClip(clip.toClipEntry())
                            }
                        )
                    }
                }
            }
            // The divider and the description are drawn only when the description is non-empty; an
            // empty string shows neither of them.
            if (teamDetail.entity.description.isNotEmpty()) {
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.height(1.dp))
                ExpandableText(teamDetail.entity.description)
            }
        }
    }
}

/**
 * Shows a text either collapsed to one ellipsized line followed by a See more link, or in full
 * below a Description header with a See less link. isExpanded is remembered per call, so each
 * card's description starts collapsed and expands on its own. Both the collapsed text and See more
 * set it to true, and only See less sets it back to false.
 */
@Composable
fun ExpandableText(fullText: String) {
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        if (isExpanded) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Description",
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "See less",
                    modifier = Modifier
                        .clickable { isExpanded = false }
                        .padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Text(
                text = fullText,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) lets this text take the width left over after See more is measured,
                // so the link stays visible and the text is ellipsized however long it is.
                Text(
                    text = fullText,
                    modifier = Modifier
                        .weight(1f)
                        .clickable { isExpanded = true },
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = "See more",
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { isExpanded = true },
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * The top-level screen: it triggers loading, shows the team count in the app bar and draws one
 * card per team. navigateBack goes to the bar's back icon, and onEntityLinkClick is passed
 * unchanged to every card.
 */
@Composable
fun OwningTeamsScreen(
    navigateBack: () -> Unit,
    onEntityLinkClick: (TeamDetail) -> Unit,
    viewModel: OwningTeamsViewModel
) {
    val teamDetailState = viewModel.uiState
    // Holds the number shown in the title. It stays 0 until a TeamDetailsLoaded state arrives, so
    // the bar reads Teams (0) while loading and after an error.
    var entityCount by remember { mutableIntStateOf(0) }
    // Because the key is constant, loadTeams runs once when the screen enters composition.
    // Recompositions do not restart it, but leaving composition and entering it again does.
    LaunchedEffect(null) {
        viewModel.loadTeams()
    }
    Column {
        nrTopAppActionBar(
            title = "Teams ($entityCount)",
            icon = Icons2.back,
            onNavigate = navigateBack,
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        )
        // The when is evaluated again against the current value of uiState. The loading and error
        // states share LoadingScreen with different LoadingScreenState values, and any other state
        // draws nothing below the bar.
        when (val state = teamDetailState.value) {
            is LoadingState -> {
                LoadingScreen(state = LoadingScreenState.LOADING)
            }
            is ErrorState2 -> {
                LoadingScreen(state = LoadingScreenState.ERROR)
            }
            is TeamDetailsLoaded -> {
                val teamDetailsList = state.teamDetailsList
                // Writes the list size back into entityCount, which updates the title; a list of 3
                // details, for example, shows Teams (3).
                entityCount = teamDetailsList.size
                // items is given no key, so rows are identified by position. Each card's
                // remembered menu flags and description state therefore follow the row index, not
                // the team.
                LazyColumn(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    content = {
                        items(teamDetailsList) { teamDetail ->
                            EntityTeamsContactsSection(teamDetail, onEntityLinkClick)
                        }
                    }
                )
            }
            else -> {}
        }
    }
}
