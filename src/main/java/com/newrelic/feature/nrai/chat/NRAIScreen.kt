/*
 * Draws the assistant chat in Compose, either as a full route or as a side sheet. Both entry
 * points build callbacks from the view model and pass its state into NRAIScreen. NRAIScreen draws
 * the top bar, picks error, loading or conversation content from the UiState, and hosts the
 * delete-confirmation dialog. Conversation content shows either a bottom-anchored list of items or
 * the welcome message, above a text field that submits only when the network flag is true. The
 * side sheet also watches the newest item's result, clears it in the view model and hands it to
 * its caller.
 */
package com.newrelic.feature.nrai.chat

import analytics.AnalyticsEvents
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.newrelic.analytics.Workflow
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.dialog.ConfirmDismissDialog
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery
import com.newrelic.feature.nrai.R
import com.newrelic.feature.nrai.chat.NRAIResponses.WelcomeMessage
import com.newrelic.feature.nrai.chat.NRAIViewModel.UiState
import com.newrelic.feature.results.QueryResultsViewModel
import com.newrelic.theme.NrTheme
import app.icons.Icons2 as AppIcons
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun NRAIRoute(
    viewModel: NRAIViewModel = hiltViewModel(),
    queryResultsViewModel: QueryResultsViewModel = hiltViewModel(),
    callbacks: NRAIDestination.NavCallbacks,
    scaffoldState: ScaffoldState,
) {
    // Read through a property delegate, so a change in query results recomposes this route and the
    // state is passed down to each conversation item.
    val queryResultsState by queryResultsViewModel.uiState

    // Each callback is bound straight to the view model; NRAISideSheet builds the same set but
    // sends submissions to a different view model method.
    val viewModelCallbacks = NRAIViewModel.Callbacks(
        onMessageSubmit = viewModel::onMessageSubmit,
        onNewConversation = viewModel::onNewConversation,
        onVoiceToTextClicked = viewModel::onVoiceToTextClicked,
    )

    // Sends the appear event on resume and the disappear event on pause, both tagged with the NRAI
    // workflow.
    lifecycleListener(
        onResumeTracker = AnalyticsEvents.NRAI_SCREEN_APPEAR,
        onPauseTracker = AnalyticsEvents.NRAI_SCREEN_DISAPPEAR,
        workflow = Workflow.NRAI,
    )

    // Back is wrapped so the view model hears of it before the outer navigation callback runs;
    // copy keeps every other navigation callback as given.
    NRAIScreen(
        uiState = viewModel.uiState.value,
        queryResultsState = queryResultsState,
        navCallbacks = callbacks.copy(
            onBackClick = {
                viewModel.onBackClick()
                callbacks.onBackClick()
            },
        ),
        viewModelCallbacks = viewModelCallbacks,
        runQuery = queryResultsViewModel::loadQueryResults,
        welcomeMessage = viewModel.welcomeMessageFromRemoteConfig,
        scaffoldState = scaffoldState,
    )
}

