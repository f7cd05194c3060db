/*
 * Builds the scrollable overview tab of an issue detail screen: a header with the issue name,
 * priority, state and timestamp, then action buttons for closing and acknowledging, then impacted
 * entities and optional details text. The buttons are driven by remembered visibility flags,
 * seeded from whether closedAt or acknowledgedAt is still null. Each flag flips according to the
 * Boolean returned by the matching suspend callback. A false result raises a shared error flag and
 * message that feed one dialog. canClose and canAcknowledge hide their buttons outright, whatever
 * the issue's state.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import analytics.AnalyticsEvents.ALERTS_ISSUE_ACKNOWLEDGE_CLICKED
import analytics.AnalyticsEvents.ALERTS_ISSUE_CLOSE_ISSUE_CLICKED
import analytics.AnalyticsEvents.ALERTS_ISSUE_UNACKNOWLEDGE_CLICKED
import tracking.AnalyticsTracker.Companion.recordEvent
import com.newrelic.core.ui.dialog.AlertMessageDialog
import com.newrelic.core.ui.text.DetailBodyTextString
import com.newrelic.core.ui.text.DetailSubsection
import com.newrelic.core.ui.text.DetailTimestampText
import com.newrelic.core.ui.text.DetailTitleText
import com.newrelic.domain.alert.model.Issue
import com.newrelic.feature.alert.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each suspend callback reports the outcome of its action as a Boolean: true is treated as success
 * and false raises the error dialog.
 */
class IssueDetailOverviewTabContent(
    private val issue: Issue,
    private val content: (guid: String, entityType: String) -> Unit,
    private val canClose: Boolean,
    private val canAcknowledge: Boolean,
    private val onClose: suspend () -> Boolean,
    private val onAcknowledge: suspend () -> Boolean,
    private val onUnacknowledge: suspend () -> Boolean
) {

    @Composable
    operator fun invoke() {


        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //issue name / priority and state / timestamp
            Column(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {


                DetailTitleText(issue.name, Modifier.padding(top = 16.dp))
                IssueDetailPriorityAndState(issue = issue)
                DetailTimestampText(text = issue.dateString, modifier = Modifier.padding(top = 8.dp))
            }



            // space
            Spacer(modifier = Modifier.size(16.dp))

            // These flags are read from issue only when the call first enters composition, because
            // remember has no key, so a recomposition with a different issue keeps the old values.
            val closeButtonVisible = remember{ mutableStateOf(issue.closedAt == null)}
            val coroutineScope = rememberCoroutineScope()
            val acknowledgeButtonVisible = remember{mutableStateOf(issue.acknowledgedAt == null)}
            // All three buttons share showError and errorMessage, so the most recent failure
            // decides the message shown.
            val showError = remember{mutableStateOf(false)}
            val errorMessage = remember{ mutableStateOf("")}

            // action buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The button needs both permission and an open issue; a true result from onClose
                // sets the flag false and removes the button for the rest of this composition.
                if (closeButtonVisible.value && canClose) {
                    OutlinedButton(onClick = {
                        coroutineScope.launch {
                            // The analytics event and the callback run on the IO dispatcher, and
                            // the state writes below are made from that context too.
                            withContext(Dispatchers.IO) {
                                recordEvent(ALERTS_ISSUE_CLOSE_ISSUE_CLICKED)
                                val result = onClose()
                                closeButtonVisible.value = !result

                                if(!result) {
                                    showError.value = true
                                    errorMessage.value = "Error closing issue"
                                }
                            }
                        }
                    }) {
                        Text("Close Issue")
                    }
                }
                // With permission, exactly one of the two buttons shows: Acknowledge while the
                // flag is true, otherwise Unacknowledge, so the flag also tracks acknowledged
                // state on screen.
                if (canAcknowledge) {
                    if (acknowledgeButtonVisible.value) {
                        Button(onClick = {
                            coroutineScope.launch {
                                withContext(Dispatchers.IO) {
                                    recordEvent(ALERTS_ISSUE_ACKNOWLEDGE_CLICKED)
                                    val result = onAcknowledge()
                                    // A true result sets the flag false, which swaps in
                                    // Unacknowledge; a false result leaves Acknowledge showing and
                                    // raises the dialog.
                                    acknowledgeButtonVisible.value = !result
                                    if(!result) {
                                        showError.value = true
                                        errorMessage.value = "Error Acknowledging issue"
                                    }
                                }

                            }
                        }) {
                            Text("Acknowledge")
                        }
                    } else {
                        Button(onClick = {
                            coroutineScope.launch {
                                withContext(Dispatchers.IO) {
                                    recordEvent(ALERTS_ISSUE_UNACKNOWLEDGE_CLICKED)
                                    val result = onUnacknowledge()
                                    // a successful unacknowledge brings the Acknowledge button back
                                    acknowledgeButtonVisible.value = result
                                    // On failure the flag stays false, so Unacknowledge remains
                                    // visible alongside the error.
                                    if(!result){
                                        showError.value = true
                                        errorMessage.value = "Error unacknowledging issue"
                                    }
                                }
                            }
                        }) {
                            Text("Unacknowledge")
                        }
                    }
                }
            }
            // The dialog receives the showError state object itself rather than its value,
            // together with the latest message and a fixed retry hint.
            AlertMessageDialog(showError, errorMessage.value, "Please try again")

            //space
            Spacer(modifier = Modifier.size(16.dp))
            // The content callback is handed on unchanged with the issue.
            IssueDetailImpactedEntitites(issue, content)

            //details
            issue.details?.let {
                //top level spacer


                Spacer(modifier = Modifier.size(16.dp))
                // Shown only when issue.details is non-null, with its own leading spacer; the
                // title comes from a string resource and the body is the details text.
                DetailSubsection(title = stringResource(R.string.details)) {
                    DetailBodyTextString(it, null)
                }

            }
        }

    }

}
