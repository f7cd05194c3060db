/*
 * Lets the user configure one home-screen service level widget and stores the result. onCreate
 * reads the widget id from the launching intent and shows ConfigureScreen. ConfigureScreen gets
 * its state from a Hilt view model and passes it to Content. Content uses two local flags to
 * choose between the account picker, the service level picker and the summary card. On save, the
 * widget's config is merged into a JSON map in shared preferences under a per-widget key. The
 * activity then returns RESULT_OK, broadcasts the config to ServiceLevelConfigurableWidgetReceiver
 * and finishes. The canceled result set first in onCreate stands if the user leaves without
 * saving.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.gson.Gson
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.NrBackground
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.filter.SearchableValuesSelectionList
import app.account.UserAccountListItem
import com.newrelic.domain.homescreen.servicelevel.ConfigData
import com.newrelic.feature.accounts.AccountListHeader
import com.newrelic.feature.accounts.AccountListItem
import com.newrelic.theme.NrTheme
import app.activity.InjectedActivity
import com.newrelic.feature.homescreen.ui.servicelevels.configurable.ServiceLevelWidgetConfigurationViewModel.ServiceLevelUiState
import com.newrelic.feature.homescreen.ui.servicelevels.configurable.ServiceLevelWidgetConfigurationViewModel.UiState

/**
 * Widget configuration screen whose UI is built entirely in Compose; the composables are member
 * functions so the save handler can call activity methods such as getSharedPreferences, setResult
 * and finish.
 */
class ServiceLevelWidgetConfigurationActivity : InjectedActivity() {
    /**
     * Starts as NO_ID and is overwritten in onCreate before any UI is set; ConfigureScreen gets
     * the id as a parameter rather than reading this field.
     */
    private var appWidgetId = NO_ID

