package com.newrelic.feature.accounts.ui.administration

import android.app.Application

import analytics.AnalyticsEvents

import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.AppState
import tracking.recordEvent

import compose2.ComposeStability

import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.host.NRPermalinkType

import kotlinx.coroutines.launch

class AdministrationViewModel(
    application: Application,
    private val accountProvider: AccountProvider,
) : AndroidViewModel(application) {

    /**
     * Null until openLink publishes a link; the route sets it back to null once it has opened it.
     */
    val state: MutableState<State.OpenLink?> = mutableStateOf(null)

    init {
        // Runs once per view model instance, so the view is counted once rather than on every
        // recomposition.
        recordEvent(AnalyticsEvents.ADMINISTRATION_VIEW)
    }

    fun openLink() {
        viewModelScope.launch {
            val regionAndEnvironment = accountProvider.getCurrentRegionAndEnvironment()

            val permalinkBase = NRPermalinkType.NR1.getPermalinkBase(
                regionAndEnvironment.regionCode,
                regionAndEnvironment.environment.isStaging
            )

            // Region, environment and account are all read at tap time, so the link follows
            // whichever account is current then.
            val account = accountProvider.getCurrentAccount()

            // With account id 123 the url ends in "?account=123". The route has set the state
            // back to null after the last link, so an equal OpenLink still notifies readers.
            state.value = State.OpenLink(
                url = permalinkBase + "/admin-portal/organizations/organization-detail/?account=" + account?.id
            )
        }
    }

    object State {
        @Keep
        data class OpenLink(
            val url: String,
        ) : ComposeStability()
    }
}
