/*
 * Lets the user configure one home-screen issue widget. It reads the widget id from the launch
 * intent and shows a Compose screen driven by the view model's UI state, where an account and a
 * time range can be picked. On confirmation it merges this widget's state into a JSON map kept in
 * shared preferences, returns RESULT_OK with the widget id and state, sends a "WORK" broadcast to
 * the widget receiver and finishes. Which sub-screen is shown (account list, time list or summary
 * card) is held in local Compose flags, while the chosen values live in the view model.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreenState
import app.account.UserAccountListItem
import com.newrelic.domain.homescreen.issue.ConfigData
import com.newrelic.feature.accounts.AccountListHeader
import com.newrelic.feature.accounts.AccountListItem
import com.newrelic.theme.NrTheme
import androidx.compose.material3.Icon
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.LoadingScreen
import app.activity.InjectedActivity
import app.activity.IssueWidgetConfigurationUiState
import app.activity.Loading
import com.newrelic.feature.homescreen.ui.issues.configurable.IssueWidgetConfigurationComposables.issueConfigLambdaTwo
import app.icons.Icons2

class IssueWidgetConfigurationActivity : InjectedActivity() {
    /**
     * Starts as INVALID_APPWIDGET_ID and keeps that value unless the launch intent's extras carry
     * EXTRA_APPWIDGET_ID.
     */
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The canceled result is set before anything else, so leaving the screen any way other
        // than the save path reports the configuration as canceled and the widget host does not
        // keep an unconfigured widget.
        setResult(RESULT_CANCELED)
        // With no extras, or no id in them, appWidgetId stays invalid and the check below ends the
        // activity.
        intent?.extras?.let { extras ->
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // Without a valid id there is no preferences key to write and nothing to return, so the
        // activity closes with the canceled result already set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // The id is passed in rather than read from the field, and the save callback inside
        // ConfigureScreen captures it.
        setContent {
            ConfigureScreen(appWidgetId)
        }
    }

    /**
     * Shows accounts grouped by the map key, one sticky header per group, and lets each group be
     * collapsed by tapping its header.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun AccountList(
        itemsMap: Map<Long, List<UserAccountListItem>>,
        currentAccount: UserAccountListItem,
        onAccountSelected: (UserAccountListItem) -> Unit,
    ) {
        // Holds the keys of collapsed groups; it survives recomposition but not recreation of the
        // activity, so every group is expanded again after, for example, a rotation.
        val collapsedAccounts = remember { mutableStateListOf<Long>() }

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
        ) {
            // Groups appear in the map's iteration order, each header directly followed by its
            // children.
            itemsMap.forEach { (parentAccountId, childItemsList) ->
                stickyHeader {
                    // The Staging subtitle is decided only from the first child; an empty group
                    // gets no subtitle.
                    val subTitle = if (childItemsList.firstOrNull()?.isStaging == true) {
                        "Staging"
                    } else {
                        null
                    }
                    // The title is the first child's email, or the key as text when the group is
                    // empty or that email is null, e.g. an empty list under 42 gives the title
                    // "42".
                    AccountListHeader(
                        title = childItemsList.firstOrNull()?.email ?: parentAccountId.toString(),
                        subtitle = subTitle,
                        onClick = {
                            if (collapsedAccounts.contains(parentAccountId)) {
                                collapsedAccounts.remove(parentAccountId)
                            } else {
                                collapsedAccounts.add(parentAccountId)
                            }
                        },
                        action = null,
                        elevation = null,
                        expanded = !collapsedAccounts.contains(parentAccountId),
                    )
                }
                // The item count does not change on collapse; collapsed rows are still emitted but
                // draw nothing, so the list keeps its size.
                items(childItemsList.size) { itemPos ->
                    if (!collapsedAccounts.contains(parentAccountId)) {
                        // An account is marked selected by accountId alone, so if the same id
                        // appears under two headers, both rows show as selected.
                        AccountListItem(
                            account = childItemsList[itemPos],
                            selected = childItemsList[itemPos].accountId == currentAccount.accountId,
                            onSelect = onAccountSelected,
                        )
                    }
                }
            }
        }
    }

    /**
     * Hosts the themed scaffold and connects the view model's state and selection handlers to
     * Content, and holds the save path that completes configuration.
     */
    @Composable
    private fun ConfigureScreen(appWidgetId: Int) {
        val viewModel: IssueWidgetConfigurationViewModel = hiltViewModel()

        val uiState = viewModel.uiState

        NrTheme(false, false) {
            val systemUiController = rememberSystemUiController()
            val isDarkTheme = isSystemInDarkTheme()
            val colorScheme = MaterialTheme.colorScheme
            // Runs again whenever the controller, the system dark setting or the color scheme
            // changes, so the status bar keeps the screen background color, with dark icons only
            // when the system is in light mode.
            DisposableEffect(systemUiController, isDarkTheme, colorScheme) {
                val useDarkIcons = !isDarkTheme
                systemUiController.setStatusBarColor(colorScheme.background, useDarkIcons)
                systemUiController.navigationBarDarkContentEnabled = useDarkIcons
                // The status and navigation bar settings are not undone when the effect leaves.
                onDispose {}
            }
            NrBackground {
                Scaffold(
                    topBar = issueConfigLambdaTwo,
                    containerColor = colorScheme.background,
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,

                        ) {
                        // onBack is the save path. It stores the view model's widget state with
                        // this widget's id, returns that id and state as RESULT_OK, sends the
                        // broadcast and finishes. The state is filed under
                        // "configurableIssueConfig|<id>", e.g. "configurableIssueConfig|17" for
                        // widget 17, inside one JSON object kept under "configurableIssueConfig".
                        Content(
                            uiState = uiState.value,
                            onAccountSelected = { viewModel.onAccountSelected(it) },
                            onTimeSelected = { viewModel.onTimeSelected(it) },
                            onBack = {
                                // Save out preferences and send broadcast to updated widget
                                val widgetId = appWidgetId;
                                val state = viewModel.widgetState.copy(appWidgetId = widgetId);


                                val key = "configurableIssueConfig"

                                val gson = Gson()
                                val prefs =
                                    getSharedPreferences(
                                        "com.newrelic.feature.homescreen.incidents.config",
                                        MODE_PRIVATE
                                    )

                                val json = prefs.getString(key, null)
                                val prefsConfig = if (!json.isNullOrEmpty()) {
                                    // The stored object is read back and only this widget's entry
                                    // is replaced, so saved entries for other widgets are kept;
                                    // commit then writes synchronously, before the broadcast is
                                    // sent.
                                    gson.fromJson(json, ConfigData::class.java)
                                } else {
                                    // A missing or empty stored string starts a new ConfigData, so
                                    // the first widget saved creates the map.
                                    ConfigData()
                                }

                                prefsConfig.configMap["$key|$widgetId"] = state

                                val editPrefs =
                                    getSharedPreferences(
                                        "com.newrelic.feature.homescreen.incidents.config",
                                        MODE_PRIVATE
                                    ).edit()
                                editPrefs.putString(key, gson.toJson(prefsConfig))
                                editPrefs.commit()


                                val result = Intent()
                                result.putExtra(
                                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                                    widgetId
                                )
                                result.putExtra("IssueWidgetConfigStateKey", viewModel.widgetState)
                                setResult(RESULT_OK, result)

                                // Broadcast intent.
                                val intent = Intent(
                                    this@IssueWidgetConfigurationActivity,
                                    IssueConfigurableWidgetReceiver::class.java
                                ).apply {
                                    // The intent is explicit to IssueConfigurableWidgetReceiver,
                                    // and "WORK" is the action it carries.
                                    action = "WORK"
                                    // The same id used in the preferences key is sent, so the
                                    // receiver gets the id under which the state was just stored.
                                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                                    putExtra(
                                        "IssueWidgetConfigStateKey",
                                        viewModel.widgetState
                                    )
                                }

                                sendBroadcast(intent)
                                finish()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks what to draw from the UI state and, once data is loaded, from two local flags that
     * switch between the summary card and the two pickers.
     */
    @Composable
    private fun Content(
        uiState: IssueWidgetConfigurationUiState,
        onAccountSelected: (UserAccountListItem) -> Unit,
        onTimeSelected: (NRTime) -> Unit,
        onBack: () -> Unit,
    ) {
        // Both flags start false, so loaded data first shows the summary card; they are remembered
        // only while this composable stays in the composition.
        val isAccountListShown = remember { mutableStateOf(false) }
        val isTimeListShown = remember { mutableStateOf(false) }
        // Error and Loading draw the shared loading screen in its matching mode; any other state
        // type draws nothing.
        when (uiState) {
            is IssueWidgetConfigurationViewModel.UiState.Error -> {
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                )
            }

            Loading.INSTANCE -> {
                LoadingScreen(
                    state = LoadingScreenState.LOADING,
                )
            }

            is IssueWidgetConfigurationViewModel.UiState.DataLoaded -> {
                // The account list is checked first, so if both flags were true the account list
                // would win; in practice each picker clears its own flag when a choice is made.
                when {
                    isAccountListShown.value -> {
                        // The flag is cleared before the choice is forwarded, so the next
                        // composition returns to the summary card showing the newly selected
                        // account.
                        AccountList(
                            itemsMap = uiState.itemsMap,
                            currentAccount = uiState.currentAccount,
                            onAccountSelected = {
                                isAccountListShown.value = false
                                onAccountSelected(it)
                            },
                        )
                    }

                    // Works like the account branch: a pick closes the list and then passes the
                    // time to the view model.
                    isTimeListShown.value -> {
                        TimeList(
                            modifier = Modifier,
                            times = uiState.times,
                            currentTime = uiState.currentTime,
                            onTimeSelected = {
                                isTimeListShown.value = false
                                onTimeSelected(it)
                            },
                        )
                    }

                    else -> {
                        // The card's tap handlers only open a picker; its onRetry is wired to
                        // onBack, so that action saves the configuration and closes the activity.
                        ConfigCard(
                            account = uiState.currentAccount,
                            onAccountSelected = {
                                isAccountListShown.value = true
                            },
                            time = uiState.currentTime,
                            onTimeSelect = {
                                isTimeListShown.value = true
                            },
                            onRetry = {
                                onBack()
                            },
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Shows one full-width clickable row per time option, with a check mark on the current one and
     * a thin divider under each row.
     */
    @Composable
    private fun TimeList(
        modifier: Modifier,
        times: List<NRTime>,
        currentTime: NRTime,
        onTimeSelected: (NRTime) -> Unit,
    ) {
        LazyColumn(
            modifier = modifier,
        ) {
            // Items are addressed by position, and the clicked row passes its own NRTime to
            // onTimeSelected.
            items(times.size) { pos ->
                val item = times[pos]
                Box(
                    modifier = Modifier
                        .clickable {
                            onTimeSelected(item)
                        }
                        .fillMaxWidth(),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.CenterStart)
                            .padding(start = 24.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The label comes from the duration's displayString, not from the NRTime
                        // object.
                        Text(
                            text = item.duration.displayString(),
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 12.dp),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Medium,
                        )
                    }

                    // Selection is matched by duration rather than by object, so every option
                    // whose duration equals the current one gets the check mark.
                    if (item.duration == currentTime.duration) {
                        Icon(
                            modifier = Modifier
                                .padding(end = 24.dp)
                                .align(Alignment.CenterEnd),
                            imageVector = Icons2.Check,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            contentDescription = "selected icon",
                        )
                    }
                }
                // The one-dp divider is drawn after every row, including the last.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.outlineVariant),
                )
            }
        }
    }
}
