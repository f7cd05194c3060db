package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppActionBar

/**
 * Full-screen column titled "Unsupported Entity": a top bar with back navigation, then an
 * error-style LoadingScreen.
 */
internal class UnsupportedEntityScreenLambda1(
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
                navigationIcon = Icons.Default.ArrowBack,
                subtitleContent = UnsupportedEntityScreenSingletons.leadingContent,
                rowContent = listOf(UnsupportedEntityScreenSingletons.actionContent),
                onNavigationClick = { onBack() },
            )
            // ERROR state with only a title resource. No message or retry callback is passed, so
            // the top bar's back action is the only control shown here.
            LoadingScreen(
                additionalStateFlag = LoadingScreenState.ERROR,
                titleResId = 2131886408,
            )
        }
    }
}