    /**
     * Shows accounts grouped by map key, one sticky header per group, and highlights the current
     * account; tapping a header collapses or expands its group, and tapping an account calls
     * onAccountSelected.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun AccountList(
        itemsMap: Map<Long, List<UserAccountListItem>>,
        currentAccount: UserAccountListItem,
        onAccountSelected: (UserAccountListItem) -> Unit,
    ) {
        // Ids of the groups whose accounts are hidden
        val collapsedGroups = remember { mutableStateListOf<Long>() }

        // collapsedGroups lives in remember, so collapse state lasts across recompositions but
        // resets when this list leaves the composition, for example after an account is picked.
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(
                    horizontal = 2.dp,
                )
        ) {
            // Map iteration order sets group order on screen; each entry adds one header followed
            // by that group's item slots.
            itemsMap.forEach { user: Map.Entry<Long, List<UserAccountListItem>> ->
                stickyHeader {
                    // The group's first account gives the header title and staging label; for an
                    // empty group the title falls back to the key as text and no label is shown.
                    val firstEntryEmail = user.value.firstOrNull()
                    AccountListHeader(
                        firstEntryEmail?.email ?: user.key.toString(),
                        firstEntryEmail?.let { item -> if (item.isStaging) "Staging" else null },
                        {
                            // Toggle: a key that is present is removed (expand), otherwise it is
                            // added (collapse); the header's expanded flag below is the negation
                            // of the same check.
                            if (collapsedGroups.contains(user.key)) {
                                collapsedGroups.remove(user.key)
                            } else {
                                collapsedGroups.add(user.key)
                            }
                        },
                        null,
                        null,
                        !collapsedGroups.contains(user.key),
                    )
                }
                // The slot count always equals the group size, even when collapsed; collapsed
                // slots render nothing instead of being dropped.
                items(user.value.size) {
                    val item = user.value[it]
                    if (!collapsedGroups.contains(user.key)) {
                        // Selection compares only accountId, so the same account id appearing
                        // under several keys is highlighted in each group.
                        AccountListItem(
                            account = item,
                            selected = item.accountId == currentAccount.accountId,
                            onSelect = onAccountSelected,
                        )
                    }
                }
            }
        }
    }

    /**
     * Renders the service level picker from its own load state, separate from the account state
     * handled by Content.
     */
    @Composable
    fun ServiceLevelList(
        modifier: Modifier,
        uiState: ServiceLevelUiState,
        onDismiss: () -> Unit,
        onSave: (List<FilterItem>) -> Unit,
    ) {
        // Any state subtype not matched below falls to the empty else branch and renders nothing.
        when (uiState) {
            is ServiceLevelWidgetConfigurationViewModel.ServiceLevelUiState.Error -> {
                // The error screen shows the state's message and calls the state's retry action.
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    title = uiState.message,
                    onRetry = uiState.retry
                )
            }

            ServiceLevelUiState.Loading -> {
                LoadingScreen(
                    state = LoadingScreenState.LOADING,
                )
            }

            is ServiceLevelWidgetConfigurationViewModel.ServiceLevelUiState.ShowData -> {
                // The filter operator is fixed to EQUALS; selection changes go straight to onSave
                // and finishing goes to onDismiss, which is the only path back to the card.
                SearchableValuesSelectionList(
                    modifier = modifier,
                    filter = NrqlFilter(operator = NrqlFilter.Operator.EQUALS),
                    items = uiState.entities,
                    onChanged = onSave,
                    onDone = onDismiss,
                )
            }

            else -> {}
        }
    }

    /**
     * Summary card with two navigation rows and a Save button; it holds no state and reports every
     * tap through its callbacks.
     */
    @Composable
    fun ConfigCard(
        currentAccount: UserAccountListItem,
        subtitle: String,
        onAccountSelected: (UserAccountListItem) -> Unit,
        onServiceLevelPickerClick: () -> Unit,
        onSaveClick: () -> Unit,
    ) {
        // Shadows the parameter: a non-empty value such as "3" becomes "(3)", giving "Service
        // levels (3)"; an empty one leaves the text "Service levels " with a trailing space.
        val subtitle = if (subtitle.isEmpty()) "" else "($subtitle)"
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp)) {
            Spacer(modifier = Modifier.height(46.dp))
            // Passes the current account back; Content uses this callback only to open the account
            // picker, not to change accounts.
            NavigateButton(
                modifier = Modifier,
                text = currentAccount.accountName,
                label = "navigate to account picker",
                onClick = {
                    onAccountSelected(currentAccount)
                },
            )
            Spacer(modifier = Modifier.height(46.dp))
            NavigateButton(
                modifier = Modifier,
                text = "Service levels $subtitle",
                label = "navigate to service level picker",
                onClick = {
                    onServiceLevelPickerClick()
                },
            )
            Spacer(modifier = Modifier.height(46.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The button's inner content comes from
                // ServiceLevelWidgetConfigurationComposables.serviceLevelWidgetLambdaThree.
                OutlinedButton(
                    onClick = {
                        onSaveClick()
                    },
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                    content = ServiceLevelWidgetConfigurationComposables.serviceLevelWidgetLambdaThree,
                )
            }
        }
    }

    /**
     * Chooses which screen to show. The screens are the overall load state, the account list, the
     * service level list or the card.
     */
    @Composable
    fun Content(
        uiState: UiState,
        serviceLevelUiState: ServiceLevelUiState,
        subtitle: String,
        onAccountSelected: (UserAccountListItem) -> Unit,
        onSaveClick: () -> Unit,
        onSave: (List<FilterItem>) -> Unit,
    ) {
        // Both flags use remember, not rememberSaveable, so they reset to the card view if the
        // activity is recreated.
        var isAccountPickerVisible by remember { mutableStateOf(false) }
        var isServiceLevelPickerVisible by remember { mutableStateOf(false) }
        // Error and Loading ignore the picker flags; any other UiState subtype renders nothing.
        when (uiState) {
            is ServiceLevelWidgetConfigurationViewModel.UiState.Error -> {
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                )
            }

            UiState.Loading -> {
                LoadingScreen(
                    state = LoadingScreenState.LOADING,
                )
            }

            is ServiceLevelWidgetConfigurationViewModel.UiState.DataLoaded -> {
                // If both flags were true, the account picker wins because it is checked first.
                when {
                    isAccountPickerVisible -> {
                        // The picker closes before the choice is forwarded, so the card shows
                        // again once the view model updates the current account.
                        AccountList(uiState.itemsMap, uiState.currentAccount,
                            onAccountSelected = {
                                isAccountPickerVisible = false
                                onAccountSelected(it)
                            })
                    }

                    // Service level picks are forwarded as they happen; the flag is cleared only
                    // by the picker's done action.
                    isServiceLevelPickerVisible -> {
                        ServiceLevelList(
                            modifier = Modifier,
                            uiState = serviceLevelUiState,
                            onDismiss = {
                                isServiceLevelPickerVisible = false
                            },
                            onSave = onSave,
                        )
                    }

                    else -> {
                        // The card's callbacks only raise flags, except Save, which runs the full
                        // save sequence from ConfigureScreen.
                        ConfigCard(
                            currentAccount = uiState.currentAccount,
                            subtitle = subtitle,
                            onAccountSelected = {
                                isAccountPickerVisible = true
                            },
                            onServiceLevelPickerClick = {
                                isServiceLevelPickerVisible = true
                            },
                            onSaveClick = onSaveClick,
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Wires the view model's state holders and handlers into Content and sets the system bar
     * colors. Its save handler must follow this order: store the config, set the result,
     * broadcast, then finish.
     */
    @Composable
    fun ConfigureScreen(appWidgetId: Int) {
        // hiltViewModel with no navigation graph resolves against the activity, so the view model
        // lives as long as the activity.
        val viewModel: ServiceLevelWidgetConfigurationViewModel = hiltViewModel()
        // The holders are kept here and read via .value inside Content's call, so changes in them
        // trigger recomposition.
        val uiState = viewModel.uiState
        val serviceLevelUiState = viewModel.serviceLevelUiState
        val subtitle = viewModel.subtitle

        NrTheme(false, false) {
            val systemUiController = rememberSystemUiController()
            // Dark status and navigation bar icons are used when the system is not in dark theme.
            val useDarkIcons = !isSystemInDarkTheme()
            val colorScheme = MaterialTheme.colorScheme

            // Runs again when the controller, icon choice or color scheme changes; it has nothing
            // to undo, so onDispose is empty.
            DisposableEffect(systemUiController, useDarkIcons, colorScheme) {
                systemUiController.setStatusBarColor(
                    colorScheme.background,
                    useDarkIcons
                )
                systemUiController.navigationBarDarkContentEnabled = useDarkIcons
                onDispose {}
            }

            NrBackground {
                Scaffold(
                    topBar = ServiceLevelWidgetConfigurationComposables.serviceLevelWidgetLambdaTwo,
                    containerColor = colorScheme.background,
                ) { paddingValues ->
                    Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                        // On save, the stored copy of widgetConfig gets this appWidgetId, while
                        // the result intent and broadcast carry viewModel.widgetConfig unchanged.
                        // The map is written with commit, which writes synchronously before the
                        // result is set and the broadcast is sent.
                        Content(
                            uiState = uiState.value,
                            serviceLevelUiState = serviceLevelUiState.value,
                            subtitle = subtitle.value,
                            onAccountSelected = viewModel::onAccountSelected,
                            onSaveClick = {
                                // Store the config for this widget, then hand it to the widget receiver
                                val serviceLevelWidgetConfigState = viewModel.widgetConfig.copy(
                                    appWidgetId = appWidgetId,
                                )
                                val gson = Gson()
                                val sharedPreferences =
                                    getSharedPreferences(
                                        "com.newrelic.feature.homescreen.servicelevel.config",
                                        Context.MODE_PRIVATE
                                    )
                                val storedConfig =
                                    sharedPreferences.getString("configurableServiceLevelConfig", null)
                                val configData: ConfigData = if (storedConfig.isNullOrEmpty()) {
                                    // No stored value, or an empty string, starts a fresh
                                    // ConfigData.
                                    ConfigData()
                                } else {
                                    // Otherwise the existing map is parsed, so entries for other
                                    // widgets survive; this widget's key, for id 42, is
                                    // "configurableServiceLevelConfig|42" and replaces any earlier
                                    // entry.
                                    gson.fromJson(storedConfig, ConfigData::class.java)
                                }
                                configData.configMap["configurableServiceLevelConfig|" + appWidgetId.toString()] = serviceLevelWidgetConfigState
                                sharedPreferences.edit()
                                    .putString("configurableServiceLevelConfig", gson.toJson(configData))
                                    .commit()
                                val resultValue = Intent()
                                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                resultValue.putExtra("ServiceLevelWidgetConfigStateKey", viewModel.widgetConfig)
                                setResult(Activity.RESULT_OK, resultValue)
                                val intent = Intent(this@ServiceLevelWidgetConfigurationActivity, ServiceLevelConfigurableWidgetReceiver::class.java)
                                intent.setAction("WORK")
                                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                                intent.putExtra("ServiceLevelWidgetConfigStateKey", viewModel.widgetConfig)
                                sendBroadcast(intent)

                                finish()
                            },
                            onSave = viewModel::onServiceLevelSelected,
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the default result, checks the widget id and only then shows the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so that backing out, or the early finish below, reports cancellation to the
        // widget host.
        setResult(Activity.RESULT_CANCELED)
        val intent = intent
        val extras = intent?.extras
        // Missing extras or a missing key both give INVALID_APPWIDGET_ID.
        appWidgetId = extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // Without a valid id there is no widget to configure, so the activity closes with the
        // canceled result and shows no UI.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        setContent {
            // The id passed here is already known to be valid.
            ConfigureScreen(appWidgetId = appWidgetId)
        }
    }

    companion object {
        /**
         * Equal to INVALID_APPWIDGET_ID, so the field's default value fails the validity check in
         * onCreate.
         */
        const val NO_ID = AppWidgetManager.INVALID_APPWIDGET_ID
    }
}
