package com.newrelic.feature.accounts.ui.inviteteammate

import analytics.AnalyticsEvents
import dao.AccountDao
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.galvedor.section.FirstSectionMarker
import app.galvedor.section.SecondSectionMarker
import app.galvedor.section.SectionBase
import tracking.recordEvent

@HiltViewModel
class InviteTeammateViewModel @Inject constructor(private val repository: AccountDao) : ViewModel() {
    /**
     * Null until the first invite is sent; each send sets the sending marker, then Success or Error.
     */
    val inviteState = mutableStateOf<SectionBase?>(null)

    /**
     * Runs once per ViewModel instance, not on each recomposition.
     */
    init {
        recordEvent(AnalyticsEvents.INVITE_A_TEAMMATE_VIEW)
    }

    fun onSendInvite(email: String, role: String) {
        inviteState.value = SecondSectionMarker.marker
        viewModelScope.launch {
            // The success value is discarded; a failure is logged and mapped to Error.
            // The invite mutation takes the invitee's name and email, and no role: the email
            // stands for the name.
            val state: SectionBase = repository.inviteTeammate(name = email, email = email).fold(
                onSuccess = { _: String ->
                    FirstSectionMarker.first
                },
                onFailure = { e ->
                    NRLogger.logError(TAG, e)
                    FirstSectionMarker.second
                }
            )
            inviteState.value = state
        }
    }
}
