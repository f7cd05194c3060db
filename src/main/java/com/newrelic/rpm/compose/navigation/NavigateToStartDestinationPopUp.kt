package com.newrelic.rpm.compose.navigation

import androidx.navigation.PopUpToBuilder

private object NavigateToStartDestinationPopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(event: PopUpToBuilder) {
        event.apply {
            // Save the state from the previously pushed destination.
            saveState = true
        }
    }
}
