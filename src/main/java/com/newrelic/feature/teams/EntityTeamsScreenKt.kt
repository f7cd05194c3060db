/*
 * Renders a team's detail screen with Jetpack Compose from a view model's UI state.
 * EntityTeamsScreen reads that state and, once it is loaded, stacks title, description, contacts,
 * members, dashboards and links sections, each only when its data is non-empty. Members,
 * dashboards and links show at most four rows unless expandedView is true. When rows are cut, they
 * end with a SetSeeMoreContent row that hands the section type and the full TeamDetail to the
 * caller's callback. Long presses copy a row's value to the clipboard and confirm it with a toast
 * or a dialog driven by remembered state, while taps open dashboards through a callback or links
 * through an ACTION_VIEW intent.
 */
package com.newrelic.feature.teams

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.East
import androidx.compose.material.icons.filled.NorthEast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType
import app.icons.Icons2
import app.team.model.TeamDetailFailed
import app.team.model.TeamDetailLoading
import app.team.model.TeamDetailLoaded

/**
 * Shows a 50dp circular avatar: initials on a light-gray disc, with the image from imageUrl drawn
 * over them in the same Box. Example: name "ada  lovelace byron" splits on single spaces into
 * ["ada", "", "lovelace", "byron"], the blank token is dropped, first letters are uppercased and
 * two kept, giving "AL". A blank or empty name yields an empty string.
 */
