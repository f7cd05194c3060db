/*
 * Runs the setup screen that Android opens when a home-screen widget is added, and lets the user
 * pick an account, edit a title and choose synthetics for that widget. onCreate reads the widget
 * id from the launching intent, marks the result cancelled and then hands off to Compose.
 * ConfigureScreen gets a Hilt view model, reads the current value of each of its state holders and
 * passes plain values and view-model callbacks into Content. Content keeps three local flags that
 * decide which single pane is shown: the account list, the title editor, the synthetic list or the
 * summary card. Confirming goes through SaveConfigAction, built from this activity, the widget id
 * and the view model.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import app.account.UserAccountListItem
import app.ui3.AccountsState
import app.ui3.BaseActivity
import app.ui3.SelectionLoading
import app.ui3.AccountsLoading
import app.ui3.SelectionState
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.core.ui.filter.SearchableValuesSelectionList
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.feature.homescreen.R
import com.newrelic.theme.NrTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point, so hiltViewModel() inside the composables can resolve the widget's view model
 * from this activity.
 */
@AndroidEntryPoint
class SyntheticWidgetConfigurationActivity : BaseActivity() {
    /**
     * Holds the id of the widget being set up. It stays INVALID_APPWIDGET_ID until onCreate reads
     * the launching intent, and onCreate finishes early if it is still invalid.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * The cancelled result is set before anything can fail or finish, so leaving the screen by
     * back, by error or by the early finish below reports RESULT_CANCELED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The widget is not added unless the configuration is confirmed.
        setResult(Activity.RESULT_CANCELED)
        // Each missing link falls back to the invalid id. A null intent, null extras or a missing
        // EXTRA_APPWIDGET_ID key all give INVALID_APPWIDGET_ID.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID,
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // Without a widget id there is nothing to configure. The activity closes with the
        // cancelled result already set and never builds any UI.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // The id passed here is the one just checked, so ConfigureScreen and SaveConfigAction only
        // ever see a valid widget id.
        setContent {
            ConfigureScreen(appWidgetId)
        }
    }

    /**
     * Gets the Hilt view model scoped to this activity and reads the .value of uiState,
     * syntheticUiState, selectedItemCount and title. Content then receives plain values, while its
     * callbacks go straight back to view-model methods.
     */
    @Composable
    fun ConfigureScreen(appWidgetId: Int) {
        val viewModel: SyntheticWidgetConfigurationViewModel = hiltViewModel()
        val uiState = viewModel.uiState
        val syntheticUiState = viewModel.syntheticUiState
        val selectedSyntheticCount = viewModel.selectedItemCount
        val title = viewModel.title

        // The theme is pinned to light colours with dynamic colour turned off, so the screen looks
        // the same whatever the system theme or wallpaper.
        NrTheme(darkTheme = false, dynamicColor = false) {
            // Content calls onConfirm as a no-argument function, so the SaveConfigAction built
            // here is what runs when the Configure button is pressed.
            Content(
                uiState = uiState.value,
                syntheticState = syntheticUiState.value,
                selectedSyntheticCount = selectedSyntheticCount.value,
                title = title.value,
                onAccountClick = viewModel::onAccountSelected,
                onConfirm = SaveConfigAction(this, appWidgetId, viewModel),
                onSyntheticsClick = viewModel::getSyntheticsData,
                onSyntheticClick = viewModel::onItemsSelected,
                onTitleClick = viewModel::editTitle,
            )
        }
    }

