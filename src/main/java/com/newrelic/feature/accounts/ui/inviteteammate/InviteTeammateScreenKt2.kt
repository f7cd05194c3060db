/*
 * Builds the invite-a-teammate form and ties it to InviteTeammateViewModel. InviteTeammateRoute
 * passes the model's onSendInvite and its current inviteState marker into InviteTeammateScreen.
 * That screen holds the form state in remembered MutableState objects. InviteTeammateScreenContent
 * draws the form from those objects and writes to them on input, and pressing send sets the flags
 * at once and calls onSendInvite. As the model moves its marker from SecondSectionMarker to
 * FirstSectionMarker.first or FirstSectionMarker.second, the keyed effect updates the same flags,
 * which drive the button label and the outcome text.
 */
package com.newrelic.feature.accounts.ui.inviteteammate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import com.newrelic.core.ui.navigation.nrTopAppBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import app.galvedor.section.FirstSectionMarker
import app.galvedor.section.SecondSectionMarker
import app.galvedor.section.SectionBase

/**
 * Reading inviteState.value during composition subscribes this route to the model's state, so each
 * change recomposes it and hands the new marker down.
 */
@Composable
fun InviteTeammateRoute(
    onBackClick: () -> Unit,
    model: InviteTeammateViewModel = hiltViewModel(),
) {
    InviteTeammateScreen(
        onBackClick = onBackClick,
        onSendInvite = model::onSendInvite,
        sectionMarker = model.inviteState.value
    )
}

@Composable
fun InviteTeammateScreen(
    onBackClick: () -> Unit,
    onSendInvite: (String, String) -> Unit,
    sectionMarker: SectionBase?
) {
    // The flags are created here rather than in the content so that the marker effect and the form
    // write to the same objects.
    val email = remember { mutableStateOf("") }
    val role = remember { mutableStateOf("") }
    val isRoleMenuExpanded = remember { mutableStateOf(false) }
    val isSending = remember { mutableStateOf(false) }
    val isSuccess = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    // Runs when sectionMarker changes and only sets flags: a finished request (Success or Error)
    // turns isSending off. Null and other markers leave the flags unchanged.
    LaunchedEffect(sectionMarker) { when (sectionMarker) {
        // FirstSectionMarker.second is the marker the model sets when the invite call fails, so it
        // turns the error line on.
        FirstSectionMarker.second -> {
            isSending.value = false
            showError.value = true
        }

        is SecondSectionMarker -> {
            // Setting isSending again has no visible effect after a click, since the button
            // already set it before calling onSendInvite.
            isSending.value = true
        }

        FirstSectionMarker.first -> {
            isSending.value = false
            isSuccess.value = true
        }

        else -> {}
    } }
    NrBackground {
        InviteTeammateScreenContent(
            showError,
            isSuccess,
            onBackClick,
            email,
            role,
            isRoleMenuExpanded,
            onSendInvite,
            isSending
        )
    }
}

/** The roles an invited teammate can be given. */
private val inviteRoles = listOf("Basic user", "Core user", "Full platform user")

/**
 * The invite form: a back-only top bar, the teammate's email, a role menu and the send button,
 * then the outcome (sent, or an error message).
 */
@Composable
fun InviteTeammateScreenContent(
    showError: MutableState<Boolean>,
    isSuccess: MutableState<Boolean>,
    onBackClick: () -> Unit,
    email: MutableState<String>,
    role: MutableState<String>,
    isRoleMenuExpanded: MutableState<Boolean>,
    onSendInvite: (String, String) -> Unit,
    isSending: MutableState<Boolean>,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        nrTopAppBar(
            title = "Invite a teammate",
            icon = Icons2.back,
            iconDescription = "Back",
            onNavigate = onBackClick,
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each edit clears the error line but not the success line. The success line reads
            // email.value live, so it follows later edits.
            OutlinedTextField(
                value = email.value,
                onValueChange = {
                    email.value = it
                    showError.value = false
                },
                label = { Text("Email") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            Box {
                OutlinedButton(
                    onClick = { isRoleMenuExpanded.value = true },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Until a role is picked the button shows a prompt. The chosen role is one of
                    // the three inviteRoles strings and is passed on unchanged.
                    Text(role.value.ifEmpty { "Choose a role" })
                }
                DropdownMenu(
                    expanded = isRoleMenuExpanded.value,
                    onDismissRequest = { isRoleMenuExpanded.value = false },
                ) {
                    inviteRoles.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                role.value = option
                                isRoleMenuExpanded.value = false
                            },
                        )
                    }
                }
            }
            // Clearing both outcome flags before the call hides the last result while the new
            // request runs. The button is enabled only when the email contains "@", a role is
            // chosen and no send is pending. For example, "a@b" with "Core user" enables it, while
            // an empty role or a pending request keeps it off.
            Button(
                onClick = {
                    isSending.value = true
                    isSuccess.value = false
                    showError.value = false
                    onSendInvite(email.value, role.value)
                },
                enabled = email.value.contains("@") && role.value.isNotEmpty() && !isSending.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(if (isSending.value) "Sending…" else "Send invite")
            }
            if (isSuccess.value) {
                Text(
                    text = "Invitation sent to ${email.value}",
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // The error line stays until the next email edit or the next send clears it.
            if (showError.value) {
                Text(
                    text = "The invitation could not be sent. Try again.",
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}