@Suppress("LongMethod")
@Composable
internal fun NRAIScreen(
    uiState: UiState,
    queryResultsState: QueryResultsViewModel.UiState,
    navCallbacks: NRAIDestination.NavCallbacks,
    viewModelCallbacks: NRAIViewModel.Callbacks,
    runQuery: (String, String?) -> Unit,
    welcomeMessage: WelcomeMessage,
    appBarTitle: Int = R.string.nrai_screen_title,
    scaffoldState: ScaffoldState,
) {
    // Needed because opening the drawer is a suspend call and cannot run directly inside a click
    // handler.
    val coroutineScope = rememberCoroutineScope()
    // The one flag object is handed both to the delete action and to ConfirmDismissDialog, so the
    // button and the dialog work on the same state.
    val deleteConfirmationIsOpen = remember { mutableStateOf(false) }

    Surface {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            val actions = listOf(
                ActionItems {
                    IconButton(onClick = NRAIScreenDeleteClick(deleteConfirmationIsOpen)) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = "delete convo")
                    }
                },
            )

            // The navigation icon opens the drawer of the given scaffold state instead of going
            // back.
            nrTopAppActionBar(
                title = stringResource(id = appBarTitle),
                actionItems = actions,
                icon = AppIcons.Menu,
                onNavigate = {
                    coroutineScope.launch { scaffoldState.drawerState.open() }
                },
            )

            // Any UiState not listed below falls into the empty else branch, so only the top bar
            // is drawn for it.
            when (uiState) {
                is UiState.Error ->
                    LoadingScreen(
                        modifier = Modifier.fillMaxSize(),
                        state = LoadingScreenState.ERROR,
                        emptyMessage = uiState.message,
                        onRetry = uiState.onRetry,
                    )

                is UiState.Loading ->
                    LoadingScreen(
                        modifier = Modifier.fillMaxSize(),
                        state = LoadingScreenState.LOADING,
                    )

                is UiState.Conversation ->
                    NRAIScreenContent(
                        state = uiState,
                        uiState = queryResultsState,
                        callbacks = navCallbacks,
                        viewModelCallbacks = viewModelCallbacks,
                        runQuery = runQuery,
                        welcomeMessage = welcomeMessage,
                    )

                else -> {}
            }

            // Composed on every pass; whether it shows depends on the shared flag. Confirming
            // starts a new conversation through the view model callbacks, and dismissing adds no
            // action of its own.
            ConfirmDismissDialog(
                state = deleteConfirmationIsOpen,
                title = stringResource(id = R.string.nrai_delete_conversation_title),
                confirmText = stringResource(id = R.string.nrai_delete_conversation_apply),
                dismissText = stringResource(id = R.string.nrai_delete_conversation_cancel),
                onConfirm = NewConversationClick(viewModelCallbacks),
                onDismiss = {},
            )
        }
    }
}

