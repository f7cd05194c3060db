/*
 * Renders the left navigation drawer as a Compose column with an account header, an optional
 * dismissible notice, a reorderable menu built from the saved menu document, and a fixed list of
 * utility entries. leftNavDrawerContent wraps its arguments in LeftNavDrawerContent1 and returns a
 * ColumnScope lambda that calls invoke, so the caller places the drawer inside its own column.
 * documentState and menuItemsState are shared with the reorderable section: saving a new order
 * rewrites the document and the first five filtered items, and a changed document rebuilds the
 * menu. The header and menu entries navigate through navigation.navigateTo with a DrawerItem.
 */
package com.newrelic.rpm.compose.ui.leftnav

import android.preference.PreferenceManager
import app.icons.ColorMapper
import app.icons.Icons2
import app.nav.menu.DrawerItem
import app.nav.menu.NavMenuBuilder
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import com.newrelic.agent.android.NewRelic
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Capability
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.account.entity.User
import com.newrelic.core.ui.navigation.DrawerHeader
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.rpm.R
import com.newrelic.rpm.compose.GlobalViewModel
import com.newrelic.rpm.compose.navigation.TopLevelNavigation
import callbacks.AppCallbacks
import app.nav.menu.TopLevelDestination

/**
 * Holds everything the drawer reads, so invoke takes no other input; expanded switches the menu
 * into reorder mode and also resets that section's remembered state.
 */
