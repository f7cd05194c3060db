/*
 * Shows a fixed screen for entities that cannot be displayed: a top action bar titled Unsupported
 * Entity with a back arrow, above a LoadingScreen in the ERROR state. The only input is onBack,
 * which the arrow calls. The bar's content slot gets an empty composable. Nothing here holds
 * state, so every invoke draws the same layout.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppActionBar
import androidx.compose.runtime.Composable

// Empty content slot.
internal val unsupportedEntityScreenLambda1: @Composable () -> Unit = {
}

/**
 * Implements the composable function type, so this screen can be handed over as a composable with
 * no arguments while onBack stays captured.
 */
internal class UnsupportedEntityScreenContent(
    private val onBack: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            nrTopAppActionBar(
                title = "Unsupported Entity",
                icon = Icons.Default.ArrowBack,
                content = unsupportedEntityScreenLambda1,
                onNavigate = { onBack() },
            )
            // ERROR state with no message or retry callback, so the top bar's back action is the
            // only control shown here.
            LoadingScreen(
                state = LoadingScreenState.ERROR,
            )
        }
    }
}
