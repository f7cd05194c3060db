package com.newrelic.feature.accounts.ui.inviteteammate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import app.galvedor.section.FirstSectionMarker
import app.galvedor.section.SecondSectionMarker
import app.galvedor.section.SectionBase

@Composable
fun InviteTeammateRoute(
    onBackClick: () -> Unit,
    model: InviteTeammateViewModel = hiltViewModel(),
) {
    // Reading inviteState.value here subscribes this route, so each new result recomposes the
    // screen.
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
    // remember keeps these across recompositions; they reset when the screen leaves composition.
    val email = remember { mutableStateOf("") }
    val role = remember { mutableStateOf("") }
    val isRoleMenuExpanded = remember { mutableStateOf(false) }
    val isSending = remember { mutableStateOf(false) }
    val isSuccess = remember { mutableStateOf(false) }
    val showError = remember { mutableStateOf(false) }
    // Runs on every recomposition and only sets flags: nothing here clears showError, and
    // isSending turns off only on Success. Null and other markers leave the flags unchanged.
    when (sectionMarker) {
        FirstSectionMarker.Error -> {
            showError.value = true
        }

        is SecondSectionMarker -> {
            isSending.value = true
        }

        FirstSectionMarker.Success -> {
            isSending.value = false
            isSuccess.value = true
        }

        else -> {}
    }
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