internal class LeftNavDrawerContent1(
    private val account: Account?,
    private val user: User?,
    private val expanded: Boolean,
    private val documentState: MutableState<LeftNavNerdstoreDocument>,
    private val navigation: TopLevelNavigation,
    private val destination: NavDestination?,
    private val model: GlobalViewModel,
    private val menuItemsState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    private val callbacks: AppCallbacks
) {
    @Composable
    operator fun invoke(`$this$Column`: ColumnScope) {
        // A null account, a missing flag map or an absent flag all give false, so NRAI entries
        // stay off unless the flag is explicitly true.
        val nraiEnabled = account?.featureFlags?.get(FeatureFlags.NRAI.value) ?: false
        val nraiBottomNavEnabled = account?.featureFlags?.get(FeatureFlags.NRAI_BOTTOM_NAV.value) ?: false
        // Built on every composition and passed to the header click; its badge count is 0.
        val accountsItem = DrawerItem("accounts_list_route", ColorMapper.fromVector(Icons2.AccountSettings), ColorMapper.fromVector(Icons2.AccountSettings), R.string.accounts_list_title, 0)

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Scrollable list
            Column(
                modifier = Modifier
                    .testTag("left_nav_list")
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .background(MaterialTheme.colorScheme.background)
                    .systemBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header opens the accounts list; an impersonated account gets a scrim.
                DrawerHeader(
                    title = account?.name ?: "",
                    subtitle = user?.email ?: "",
                    selected = user?.isImpersonated ?: false,
                    onClick = {
                        navigation.navigateTo(accountsItem)
                    },
                    modifier = if (account?.isImpersonated == true) {
                        // The scrim depends on the account's impersonation flag, while selected
                        // above depends on the user's, so the two can differ.
                        Modifier.background(MaterialTheme.colorScheme.scrim)
                    } else {
                        Modifier
                    }
                )

                // Notice banner for the left nav; dismissing it is persisted
                val showNotice = remember { mutableStateOf(model.accountSettings.shouldShowLeftNavNotice) }

                // showNotice is seeded once from the persisted setting; remember keeps later reads
                // from overriding a dismissal made in this composition.
                if (showNotice.value) {
                    Surface(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .alpha(0.95f)
                            .clickable {
                                // Clearing the local state hides the banner at once; the next line
                                // stores the same choice in the settings so later compositions
                                // start hidden.
                                showNotice.value = false
                                model.accountSettings.shouldShowLeftNavNotice = false
                            },
                        shape = ShapeDefaults.Medium.copy(CornerSize(20)),
                        color = MaterialTheme.colorScheme.inverseSurface
                    ) {
                        // maxLines caps the notice at three lines, and any extra text is cut off.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.padding(8.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.left_nav_notice),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.inverseOnSurface,
                                maxLines = 3
                            )
                        }
                    }
                }

                // NrMenuDrawerBodyReorderable with remember key
                key(expanded) {
                    // key(expanded) throws away every remembered value in this block when reorder
                    // mode toggles, so menuItems and onDocumentSave are rebuilt fresh for the new
                    // mode.
                    val menuDocument = documentState.value
                    // The list is rebuilt only when one of these keys changes; reading
                    // showNrpDashboard.value here also subscribes this composition to that state,
                    // so toggling it recomposes and, being a key, rebuilds the menu.
                    val menuItems = remember(menuDocument, nraiEnabled, account?.supportsTeams, nraiBottomNavEnabled, expanded, model.showNrpDashboard.value) {
                        // buildMenuItems receives null for its fourth argument, and its result is
                        // cast to List<DrawerItem> without checking, so a different element type
                        // would fail where the items are read.
                        @Suppress("UNCHECKED_CAST")
                        NavMenuBuilder.buildMenuItems(
                            menuDocument,
                            nraiEnabled,
                            account?.supportsTeams ?: false,
                            null,
                            nraiBottomNavEnabled,
                            model.showNrpDashboard.value
                        ) as List<DrawerItem>
                    }

                    // The lambda closes over the flags and both states, so they serve as its keys;
                    // a change in either flag yields a new lambda that filters with the current
                    // values.
                    val onDocumentSave = remember(documentState, nraiEnabled, nraiBottomNavEnabled, menuItemsState) {
                        { updatedDocument: List<TopLevelDestination> ->
                            val newDoc = buildNerdstoreDocument(updatedDocument)
                            // Writing the document state also changes menuDocument above, so the
                            // menu list is rebuilt from the saved order.
                            documentState.value = newDoc
                            val filtered = newDoc.getFilteredMenuItems(nraiEnabled, nraiBottomNavEnabled)
                            // Only the first five filtered items go to the shared menuItemsState,
                            // for example seven visible items after filtering leave five; fewer
                            // than five are kept as they are.
                            menuItemsState.value = filtered.take(5)
                        }
                    }

                    // Gets both the shared states and the save callback; the reorder callback goes
                    // to the view model, and entry clicks use the same navigateTo as the header.
                    NrMenuDrawerBodyReorderable(
                        items = menuItems,
                        modifier = Modifier.testTag("left_nav_reorderable_section"),
                        onClick = navigation::navigateTo,
                        currentDestination = destination,
                        onReorder = model::onReordered,
                        onDocumentSave = onDocumentSave,
                        updateBottomBar = ::addMenuItem,
                        launchDocument = documentState,
                        launchMenuItems = menuItemsState,
                        nraiEnabled = nraiEnabled,
                        nraiBottomNavEnabled = nraiBottomNavEnabled,
                        reorderModeEnabled = expanded
                    )
                }

                // HorizontalDivider
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = MaterialTheme.colorScheme.primary
                )

                // Build static items
                // Kept in the default shared preferences, the store the remote config uses.
                val whatsNewBadge = PreferenceManager.getDefaultSharedPreferences(LocalContext.current).getInt("whats_new_badge", -1)
                // The preference defaults to -1 when absent, so a missing value shows a badge of
                // 1.
                val badgeCount = if (whatsNewBadge < 0) {
                    1
                } else {
                    // The badge is 913 minus the stored value, e.g. a stored 910 gives 3 and a
                    // stored 913 gives 0; a stored value above 913 gives a negative count.
                    913 - whatsNewBadge
                }
                // Feedback and settings always appear and stay last, because every later entry is
                // inserted at index 0.
                val staticItems = arrayListOf(
                    DrawerItem("feedback_route", ColorMapper.fromVector(Icons2.Feedback), ColorMapper.fromVector(Icons2.Feedback), R.string.feedback_label, 0),
                    DrawerItem("settings_route", ColorMapper.fromVector(Icons2.AccountSettings), ColorMapper.fromVector(Icons2.AccountSettings), R.string.settings_title, 0)
                )

                // Check for authorization roles
                val accountCapabilities = account?.capabilities ?: emptyList<Capability>()
                // matches requires the whole capability name to equal one of the four
                // alternatives, so a name that only contains one of them does not qualify.
                val authRegex = "account.create.users|account.update.roles|authentication_domain.create.users|authentication_domain.update.roles".toRegex()

                // The labeled break stops after the first matching capability, so the two admin
                // entries are added at most once however many capabilities match.
                authRole@ for (capability in accountCapabilities) {
                    val capName = capability.name
                    if (capName != null && authRegex.matches(capName)) {
                        // Inserted first at index 0, then pushed down by the invite entry on the
                        // next line, so invite appears above administration.
                        staticItems.add(0, DrawerItem("administration_route", ColorMapper.fromVector(Icons2.Administration), ColorMapper.fromVector(Icons2.Administration), R.string.admin_account_administration, 0))
                        staticItems.add(0, DrawerItem("invite_teammate_route", ColorMapper.fromVector(Icons2.InviteTeammate), ColorMapper.fromVector(Icons2.InviteTeammate), R.string.invite_teammate_title, 0))
                        break@authRole
                    }
                }

                // Add other users item if needed
                val otherDomainsCount = if (user != null) {
                    // A null otherDomains list counts as zero.
                    user.otherDomains?.size ?: 0
                } else {
                    0
                }
                // The other users entry needs more than one other domain; exactly one does not
                // show it.
                if (otherDomainsCount > 1) {
                    staticItems.add(0, DrawerItem("other_users_list_route", ColorMapper.fromVector(Icons2.OtherUsers), ColorMapper.fromVector(Icons2.OtherUsers), R.string.other_users_list_title, 0))
                }

                // Add what's new item with badge
                staticItems.add(0, DrawerItem("whats_new_route", ColorMapper.fromVector(Icons2.WhatsNew), ColorMapper.fromVector(Icons2.WhatsNew), R.string.whats_new_left_nav_text, badgeCount))

                // By this point the order is what's new, other users, invite, administration,
                // feedback, settings, leaving out whichever were not added.
                NrMenuDrawerBody(
                    items = staticItems,
                    modifier = Modifier,
                    onClick = navigation::navigateTo,
                    currentDestination = destination
                )

                // The agent status line appears only for emails ending in this suffix; a null user
                // or email hides it.
                val userEmail = user?.email
                if (userEmail?.endsWith("@company.example") == true) {
                    // The label is read during composition, so it reflects the agent state only as
                    // of the last recomposition.
                    val agentStatus = if (NewRelic.isStarted()) "Agent Enabled" else "Agent Disabled"
                    Text(
                        text = agentStatus,
                        modifier = Modifier
                            .padding(start = 56.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * The drawer content of the main scaffold: a remembered [LeftNavDrawerContent1] over the values
 * passed in. [reorderMode] lets the menu items be dragged into a new order.
 */
@Composable
fun leftNavDrawerContent(
    account: Account?,
    user: User?,
    navigation: TopLevelNavigation,
    documentState: MutableState<LeftNavNerdstoreDocument>,
    navDestination: NavDestination?,
    viewModel: GlobalViewModel,
    menuItemsState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    callbacks: AppCallbacks,
    reorderMode: Boolean,
): @Composable ColumnScope.() -> Unit {
    // A new instance is built on every call of this function, with reorderMode passed in as
    // expanded.
    val content = LeftNavDrawerContent1(
        account, user, reorderMode, documentState, navigation, navDestination, viewModel, menuItemsState, callbacks
    )
    // The returned lambda passes its ColumnScope receiver straight to invoke.
    return { content(this) }
}