@Composable
internal fun NRAIScreenContent(
    state: UiState.Conversation,
    uiState: QueryResultsViewModel.UiState,
    callbacks: NRAIDestination.NavCallbacks,
    viewModelCallbacks: NRAIViewModel.Callbacks,
    runQuery: (String, String?) -> Unit,
    welcomeMessage: WelcomeMessage,
) {
    // Handed to the lazy list's scrollable modifier below.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // The network banner slides in only when the conversation reports no connection and hides
        // again once it does.
        AnimatedVisibility(
            visible = !state.hasNetworkConnection,
        ) {
            Text(
                text = stringResource(id = R.string.nrai_network_issue),
            )
        }

        // A snapshot of the items, so the count and the indices given to ConversationItemContent
        // come from the same list.
        val list = state.items.toList()
        if (state.items.isNotEmpty()) {
            // weight(1f) gives the list all height left over, which keeps the text field at the
            // bottom. reverseLayout draws index 0 at the bottom, so the list opens at its bottom
            // end.
            LazyColumn(
                modifier =
                    Modifier
                        .scrollable(
                            orientation = Orientation.Vertical,
                            state = scrollState,
                        )
                        .weight(1f),
                reverseLayout = true,
            ) {
                // ConversationItemContent returns a lambda, which is called here with the item
                // scope and the current index.
                items(
                    count = list.size,
                ) { index ->
                    ConversationItemContent(
                        list,
                        uiState,
                        callbacks,
                        runQuery,
                    )(this, index)
                }
            }
        } else {
            // With no items yet, the welcome message takes the list's place and gets the same
            // submit callback as the text field.
            WelcomeMessage(viewModelCallbacks.onMessageSubmit, welcomeMessage)
        }

        NRAITextField(
            onMessageSubmitArg = viewModelCallbacks.onMessageSubmit,
            hasNetworkConnection = state.hasNetworkConnection,
            onVoiceToTextClicked = viewModelCallbacks.onVoiceToTextClicked,
            isListening = state.isListening,
            textFieldText = state.textFieldText,
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Suppress("LongMethod")
@Composable
private fun NRAITextField(
    onMessageSubmitArg: (String) -> Unit,
    hasNetworkConnection: Boolean?,
    onVoiceToTextClicked: () -> Unit,
    isListening: Boolean = false,
    textFieldText: String?,
) {
    // rememberSaveable keeps the draft across configuration changes. It is seeded from
    // textFieldText, or from an empty string when that is null.
    var textFieldValue by rememberSaveable { mutableStateOf(textFieldText ?: "") }
    // When the state supplies a new non-null text that differs from the draft, it replaces the
    // draft. A null value leaves what the user typed alone.
    LaunchedEffect(textFieldText) {
        if (textFieldText != null && textFieldText != textFieldValue) {
            textFieldValue = textFieldText
        }
    }
    val context = LocalContext.current

    // Permission state for recording audio, used by the microphone button below.
    val audioPermissionState = rememberPermissionState(android.Manifest.permission.RECORD_AUDIO)

    // hasNetworkConnection is nullable, so only an explicit true submits. On null or false a toast
    // is shown and the draft is kept. Empty text is not blocked here. The field is cleared before
    // the callback runs.
    val onMessageSubmit = { text: String ->
        if (hasNetworkConnection == true) {
            textFieldValue = ""
            onMessageSubmitArg(text)
        } else {
            Toast.makeText(context, "Network not available", Toast.LENGTH_SHORT).show()
        }
    }

    // Newlines are removed on every edit, so Enter can never add a line break; pasting "ab\ncd"
    // leaves "abcd".
    TextField(
        value = textFieldValue,
        onValueChange = { textFieldValue = it.filter { char -> char != '\n' } },
        modifier =
            Modifier
                .fillMaxWidth()
                .onKeyEvent { event ->
                    // Enter submits and is passed on; every other key is passed on unhandled
                    if ((event.nativeKeyEvent as android.view.KeyEvent).keyCode == android.view.KeyEvent.KEYCODE_ENTER) {
                        onMessageSubmit(textFieldValue)
                        return@onKeyEvent false
                    }
                    return@onKeyEvent false
                },
        placeholder = {
            Text(text = stringResource(id = R.string.nrai_text_field_placeholder))
        },
        keyboardOptions =
            KeyboardOptions(
                imeAction = ImeAction.Send,
            ),
        keyboardActions = KeyboardActions(onSend = { onMessageSubmit(textFieldValue) }),
        trailingIcon = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // With the permission granted, a tap starts voice-to-text. Without it, the tap
                // only asks for the permission, so the user taps again afterwards. The button is
                // disabled while listening.
                IconButton(
                    onClick = {
                        if (audioPermissionState.status.isGranted) {
                            onVoiceToTextClicked()
                        } else {
                            audioPermissionState.launchPermissionRequest()
                        }
                    },
                    enabled = !isListening,
                ) {
                    // VoiceIconContent returns a composable lambda, which is invoked at once with
                    // the listening flag already applied.
                    VoiceIconContent(isListening)()
                }
                IconButton(
                    onClick = { onMessageSubmit(textFieldValue) },
                ) {
                    Icon(imageVector = Icons.Default.Send, contentDescription = null)
                }
            }
        },
    )
}

