/*
 * Draws the bottom navigation bar, padded by the horizontal and bottom safe-drawing insets, and
 * decides which tab is selected from the current navigation destination. It walks the destination
 * hierarchy and fills each route's {arg} placeholders from the back stack entry's arguments. It
 * then maps each filled route to a tab route string, falling back to "explorer_route". Each
 * DrawerItem becomes a bar item that is selected when its route matches that tab route. A click
 * calls onItemClick and then content with the shared states. Labels shrink through fontSizeState,
 * which every item reads.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.plus
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.getString
import app.icons.IconResource
import app.icons.ImageVectorIcon
import app.nav.menu.DrawerItem
import com.newrelic.core.ui.navigation.NrNavigationBar
import com.newrelic.core.ui.navigation.NrNavigationBarItem
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument
import com.newrelic.core.ui.text.ResponsiveText
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The composable function object holds everything one bar render needs. expandedState and
 * labelState are only passed on to content, and fontSizeState is a single value shared by every
 * label, so shrinking it for one label shrinks them all.
 */
internal class NrBottomBarBody(
    private val backStackEntry: NavBackStackEntry?,
    private val destination: NavDestination?,
    private val nraiEnabled: Boolean,
    private val items: List<DrawerItem>,
    private val onItemClick: (DrawerItem) -> Unit,
    private val content: (DrawerItem, MutableState<LeftNavNerdstoreDocument>, MutableState<List<LeftNavNerdstoreDocument.MenuItem>>, Boolean, Boolean) -> Unit,
    private val expandedState: MutableState<LeftNavNerdstoreDocument>,
    private val labelState: MutableState<List<LeftNavNerdstoreDocument.MenuItem>>,
    private val highlighted: Boolean,
    private val textStyle: TextStyle,
    private val fontSizeState: MutableState<TextUnit>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NrNavigationBar(
            modifier = Modifier
                .windowInsetsPadding(
                    WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
                )
        ) {
            // Get the current tab route from destination hierarchy or back stack
            val currentTabRoute = destination?.hierarchy?.let { hierarchy ->
                var route = "explorer_route"
                // NavDestination.hierarchy yields the destination first and then its parent
                // graphs. Because a null mapping keeps the previous route, a later (outer) entry
                // that maps to a tab overrides an inner one.
                for (dest in hierarchy) {
                    // Substitute {arg} placeholders in the route with the back stack entry's arguments
                    val replRoute = (dest.route ?: "")
                        .let { inputString ->
                            val pattern = Pattern.compile("\\{(.*?)\\}")
                            // The non-greedy pattern takes each brace pair separately:
                            // "team_detail/{teamId}/{tab}" gives the keys "teamId" and then "tab".
                            val matcher = pattern.matcher(inputString)
                            val stringBuffer = StringBuffer()
                            while (matcher.find()) {
                                val wholeArg = matcher.group(1)
                                // A missing argument becomes an empty string, so with teamId "42"
                                // and no tab, "team_detail/{teamId}/{tab}" becomes
                                // "team_detail/42/".
                                val argVal = backStackEntry?.arguments?.getString(wholeArg) ?: ""
                                // quoteReplacement keeps any "$" or "\" in an argument value
                                // literal instead of treating it as a group reference.
                                matcher.appendReplacement(
                                    stringBuffer,
                                    Matcher.quoteReplacement(argVal)
                                )
                            }
                            // appendTail copies the text after the last placeholder, and it is the
                            // whole string when there is none.
                            matcher.appendTail(stringBuffer)
                            stringBuffer.toString()
                        }
                    // The branches are tested in order and the first match wins, so
                    // "nrp_dashboard" must come before the plain "dashboard" test that it would
                    // also pass. Most tests are case-sensitive substring checks.
                    route = when {
                        replRoute.startsWith("home_index_destination") || replRoute.startsWith(
                            "basic_user_restricted_route"
                        ) -> "home_route"

                        "nrp_dashboard" in replRoute -> "nrp_dashboard_list_route"
                        "dashboard" in replRoute -> "dashboard_list_route"
                        "alerts" in replRoute -> "alerts_route"
                        "query" in replRoute -> "query_history_route"
                        "log" in replRoute -> "logs_route/{[]}/{[]}/{[]}?time="
                        "infra" in replRoute -> "infra_detail_route/{[]}?time=&tab=SYSTEM"
                        "team" in replRoute -> "team_list_route"
                        "errors_inbox" in replRoute -> "errors_inbox_route"
                        // When nraiEnabled is false, an "nrai" route is not stopped here and goes
                        // on to the later branches.
                        nraiEnabled && "nrai" in replRoute -> "nrai_route//"
                        // The uppercase tokens are matched case-sensitively, and KEY_TRANSACTION
                        // is tested first. A nested route with none of them yields null, which
                        // keeps the earlier route.
                        replRoute.startsWith("entity_type_instance_route_nested") -> {
                            when {
                                "KEY_TRANSACTION" in replRoute ->
                                    "entity_type_instance_route_nested/EXT/KEY_TRANSACTION/key transactions"

                                "MOBILE" in replRoute ->
                                    "entity_type_instance_route_nested/MOBILE/APPLICATION/mobile"

                                "SYNTH" in replRoute ->
                                    "entity_type_instance_route_nested/SYNTH/MONITOR/synthetics"

                                "BROWSER" in replRoute ->
                                    "entity_type_instance_route_nested/BROWSER/APPLICATION/browser"

                                "APM" in replRoute ->
                                    "entity_type_instance_route_nested/APM/APPLICATION/APM"

                                else -> null
                            }
                        }

                        else -> replRoute.let {
                            // Only the path segment right after "explorer/" is inspected, and it
                            // is matched case-insensitively. For example,
                            // "explorer/APM_APPLICATION/abc" gives eType "APM_APPLICATION", which
                            // maps to the APM nested route.
                            if ("explorer/" in it)
                                it.substringAfter("explorer/").let { s ->
                                    val eType = s.substringBefore("/", s)
                                    when {
                                        eType.contains("apm", ignoreCase = true) -> "entity_type_instance_route_nested/APM/APPLICATION/APM"
                                        eType.contains("browser", ignoreCase = true) -> "entity_type_instance_route_nested/BROWSER/APPLICATION/browser"
                                        eType.contains("monitor", ignoreCase = true) -> "entity_type_instance_route_nested/SYNTH/MONITOR/synthetics"
                                        eType.contains("mobile", ignoreCase = true) -> "entity_type_instance_route_nested/MOBILE/APPLICATION/mobile"
                                        eType.contains("key", ignoreCase = true) -> "entity_type_instance_route_nested/EXT/KEY_TRANSACTION/key transactions"
                                        else -> null
                                    }
                                } else null
                        }
                    } ?: route
                }
                // When nothing in the hierarchy maps, this is still "explorer_route", the same
                // value used when destination is null.
                route
            } ?: "explorer_route"

            items.forEach { item ->
                // Match based on tab route - for NRP_DASHBOARD_LIST_ROUTE, match both NRP and classic
                val selected = if (item.route == "nrp_dashboard_list_route") {
                    currentTabRoute == "nrp_dashboard_list_route" ||
                            currentTabRoute == "dashboard_list_route"
                } else {
                    // This is exact string equality, so an item's route must match one of the
                    // literal tab routes above, query suffix included, to be selected.
                    item.route == currentTabRoute
                }
                // An icon that is neither an ImageVectorIcon nor an IconResource draws nothing.
                // Each onShrink call lowers the shared font size by 1%: 14.sp becomes 13.86.sp.
                // Labels show only for the selected item because alwaysShowLabel is false.
                NrNavigationBarItem(
                    selected = selected,
                    onClick = {
                        onItemClick(item)
                        content(
                            item,
                            expandedState,
                            labelState,
                            highlighted,
                            nraiEnabled
                        )
                    },
                    icon = {
                        val icon = if (selected) item.selectedIcon else item.icon
                        when (icon) {
                            is ImageVectorIcon -> Icon(
                                imageVector = icon.imageVector,
                                contentDescription = null
                            )

                            is IconResource -> Icon(
                                painter = painterResource(icon.resId),
                                contentDescription = null
                            )

                            else -> {}
                        }
                    },
                    label = {
                        val labelRaw = stringResource(item.labelRes)
                        val updatedTextStyle: TextStyle = textStyle
                        ResponsiveText(
                            text = labelRaw,
                            fontSize = fontSizeState.value,
                            minFontSize = 8.sp,
                            style = updatedTextStyle,
                            onShrink = {
                                fontSizeState.value = fontSizeState.value * 0.99
                            }
                        )
                    },
                    alwaysShowLabel = false
                )
            }
        }
    }
}
