/*
 * Builds the feedback form in Compose. The route takes the comment text and submit state from a
 * view model and passes them, with callbacks, to a stateless screen that draws a themed surface.
 * Inside it, a two-tab selector, a text field and a submit button feed the comment and tab index
 * back upward. Remembered Boolean flags drive the back, success and error dialogs, and each dialog
 * clears its own flag on dismiss. The comment lives in the view model, while the tab choice and
 * the dialog flags are local to the composition.
 */
package com.newrelic.feature.feedback.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.util.keyboardAsState
import com.newrelic.feature.feedback.FeedbackViewModel
import com.newrelic.feature.feedback.R
import com.newrelic.theme.NrTheme
import state.SubmitState

/**
 * Shown only while showBack is true. Dismissing or pressing cancel clears the flag, but confirm
 * only calls onBack and leaves the flag set, so leaving the screen is up to the caller.
 */
@Composable
fun BackDialog(
    showBack: MutableState<Boolean>,
    onBack: () -> Unit,
    context: Context
) {
    if (showBack.value) {
        AlertDialog(
            onDismissRequest = { showBack.value = false },
            confirmButton = { backDialogConfirm(onBack, context) },
            dismissButton = { backDialogCancel(context, showBack) },
            title = { backDialogTitle(context) }
        )
    }
}

/**
 * Has no dismiss button, so the dialog closes only by outside dismissal or the retry button, and
 * both clear showError.
 */
@Composable
fun ErrorDialog(
    showError: MutableState<Boolean>,
    submitState: SubmitState,
    context: Context,
    onRetry: () -> Unit
) {
    // Both conditions are needed: the title reads the failure from submitState, which only an
    // SubmitState.Failure can supply.
    if (showError.value && submitState is SubmitState.Failure) {
        AlertDialog(
            onDismissRequest = { showError.value = false },
            confirmButton = { errorDialogConfirm(onRetry, showError, context) },
            title = { errorDialogTitle(submitState) }
        )
    }
}

/**
 * Holds the success, error and tab flags in remember, so they survive recomposition but start
 * again from false and 0 when this composable re-enters the composition.
 */