@Composable
fun CircularImageFromUrl(imageUrl: String, name: String) {
    // Initials of the first two words of the name, shown beneath the image
    val initials = name.split(" ").filter { it.isNotBlank() }.map { it.first().uppercaseChar() }.take(2).joinToString(separator = "")
    // Clipping the Box to a circle keeps both children inside the round shape, and
    // Alignment.Center stacks them on the same center point.
    Box(
        modifier = Modifier
            .size(50.dp)
            .clip(CircleShape),
        contentAlignment = Alignment.Center)
    {
        // Declared first, so it is drawn underneath; the image declared after it paints on top
        // wherever its pixels are opaque.
        Text(
            text = initials,
            modifier = Modifier
                .align(Alignment.Center)
                .drawBehind {
                    // drawBehind fills a circle sized to the Text's own bounds, not to the 50dp
                    // Box, so the gray disc follows the measured size of the initials.
                    drawCircle(color = Color.LightGray)
                },
            style = TextStyle(color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
        // Coil loads imageUrl asynchronously; the same placeholder drawable is shown while loading
        // and when the request fails, and Crop fills the circle without distortion.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
            contentDescription = "Circular Image from URL",
            placeholder = painterResource(id = R.drawable.image_placeholder),
            error = painterResource(id = R.drawable.image_placeholder),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            filterQuality = DrawScope.DefaultFilterQuality,
            modifier = Modifier
                .clip(CircleShape)
                .size(50.dp)
        )
    }
}

/**
 * Lists every contact as a title/content row in a rounded card. Long-pressing a row copies its
 * content and shows a short toast built from copy_text_feedback formatted with the contact's
 * title. Plain taps do nothing. The screen calls this only when contacts is non-empty.
 */
@Composable
fun EntityTeamsContactsSection(
    detail: TeamDetail,
) {
    // Read here during composition because the long-press lambda runs outside composition and
    // cannot read composition locals itself.
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    Text(
        text = "CONTACTS".uppercase(),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(horizontal = 24.dp)
    )

    Spacer(Modifier.height(4.dp))

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(Modifier.padding(12.dp)) {
            // Rows follow the order of contacts, and no row cap is applied, unlike the members,
            // dashboards and links sections.
            detail.entity.contacts.forEachIndexed { index, contact ->

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = {},
                            onLongClick = {
                                val clip = AnnotatedString(contact.content)
                                clipboardManager.setText(clip)
                                val alertMsg = context.getString(R.string.copy_text_feedback, contact.title)
                                Toast.makeText(context, alertMsg, Toast.LENGTH_SHORT).show()
                            }
                        )
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 0.4/0.6 weights split the row: the title gets 40% of the width, and the
                    // content gets 60% and is right-aligned.
                    Text(
                        text = contact.title,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(0.4f)
                    )

                    Text(
                        text = contact.content,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                        modifier = Modifier.weight(0.6f),
                        textAlign = TextAlign.End
                    )
                }
                // Dividers go only between rows: with three contacts, dividers follow indices 0
                // and 1, and none follows the last.
                if (index < detail.entity.contacts.size - 1) {
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Lists the team's dashboards, taken from entities.static entries whose "type" is "DASHBOARD".
 * Collapsed, it shows a header and at most four rows, plus a See More row when more exist.
 * Expanded, it drops the header and shows every dashboard. Tapping a row calls onDashboardClick
 * with the dashboard's guid and teamId.
 */
@Composable
fun EntityTeamsDashboardsSection(
    detail: TeamDetail,
    onDashboardClick: (String, String) -> Unit,
    teamId: String,
    onSeeAllClick: ((TeamSectionSearchType, TeamDetail) -> Unit)? = null,
    expandedView: Boolean = false
) {
    // Each static element is cast to a string-keyed map and kept only when its "type" value equals
    // "DASHBOARD", so other entity types never reach the rows.
    val unpackedItems = detail.entity.entities.static.filter { (it as Map<String, Any>)["type"] == "DASHBOARD" }
    // Example: seven dashboards while collapsed give the first four; four or fewer, or
    // expandedView true, give all of them.
    val dashboardsToShow = if (expandedView || unpackedItems.size <= 4) unpackedItems else unpackedItems.take(4)
    // In expanded view only the header is left out; the spacer and card below still render.
    if (!expandedView) {
        Text(
            text = "DASHBOARDS".uppercase(),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
    }

    Spacer(Modifier.height(4.dp))

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(Modifier.padding(12.dp)) {

            dashboardsToShow.forEachIndexed { index, staticItem ->
                val item = (staticItem as Map<String, Any>)
                // Items already passed the "DASHBOARD" filter above, so for string type values
                // this branch is taken for each row in dashboardsToShow.
                if (item["type"].toString() == "DASHBOARD") {
                    // The team's dashboard entries carry no "permalink" (the dashboard search does
                    // not ask for one); a tap needs only the guid.
                    val permalink = item["permalink"]
                    // The list carries the URL and the dashboard's guid; a tap opens the guid at
                    // the section's time (teamId).
                    val items = listOf(permalink.toString(), item["guid"].toString())
                    // Only items[1], the guid, reaches the callback, and teamId is passed through
                    // unchanged as the second argument.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = { onDashboardClick(items[1], teamId) })
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A missing "name" key shows the text "null", because toString() on a null
                        // map lookup returns that string.
                        Text(
                            text = item["name"].toString(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier
                                .weight(0.8f)
                                .padding(end = 8.dp)
                        )

                        Icon(
                            imageVector = Icons.Default.NorthEast,
                            contentDescription = "view",
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    // The last shown row gets See More instead of a divider only when rows were
                    // cut and the view is collapsed. Example: seven dashboards show rows 0 to 3,
                    // with dividers after 0, 1 and 2, then See More after 3.
                    if (index < dashboardsToShow.size - 1) {
                        HorizontalDivider()
                    } else if (dashboardsToShow.size != unpackedItems.size && !expandedView) {
                        // TEAM_DASHBOARD tells the callback which section to expand; the full
                        // detail is passed, not just the four rows shown.
                        SetSeeMoreContent(
                            TeamSectionSearchType.TEAM_DASHBOARD,
                            detail,
                            onSeeAllClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the description text in a rounded card under a header; the screen calls this only for a
 * non-empty description.
 */
@Composable
fun EntityTeamsDescriptionSection(
    detail: TeamDetail
) {
    Text(
        text = "DESCRIPTION".uppercase(),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(horizontal = 24.dp)
    )

    Spacer(Modifier.height(4.dp))

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // No line limit is set, so a long description grows the card, and the screen's vertical
        // scroll makes room for it.
        Text(
            text = detail.entity.description,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Lists team links with the same four-row cap, header rule and See More row as the dashboards
 * section. Tapping a row opens its content as a URI with ACTION_VIEW. Long-pressing copies the
 * content and opens a confirmation dialog.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun EntityTeamsLinksSection(
    detail: TeamDetail,
    onSeeAllClick: ((TeamSectionSearchType, TeamDetail) -> Unit)? = null,
    expandedView: Boolean = false
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Used as a flag: each long press appends true, and the dialog shows while the list is
    // non-empty. Dismiss or OK clears it, so several long presses before dismissal still close
    // with one clear. remember keeps the list across recompositions.
    val openAlertDialog = remember {  mutableStateListOf<Boolean>() }
    // Same cap as dashboards: five links while collapsed give the first four.
    val links = if (expandedView || detail.entity.links.size <= 4) detail.entity.links else detail.entity.links.take(4)
    if (!expandedView) {
        Text(
            text = "LINKS".uppercase(),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
    }

    Spacer(Modifier.height(4.dp))

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(Modifier.padding(12.dp)) {
            links.forEachIndexed { index, teamLink ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = {
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    // The content string is parsed as-is; what opens depends on
                                    // its scheme and on which installed app accepts ACTION_VIEW
                                    // for it.
                                    data = Uri.parse(teamLink.content)
                                }
                                try {
                                    // startActivity throws ActivityNotFoundException when no app
                                    // handles the intent; the catch keeps the tap from crashing
                                    // the screen.
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    // No app can open this link; the tap does nothing.
                                }
                            },
                            onLongClick = {
                                clipboard.setText(AnnotatedString(teamLink.content))
                                openAlertDialog.add(true)
                            }
                        )

                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title and URL stack in this weighted column, and the arrow icon sits after
                    // it at the row's end.
                    Column(modifier = Modifier.weight(0.8f)) {
                        Text(
                            text = teamLink.title,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(end = 8.dp),
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Start
                        )
                        // The URL line is drawn in a fixed light gray, not a theme color.
                        Text(
                            text = teamLink.content,
                            color = Color.LightGray,
                            modifier = Modifier.padding(end = 8.dp),
                            style = MaterialTheme.typography.labelMedium,
                            textAlign = TextAlign.Start
                        )
                    }

                    Icon(
                        imageVector = Icons.Default.NorthEast,
                        contentDescription = "view",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
                // Same divider and See More rule as the dashboards section, checked against the
                // full links list.
                if (index < links.size - 1) {
                    HorizontalDivider()
                } else if (detail.entity.links.size != links.size && !expandedView) {
                    SetSeeMoreContent(
                        TeamSectionSearchType.TEAM_LINKS,
                        detail,
                        onSeeAllClick
                    )
                }
            }
        }
        // AlertDialog opens in its own window, so placing it inside the Surface does not confine
        // it to the card.
        if (openAlertDialog.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = {
                    openAlertDialog.clear()
                },
                title = {
                    Text(
                        text = "Acme Insights",
                        style = MaterialTheme.typography.bodyLarge
                    )
                },
                text = {
                    Text(
                        text = context.getString(R.string.copied_text),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            openAlertDialog.clear()
                        }
                    ) {
                        Text(
                            "OK",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            )
        }
    }
}

/**
 * Lists team members with avatar, name and email, capped like links and dashboards. A long press
 * copies the member's email and shows a dialog; plain taps do nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun EntityTeamsMembersSection(
    detail: TeamDetail,
    onSeeAllClick: ((TeamSectionSearchType, TeamDetail) -> Unit)? = null,
    expandedView: Boolean = false
) {
    val clipboardManager = LocalClipboardManager.current
    // Same flag-list pattern as the links section: long presses append, the dialog shows while the
    // list is non-empty, and dismissing clears it.
    val openAlertDialog = remember { mutableStateListOf<Boolean>()  }
    // Example: six members while collapsed show four, and See More is added after the fourth.
    val members = if (expandedView || detail.entity.members.size <= 4) detail.entity.members else detail.entity.members.take(4)
    if (!expandedView) {
        Text(
            text = "MEMBERS".uppercase(),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
    }

    Spacer(Modifier.height(4.dp))

    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Column(Modifier.padding(12.dp)) {
            members.forEachIndexed { index, teamMember ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onClick = {},
                            onLongClick = {
                                clipboardManager.setText(AnnotatedString(teamMember.user.email))
                                openAlertDialog.add(true)
                            }
                        )
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The initials come from the member's name; blank tokens are discarded.
                    CircularImageFromUrl(imageUrl = teamMember.user.gravatar, name = teamMember.user.name)
                    // Puts an 8dp gap between the 50dp avatar and the text column.
                    Spacer(modifier = Modifier.size(8.dp))
                    // As the only weighted child, this column takes the width left after the
                    // avatar and spacer.
                    Column(
                        modifier = Modifier.weight(0.8f),
                    ) {
                        Text(
                            text = teamMember.user.name,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(end = 8.dp)
                        )
                        Text(
                            text = teamMember.user.email,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                            textAlign = TextAlign.Start,
                            modifier = Modifier
                                .padding(end = 8.dp)
                        )
                    }
                }

                // Dividers go between rows; the TEAM_MEMBER See More row appears only below the
                // last shown row when members were cut and the view is collapsed.
                if (index < members.size - 1) {
                    HorizontalDivider()
                } else if (detail.entity.members.size != members.size && !expandedView) {
                    SetSeeMoreContent(
                        TeamSectionSearchType.TEAM_MEMBER,
                        detail,
                        onSeeAllClick
                    )
                }
            }
        }
        // The dialog body here is fixed English text, while the links and title dialogs read
        // R.string.copied_text.
        if (openAlertDialog.isNotEmpty()) {
            AlertDialog(
                onDismissRequest = {
                    openAlertDialog.clear()
                },
                title = {
                    Text(
                        text = "Acme Insights",
                        style = MaterialTheme.typography.bodyLarge
                    )
                },
                text = {
                    Text(
                        text = "Copied email address to clipboard.",
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            openAlertDialog.clear()
                        }
                    ) {
                        Text(
                            "OK",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            )
        }
    }
}

/**
 * Shows a back-navigating app bar over a scrollable column whose content follows
 * viewModel.uiState. Loading and failure show LoadingScreen in its LOADING or ERROR state. A
 * loaded detail renders the sections in a fixed order, each followed by a 32dp spacer.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun EntityTeamsScreen(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBackClick: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onSeeMoreClick: (TeamSectionSearchType, TeamDetail) -> Unit,
    viewModel: EntityTeamsViewModel,
) {
    // Delegation reads the State, so each new uiState value recomposes this function.
    val state by viewModel.uiState
    Column {
        nrTopAppActionBar(
            title = "Team details",
            icon = Icons2.back,
            onNavigate = onBackClick,
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        )
        // The loading and error screens sit inside this scrolling column, so they scroll with it.
        Column(Modifier
            .background(MaterialTheme.colorScheme.surface)
            .verticalScroll(rememberScrollState())
        ) {
            // Binding state to item lets the smart cast expose teamDetail in the loaded branch;
            // any other state type renders nothing below the app bar.
            when (val item = state) {
                is TeamDetailLoading -> {
                    LoadingScreen(state = LoadingScreenState.LOADING)
                }

                is TeamDetailFailed -> {
                    LoadingScreen(state = LoadingScreenState.ERROR)
                }

                is TeamDetailLoaded -> {
                    var teamDetail = item.teamDetail
                    // Sections render in this order: title, description, contacts, members,
                    // dashboards, links. Each is skipped, along with its spacer, when its source
                    // is empty.
                    if (teamDetail.entity.name.isNotEmpty()) {
                        EntityTeamsTitleSection(teamDetail)
                        Spacer(Modifier.height(32.dp))
                    }
                    if (teamDetail.entity.description.isNotEmpty()) {
                        EntityTeamsDescriptionSection(teamDetail)
                        Spacer(Modifier.height(32.dp))
                    }
                    if (teamDetail.entity.contacts.isNotEmpty()) {
                        EntityTeamsContactsSection(teamDetail)
                        Spacer(Modifier.height(32.dp))
                    }
                    if (teamDetail.entity.members.isNotEmpty()) {
                        // Only the collapsed form is used here, so each capped section may show
                        // See More, which forwards to onSeeMoreClick.
                        EntityTeamsMembersSection(teamDetail, onSeeMoreClick)
                        Spacer(Modifier.height(32.dp))
                    }
                    // The check is on dashboard entries only. If static holds only
                    // non-dashboard entries, the dashboards section is not shown.
                    if (teamDetail.entity.entities.static.any { (it as Map<String, Any>)["type"] == "DASHBOARD" }) {
                        // viewModel.time is passed as teamId, so dashboard taps receive it as
                        // their second argument.
                        EntityTeamsDashboardsSection(teamDetail, onDashboardClick, viewModel.time, onSeeMoreClick)
                        Spacer(Modifier.height(32.dp))
                    }
                    if (teamDetail.entity.links.isNotEmpty()) {
                        EntityTeamsLinksSection(teamDetail, onSeeMoreClick)
                        Spacer(Modifier.height(32.dp))
                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * Shows the team name in a card. Long-pressing the card opens a dialog, and the name is copied to
 * the clipboard when that dialog enters composition. Dismiss and OK both close it.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun EntityTeamsTitleSection(
    detail: TeamDetail,
) {
    // remember keeps the flag across recompositions, and true means the dialog is showing.
    val openAlertDialog = remember { mutableStateOf(false)  }
    val clipboardManager = LocalClipboardManager.current
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .combinedClickable(
                onClick = {},
                onLongClick = {
                    openAlertDialog.value = true
                }
            )
    ) {
        Row(Modifier.padding(12.dp)) {
            Column (modifier = Modifier.weight(1f)) {
                Text(
                    text = "Name",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = detail.entity.name,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        if (openAlertDialog.value) {
            // With key Unit, the copy runs once each time this branch enters composition; closing
            // the dialog removes the effect, so the next long press copies again.
            LaunchedEffect(Unit) {
                val clip = AnnotatedString(detail.entity.name)
                clipboardManager.setText(clip)
            }
            // The body text comes from R.string.copied_text through stringResource, which is read
            // during composition.
            AlertDialog(
                onDismissRequest = {
                    openAlertDialog.value = false
                },
                title = {
                    Text(
                        text = "Acme Insights",
                        style = MaterialTheme.typography.bodyLarge
                    )
                },
                text = {
                    Text(
                        text = stringResource(R.string.copied_text),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            openAlertDialog.value = false
                        }
                    ) {
                        Text(
                            "OK",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                }
            )
        }
    }
}

/**
 * Renders the See More row with a trailing arrow. Tapping it calls onSeeMoreClick with the section
 * type and the whole team detail. When the callback is null, the tap does nothing.
 */
@Composable
fun SetSeeMoreContent(section: TeamSectionSearchType, team: TeamDetail, onSeeMoreClick: ((TeamSectionSearchType, TeamDetail) -> Unit)?) {
    // Sets the row apart from the last item above, which gets no divider.
    Spacer(Modifier.height(4.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable(
                onClick = {
                    onSeeMoreClick?.invoke(section, team)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "See More",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.W500)
        )
        Spacer(Modifier.width(8.dp))
        Icon(
            imageVector = Icons.Default.East,
            contentDescription = "See More",
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
