/*
 * Renders a feedback form for New Relic AI answers and links it to NRAIFeedbackViewModel.
 * NRAIFeedbackRoute collects the view model's text, state and submitting flows. It passes them
 * with callbacks to NRAIFeedbackScreen, which adds the top bar and discard confirmation.
 * NRAIFeedbackContent then draws the prompt, text field, submit button and result dialogs.
 * Submitting calls submitFeedback, the resulting state opens a success or error dialog, and
 * closing the error dialog resets the state to Pending.
 */
package com.newrelic.feature.nrai.feedback

import android.content.Context
import analytics.AnalyticsEvents
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.dialog.AlertMessageDialog
import com.newrelic.core.ui.dialog.ConfirmDismissDialog
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.theme.NrTheme
import app.analytics.AppState

/**
 * Shows the view model's error message in an alert only while open is true and the state is
 * exactly Error; any other state draws nothing even when open is true.
 */
@Composable
fun NRAIErrorDialog(
    open: MutableState<Boolean>,
    viewState: NRAIFeedbackViewModel.State,
    context: Context,
    onError: () -> Unit,
) {
    if (open.value) {
        // Only the exact Error class shows the dialog
        if (viewState::class == NRAIFeedbackViewModel.State.Error("")::class) {
            // The class check above guarantees this cast succeeds.
            val errorState = viewState as NRAIFeedbackViewModel.State.Error
            AlertDialog(
                onDismissRequest = {
                    onError()
                    open.value = false
                },
                confirmButton = {
                    Button({
                        // Both ways out call onError before closing so the route can reset the
                        // state; if the state stayed Error, the when block in NRAIFeedbackContent
                        // would set the flag again on the next recomposition.
                        onError()
                        open.value = false
                    }) {
                        Text(context.getString(R.string.ok))
                    }
                },
                title = {
                    Text(errorState.errorMessage)
                },
            )
        }
    }
}

/**
 * isUp picks the wording and decides whether empty text may be submitted. The two dialog flags
 * live only in this composable and are driven from successState on each recomposition.
 */
@Composable
fun NRAIFeedbackContent(
    textViewState: State<String>,
    successState: State<NRAIFeedbackViewModel.State>,
    submittingState: State<Boolean>,
    context: Context,
    onNavigationClick: () -> Unit = {},
    onTextChange: (String) -> Unit,
    onSubmit: (Boolean, String) -> Unit,
    onError: () -> Unit,
    isUp: Boolean,
) {
    // Both flags start false and are set true only by the when block at the end; NRAIErrorDialog
    // clears errorOpen, while this composable never clears successOpen itself.
    val successOpen = remember { mutableStateOf(false) }
    val errorOpen = remember { mutableStateOf(false) }
    AlertMessageDialog(
        successOpen,
        stringResource(R.string.feedback_submitted),
        stringResource(R.string.feedback_thank),
        onNavigationClick
    )
    NRAIErrorDialog(errorOpen, successState.value, context, onError)
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Positive feedback gets thanks and an invitation, while negative feedback asks what
            // went wrong.
            if (isUp) {
                Text(
                    text = "We're glad you're enjoying New Relic AI!",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = "Do you have specific feedback for us?",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            } else {
                Text(
                    text = "Please tell us what you didn't like, including any harmful or abusive content",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
        // The field shows textViewState rather than local state, so each keystroke goes through
        // onTextChange and the view model before it appears.
        TextField(
            value = textViewState.value,
            onValueChange = { onTextChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f)
                .padding(vertical = 16.dp),
            placeholder = {
                if (isUp) {
                    // Only positive feedback shows a hint; negative feedback shows an empty field.
                    Text(context.getString(R.string.feedback_hint))
                }
            },
        )
        // Disabled while a submit is in flight, and negative feedback also needs text. For
        // example, isUp false with "" gives false, while isUp true with "" gives true, so positive
        // feedback can be sent blank.
        Button(
            { onSubmit(isUp, textViewState.value) },
            enabled = !submittingState.value && (isUp || textViewState.value.isNotEmpty()),
            modifier = Modifier.height(46.dp),
        ) {
            Text(context.getString(R.string.submit))
        }
        // Runs on every recomposition. Error opens the error dialog, SubmitSuccess opens the
        // success dialog, and Pending leaves both flags as they are.
        when (successState.value) {
            is NRAIFeedbackViewModel.State.Error -> errorOpen.value = true
            NRAIFeedbackViewModel.State.Pending -> Unit

            NRAIFeedbackViewModel.State.SubmitSuccess -> successOpen.value = true
        }
    }
}

/**
 * Connects the Hilt-provided NRAIFeedbackViewModel to the screen inside NrTheme.
 */
@Composable
fun NRAIFeedbackRoute(
    onNavigationClick: () -> Unit = {},
    viewModel: NRAIFeedbackViewModel = hiltViewModel(),
) {
    NrTheme(false, false) {
        val textViewState = viewModel.textViewState.collectAsState()
        val viewState = viewModel.state.collectAsState()
        val submittingState = viewModel.submitting.collectAsState()
        // Any type other than "up" is treated as negative feedback.
        val isUp = viewModel.type == "up"
        // Text edits are written straight into the view model's text flow. onError sets the state
        // back to Pending so the error dialog is not reopened.
        NRAIFeedbackScreen(
            onNavigationClick = onNavigationClick,
            textViewState = textViewState,
            successState = viewState,
            submittingState = submittingState,
            onTextChange = { viewModel.textViewState.value = it },
            onSubmit = { isUp, feedback -> viewModel.submitFeedback(isUp, feedback) },
            onError = { viewModel.state.value = NRAIFeedbackViewModel.State.Pending },
            isUp = isUp
        )
    }
}


/**
 * Wraps the form with a top bar and a discard confirmation, and reads LocalContext once to pass
 * down for string lookups.
 */
@Composable
fun NRAIFeedbackScreen(
    onNavigationClick: () -> Unit = {},
    textViewState: State<String>,
    successState: State<NRAIFeedbackViewModel.State>,
    submittingState: State<Boolean>,
    onTextChange: (String) -> Unit,
    onSubmit: (Boolean, String) -> Unit,
    onError: () -> Unit,
    isUp: Boolean
) {
    Surface(color = MaterialTheme.colorScheme.surface) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // Open flag for the discard dialog; cancel clears it, while OK records
            // FEEDBACK_DISCARDED and navigates without clearing it.
            val openBackDialog = remember { mutableStateOf(false) }
            ConfirmDismissDialog(
                state = openBackDialog,
                stringResource(R.string.feedback_discard),
                null,
                stringResource(R.string.ok), stringResource(R.string.cancel),
                onConfirm = {
                    AppState.analyticsConfig.recordEvent(AnalyticsEvents.FEEDBACK_DISCARDED)
                    onNavigationClick()
                },
                onDismiss = {
                    openBackDialog.value = false
                })
            // Back leaves at once when the field is empty; any typed text, even only spaces, asks
            // for confirmation first.
            nrTopAppBar(
                title = "New Relic AI Feedback",
                icon = Icons.Filled.ArrowBack,
                iconDescription = stringResource(R.string.back),
                onNavigate = {
                    if (textViewState.value == "") onNavigationClick()
                    else openBackDialog.value = true
                }

            )
            NRAIFeedbackContent(
                textViewState = textViewState,
                successState = successState,
                submittingState = submittingState,
                context = context,
                onNavigationClick = onNavigationClick,
                onTextChange = onTextChange,
                onSubmit = onSubmit,
                onError = onError,
                isUp = isUp
            )
        }
    }
}