@Composable
internal fun NRAIResponseProgressIndicator() {
    // Counts half-second steps from 0 for as long as the indicator stays composed.
    var ticks by remember {
        mutableIntStateOf(0)
    }
    // Keyed on Unit, so the loop starts once. It ends only when the indicator leaves composition
    // and the coroutine is cancelled at delay.
    LaunchedEffect(Unit) {
        while (true) {
            delay(500.milliseconds)
            ticks++
        }
    }

    // ticks % 5 + 1 cycles through 1 to 5 dots: ticks 0 gives ".", ticks 4 gives ".....", and
    // ticks 5 starts again at ".".
    val ellipsis = ".".repeat(ticks % 5 + 1)
    // Spaces pad the text to five characters so its width stays steady; two dots get three spaces.
    Text(
        text = ellipsis + " ".repeat(5 - ellipsis.length),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun NRAIConversationUserInput(item: UiState.Conversation.UserInput) {
    // Holds the measured width of the outer row; it is zero until the first size change arrives.
    val parentSize = remember { mutableStateOf(IntSize.Zero) }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    // Writing the size into state triggers recomposition, so the bubble's maximum
                    // width follows the row's width.
                    parentSize.value = it
                },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The bubble is capped at 90% of the row width, converted to dp: a 1000 px row allows 900
        // px. Before the first measurement the cap is 0. The first padding sits outside the
        // rounded background as a margin; the second pads the text inside it.
        Row(
            modifier =
                Modifier
                    .widthIn(
                        max = LocalDensity.current.run { (parentSize.value.width * 0.9f).toDp() },
                    ).padding(8.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(MaterialTheme.colorScheme.onSurfaceVariant)
                    .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null body still draws the bubble, with only its padding inside.
            item.body?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
    }
}

@Composable
fun NRAISideSheet(
    viewModel: NRAIViewModel = hiltViewModel(),
    queryResultsViewModel: QueryResultsViewModel = hiltViewModel(),
    callbacks: NRAIDestination.NavCallbacks,
    appBarTitle: Int,
    onResultReceived: (String) -> Unit,
    scaffoldState: ScaffoldState,
) {
    // Result of the most recent item, if it has one
    val result by rememberUpdatedState(
        (viewModel.uiState.value as? UiState.Conversation)
            ?.items?.maxByOrNull { it.createdAt }
            ?.result?.takeIf { it.isNotEmpty() },
    )

    // Keyed on the result value, so each new non-empty result runs this once. An empty string
    // counts as no result because of takeIf. clearResult is called before the value goes to the
    // caller.
    LaunchedEffect(result) {
        result?.let { value ->
            viewModel.clearResult()
            onResultReceived(value)
        }
    }

    // Read through a delegate so changes in query results recompose the sheet, as in NRAIRoute.
    val queryResultsState by queryResultsViewModel.uiState

    // Side-sheet submissions use the query-tab assistant config. New conversation and
    // voice-to-text are bound to the same view model methods as in NRAIRoute.
    val viewModelCallbacks = NRAIViewModel.Callbacks(
        onMessageSubmit = { value: String ->
            viewModel.onMessageSubmitForSideSheet(
                value,
                UserInputForSideSheetQuery.Variables.AssistantConfigValue.QUERY_TAB_CONFIG,
            )
        },
        onNewConversation = viewModel::onNewConversation,
        onVoiceToTextClicked = viewModel::onVoiceToTextClicked,
    )

    // Same wiring as NRAIRoute, except that the caller supplies the app bar title.
    NRAIScreen(
        uiState = viewModel.uiState.value,
        queryResultsState = queryResultsState,
        navCallbacks = callbacks.copy(
            onBackClick = {
                viewModel.onBackClick()
                callbacks.onBackClick()
            },
        ),
        viewModelCallbacks = viewModelCallbacks,
        runQuery = queryResultsViewModel::loadQueryResults,
        welcomeMessage = viewModel.welcomeMessageFromRemoteConfig,
        appBarTitle = appBarTitle,
        scaffoldState = scaffoldState,
    )
}

@Preview
@Composable
fun PreviewNRAIConversationUserInput() {
    NrTheme(false, false) {
        // A user bubble with sample text and no comment id, shown in the light theme.
        NRAIConversationUserInput(UiState.Conversation.UserInput(body = "What is my error rate?", commentId = null))
    }
}

@Preview
@Composable
fun PreviewNRAIProgressIndicator() {
    NrTheme(false, false) {
        NRAIResponseProgressIndicator()
    }
}