@Composable
fun FeedbackContent(
    comment: State<String>,
    submitState: State<SubmitState>,
    context: Context,
    onBack: () -> Unit,
    onCommentChange: (String) -> Unit,
    onSubmit: (String, Int) -> Unit,
    onRetry: () -> Unit
) {
    // Read as State, so opening or closing the keyboard recomposes the layout and hides or shows
    // the header texts.
    val isKeyboardOpen by keyboardAsState()

    val showSuccess = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    // Starts at 0, so a submit without touching the tabs sends index 0. Only feedbackTabs writes
    // it, always with 0 or 1.
    val selectedTab = remember { mutableStateOf(0) }

    SuccessDialog(
        showSuccess,
        onBack,
        context
    )

    ErrorDialog(
        showError,
        submitState = submitState.value,
        context,
        onRetry
    )

    // The children carry weights 0.2, 0.1, 0.55 and 0.55 to divide the column's height. The button
    // uses fill = false, so it stays at 46 dp instead of stretching to its share.
    Column(
        Modifier
            .padding(16.dp)
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Dropped while the keyboard is open, which leaves more room for the text field.
        if (!isKeyboardOpen) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.2f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = context.getString(R.string.feedback_feature_name),
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = context.getString(R.string.feedback_subtitle),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The row takes half the width, so the tab row fills only the left half of the form.
        Row(
            Modifier.fillMaxWidth(0.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TabRow(
                selectedTabIndex = selectedTab.value,
                modifier = Modifier.wrapContentHeight()
            ) {
                feedbackTabs(selectedTab)
            }
        }

        if (!isKeyboardOpen) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = context.getString(R.string.feedback_description),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The top padding is 16 dp only while the keyboard is open and the header texts are
        // hidden; otherwise it is 0 dp, with a constant 16 dp at the bottom.
        TextField(
            value = comment.value,
            onValueChange = { onCommentChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.55f)
                .padding(
                    start = 0.dp,
                    top = (if (isKeyboardOpen) 16 else 0).dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
            placeholder = {
                feedbackPlaceholder(context)
            }
        )

        // Reads comment.value and selectedTab.value when clicked, so it sends the text and tab
        // shown at that moment.
        Button(
            onClick = { onSubmit(comment.value, selectedTab.value) },
            modifier = Modifier
                .height(46.dp)
                .weight(0.55f, fill = false),
            content = {
                feedbackButtonText(context)
            }
        )

        // Runs only when the state changes, so a dismissed dialog stays closed while the state
        // still equals SubmitState.Success.
        LaunchedEffect(submitState.value) {
            // Compared by equality with SubmitState.Success, so only that value raises the success
            // dialog.
            if (submitState.value == SubmitState.Success) {
                showSuccess.value = true
            }

            // Any SubmitState.Failure raises the error dialog. ErrorDialog also checks the failure type
            // itself, so the flag alone never shows it.
            if (submitState.value is SubmitState.Failure) {
                showError.value = true
            }
        }
    }
}

/**
 * Uses a Hilt-provided view model by default, so callers need only pass onBack. The theme gets
 * false and dynamicColor = false.
 */
@Composable
fun FeedbackRoute(
    onBack: () -> Unit,
    viewModel: FeedbackViewModel = hiltViewModel(),
) {
    NrTheme(false, dynamicColor = false) {
        feedbackRouteContent(
            viewModel = viewModel,
            onBack = onBack
        )
    }
}

/**
 * Stateless: it receives state holders and callbacks, so it can be driven by anything that
 * supplies them.
 */
@Composable
fun FeedbackScreen(
    onBack: () -> Unit,
    comment: State<String>,
    submitState: State<SubmitState>,
    onCommentChange: (String) -> Unit,
    onSubmit: (String, Int) -> Unit,
    onRetry: () -> Unit
) {
    Surface(color = MaterialTheme.colorScheme.surface) {
        feedbackScreenContent(
            onBack = onBack,
            comment = comment,
            submitState = submitState,
            onCommentChange = onCommentChange,
            onSubmit = onSubmit,
            onRetry = onRetry
        )
    }
}

/**
 * Confirm calls onBack directly, so accepting the success message leaves the screen. Outside
 * dismissal only clears the flag.
 */
@Composable
fun SuccessDialog(
    showSuccess: MutableState<Boolean>,
    onBack: () -> Unit,
    context: Context
) {
    if (showSuccess.value) {
        AlertDialog(
            onDismissRequest = { showSuccess.value = false },
            confirmButton = { successDialogConfirm(onBack, context) },
            title = { successDialogTitle(context) },
            text = { successDialogText(context) }
        )
    }
}

/**
 * Confirming the back dialog calls onBack with no other step.
 */
@Composable
private fun backDialogConfirm(onBack: () -> Unit, context: Context) {
    TextButton(onClick = onBack) { Text(context.getString(R.string.feedback_back_confirm)) }
}

@Composable
private fun backDialogCancel(context: Context, showBack: MutableState<Boolean>) {
    TextButton(onClick = { showBack.value = false }) { Text(context.getString(R.string.feedback_back_cancel)) }
}

@Composable
private fun backDialogTitle(context: Context) {
    Text(context.getString(R.string.feedback_back_title))
}

/**
 * Clears showError before onRetry, so the dialog is already closing when the retry callback runs.
 */
@Composable
private fun errorDialogConfirm(onRetry: () -> Unit, showError: MutableState<Boolean>, context: Context) {
    TextButton(onClick = {
        showError.value = false
        onRetry()
    }) { Text(context.getString(R.string.feedback_error_confirm)) }
}

@Composable
private fun errorDialogTitle(submitState: SubmitState.Failure) {
    Text(LocalContext.current.getString(R.string.feedback_error_title))
}

/**
 * Tab 0 is the thumbs-up (positive) tab, tab 1 the thumbs-down one.
 */
@Composable
private fun feedbackTabs(selectedTab: MutableState<Int>) {
    // Selection compares the stored index, so exactly one of the two tabs is marked as selected.
    Tab(selected = selectedTab.value == 0, onClick = { selectedTab.value = 0 }, content = FeedbackScreenLambda1.instance)
    Tab(selected = selectedTab.value == 1, onClick = { selectedTab.value = 1 }, content = FeedbackScreenLambda2.instance)
}

@Composable
private fun feedbackPlaceholder(context: Context) {
    Text(context.getString(R.string.feedback_placeholder))
}

@Composable
private fun feedbackButtonText(context: Context) {
    Text(context.getString(R.string.feedback_submit))
}

@Composable
private fun feedbackRouteContent(viewModel: FeedbackViewModel, onBack: () -> Unit) {
    // The comment round-trips: the text field writes viewModel.comment.value, and collectAsState
    // feeds the new value back into comment. The tab index becomes a Boolean, where index 0 gives
    // true and index 1 gives false.
    FeedbackScreen(
        onBack = onBack,
        comment = viewModel.comment.collectAsState(),
        submitState = viewModel.state.collectAsState(),
        onCommentChange = { viewModel.comment.value = it },
        onSubmit = { comment, tab -> viewModel.submitFeedback(tab == 0, comment) },
        // The error dialog is raised while the state is a failure, so a retry returns to Idle
        // and the user can send again.
        onRetry = { viewModel.state.value = SubmitState.Idle }
    )
}

/**
 * Back asks before leaving; the dialog's confirm button calls onBack.
 */
@Composable
private fun feedbackScreenContent(
    onBack: () -> Unit,
    comment: State<String>,
    submitState: State<SubmitState>,
    onCommentChange: (String) -> Unit,
    onSubmit: (String, Int) -> Unit,
    onRetry: () -> Unit
) {
    // The context is read once here and passed down to the dialogs and content.
    val context = LocalContext.current
    val showBack = remember { mutableStateOf(false) }
    // While this composable is shown, the system back press only raises the dialog, so onBack runs
    // only from its confirm button.
    BackHandler { showBack.value = true }
    BackDialog(showBack, onBack, context)
    FeedbackContent(comment, submitState, context, onBack, onCommentChange, onSubmit, onRetry)
}

/**
 * Shares onBack with the back dialog, so confirming either dialog leaves the screen the same way.
 */
@Composable
private fun successDialogConfirm(onBack: () -> Unit, context: Context) {
    TextButton(onClick = onBack) { Text(context.getString(R.string.feedback_success_confirm)) }
}

@Composable
private fun successDialogTitle(context: Context) {
    Text(context.getString(R.string.feedback_success_title))
}

/**
 * Supplies the body text that appears under the success title.
 */
@Composable
private fun successDialogText(context: Context) {
    Text(context.getString(R.string.feedback_success_text))
}