    /**
     * Shows one lazy item per entry of the map. Each item is a rounded card with a header, a
     * divider and one radio row per account.
     */
    @Composable
    fun AccountList(
        accounts: Map<Long, List<UserAccountListItem>>,
        selectedAccount: UserAccountListItem?,
        onAccountClick: (UserAccountListItem) -> Unit,
    ) {
        LazyColumn(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
        ) {
            // The group header text comes from the first account's email, so every list in the map
            // must hold at least one account; first() throws on an empty list.
            accounts.forEach { (organizationId, accounts) ->
                val organizationName = accounts.first().email
                // The item key is the hash of the group's account list, so the item's identity
                // depends on which accounts the group holds.
                item(accounts.hashCode()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = MaterialTheme.colorScheme.surfaceContainerHigh,
                                shape = RoundedCornerShape(8.dp),
                            )
                            .border(
                                width = .5.dp,
                                color = MaterialTheme.colorScheme.outline,
                                shape = RoundedCornerShape(8.dp),
                            ),
                        verticalArrangement = Arrangement.Top,
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(top = 6.dp, start = 10.dp),
                            text = stringResource(
                                id = R.string.organization_title,
                                organizationName,
                            ),
                            style = MaterialTheme.typography.labelMedium,
                        )
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                        )
                        // The whole row and its radio button both call onAccountClick with the
                        // same account. The radio shows as selected only when the account equals
                        // selectedAccount.
                        accounts.forEachIndexed { index, account ->
                            NavigateButton(
                                onClick = { onAccountClick(account) },
                                content = {
                                    RadioButton(
                                        modifier = Modifier
                                            .padding(end = 8.dp),
                                        selected = account == selectedAccount,
                                        onClick = { onAccountClick(account) },
                                    )
                                    Text(text = account.accountName)
                                },
                            )

                            // Dividers go only between rows. For example, a group of 3 accounts
                            // has lastIndex 2, so dividers follow indexes 0 and 1 but not 2.
                            if (index != accounts.lastIndex) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp, vertical = 4.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Summary pane: three buttons show the chosen account, the title and the synthetic count, and
     * each opens its editor. An outlined Configure button at the bottom right runs onConfirm.
     */
    @Composable
    fun ConfigCard(
        selectedAccount: UserAccountListItem,
        onAccountClick: (UserAccountListItem) -> Unit,
        onTitleClick: () -> Unit,
        onSytheticsClick: () -> Unit,
        onConfirm: () -> Unit,
        selectedSyntheticCount: Int,
        title: String,
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(46.dp))
            // The current account is passed back, but the callback Content supplies ignores its
            // argument and only opens the account list.
            NavigateButton(
                onClick = {
                    onAccountClick(selectedAccount)
                },
                text = selectedAccount.accountName,
                label = "navigate to account picker",
            )
            Spacer(modifier = Modifier.height(46.dp))
            // The wrapping lambda is remembered and keyed on the callback, so it is rebuilt only
            // when a different onTitleClick arrives.
            NavigateButton(
                onClick = remember(onTitleClick) {
                    {
                        onTitleClick()
                    }
                },
                text = title,
                label = "edit title",
            )
            Spacer(modifier = Modifier.height(46.dp))
            // The label shows the count from the view model. For example, selectedSyntheticCount 3
            // renders as "Synthetics (3)".
            NavigateButton(
                onClick = remember(onSytheticsClick) {
                    {
                        onSytheticsClick()
                    }
                },
                text = "Synthetics ($selectedSyntheticCount)",
                label = "navigate to synthetic picker",
            )
            Spacer(modifier = Modifier.height(46.dp))

            val shape =
                RoundedCornerShape(8.dp)
            val border =
                BorderStroke(1.dp, MaterialTheme.colorScheme.primary)

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                // Only this button runs onConfirm. The three buttons above just change which pane
                // Content shows.
                OutlinedButton(
                    onClick = remember(onConfirm) {
                        {
                            onConfirm()
                        }
                    },
                    shape = shape,
                    border = border,
                ) {
                    Text(
                        text = stringResource(R.string.configure),
                    )
                }
            }
        }
    }

    /**
     * Edits a local copy of the title. Typing changes only titleState, and the top bar action
     * pushes the text out and closes the pane.
     */
    @Composable
    fun EditTitle(
        title: String,
        onTitleChange: (String) -> Unit,
        onClose: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // remember has no key, so the initial text is taken from title only when this pane first
        // enters composition. Later changes to title do not reset what the user is typing.
        val titleState = remember {
            mutableStateOf(title)
        }
        Column(
            modifier = modifier
                .background(color = MaterialTheme.colorScheme.background)
                .fillMaxSize()
                .padding(horizontal = 2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This one action both saves and closes. There is no path here that closes the pane
            // and drops the edit.
            nrTopAppBar(
                title = "Edit title",
                icon = Icons.Default.Cancel,
                iconDescription = "edit title",
                modifier = modifier,
                containerColor = MaterialTheme.colorScheme.background,
                onNavigate = remember(onTitleChange, onClose) {
                    {
                        // The new title is sent before onClose hides this pane, so the summary
                        // card is rebuilt with the updated title.
                        onTitleChange(titleState.value)
                        onClose()
                    }
                },
            )
            TextField(
                value = titleState.value,
                onValueChange = remember {
                    {
                        // Each keystroke only updates the local state. Nothing reaches the view
                        // model until the top bar action runs.
                        titleState.value = it
                    }
                },
            )
        }
    }

    /**
     * Chooses the screen from the accounts state. Error and AccountsLoading show the shared
     * loading screen in its error or loading mode, and DataLoaded shows one pane chosen by the
     * local flags.
     */
    @Composable
    fun Content(
        uiState: AccountsState,
        syntheticState: SelectionState,
        selectedSyntheticCount: Int,
        title: String,
        onAccountClick: (UserAccountListItem) -> Unit,
        onConfirm: () -> Unit,
        onSyntheticsClick: () -> Unit,
        onSyntheticClick: (List<FilterItem>) -> Unit,
        onTitleClick: (String) -> Unit,
    ) {
        // The three flags live only in this composition. At most one is set at a time, because
        // each pane clears its own flag on close and only the summary card sets them.
        val showAccounts = remember {
            mutableStateOf(false)
        }
        val showTitle = remember {
            mutableStateOf(false)
        }
        val showSynthetics = remember {
            mutableStateOf(false)
        }
        // AccountsLoading comes from the shared UI package, while Error and DataLoaded are the
        // view model's own subtypes of AccountsState.
        when (uiState) {
            is SyntheticWidgetConfigurationViewModel.UiState.Error -> LoadingScreen(state = LoadingScreenState.ERROR)

            is AccountsLoading -> LoadingScreen(state = LoadingScreenState.LOADING)

            is SyntheticWidgetConfigurationViewModel.UiState.DataLoaded -> {
                // The flags are checked in a fixed order: accounts, then title, then synthetics.
                // The summary card shows only when none is set.
                when {
                    showAccounts.value -> {
                        AccountList(
                            accounts = uiState.itemsMap,
                            selectedAccount = uiState.currentAccount,
                            onAccountClick = remember(onAccountClick) {
                                {
                                    // The selection is reported first, then the list closes, so
                                    // the summary card shows the newly chosen account.
                                    onAccountClick(it)
                                    showAccounts.value = false
                                }
                            },
                        )
                    }

                    showTitle.value -> {
                        EditTitle(
                            title = title,
                            onTitleChange = onTitleClick,
                            onClose = remember {
                                {
                                    // Only hides the editor. EditTitle has already passed the new
                                    // text to onTitleClick before calling this.
                                    showTitle.value = false
                                }
                            },
                        )
                    }

                    showSynthetics.value -> {
                        SyntheticList(
                            modifier = Modifier,
                            onConfirm = remember {
                                {
                                    // Only hides the list. Each change to the selection has
                                    // already gone to onSyntheticClick as it happened.
                                    showSynthetics.value = false
                                }
                            },
                            selectionState = syntheticState,
                            onSyntheticClick = onSyntheticClick,
                        )
                    }

                    else -> {
                        // Every path into the summary card uses uiState.currentAccount!!, so a
                        // DataLoaded state must carry a non-null current account or this throws.
                        ConfigCard(
                            onAccountClick = remember {
                                {
                                    // Ignores the account it receives and just opens the account
                                    // list.
                                    showAccounts.value = true
                                }
                            },
                            onTitleClick = remember {
                                {
                                    showTitle.value = true
                                }
                            },
                            selectedAccount = uiState.currentAccount!!,
                            onConfirm = onConfirm,
                            selectedSyntheticCount = selectedSyntheticCount,
                            onSytheticsClick = remember(onSyntheticsClick) {
                                {
                                    // The view model's synthetics request starts before the list
                                    // is shown, so SyntheticList shows whatever selection state
                                    // that request produces, for example SelectionLoading.
                                    onSyntheticsClick()
                                    showSynthetics.value = true
                                }
                            },
                            title = title,
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows the synthetic picker from the selection state. An error shows the loading screen in
     * error mode with its message and a retry, and loaded items go into a searchable multi-select
     * list.
     */
    @Composable
    fun SyntheticList(
        modifier: Modifier,
        selectionState: SelectionState,
        onConfirm: () -> Unit,
        onSyntheticClick: (List<FilterItem>) -> Unit,
    ) {
        // Retry calls the error state's own retry function rather than a view-model method. Loaded
        // items go into an IN filter, so the selection is a set of values, and onDone closes the
        // list.
        when (selectionState) {
            is SyntheticWidgetConfigurationViewModel.SyntheticUiState.Error -> LoadingScreen(
                state = LoadingScreenState.ERROR,
                title = selectionState.message,
                onRetry = { selectionState.retry() },
            )

            is SelectionLoading -> LoadingScreen(state = LoadingScreenState.LOADING)
            is SyntheticWidgetConfigurationViewModel.SyntheticUiState.ShowData -> SearchableValuesSelectionList(
                modifier = modifier,
                filter = NrqlFilter(operator = NrqlFilter.Operator.IN),
                items = selectionState.syntheticItems,
                onChanged = onSyntheticClick,
                onDone = onConfirm,
            )
        }
    }
}
