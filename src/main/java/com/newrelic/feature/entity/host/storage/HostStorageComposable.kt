package com.newrelic.feature.entity.host.storage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.common.date.NRTime

/**
 * Turns the storage route into a navigation destination body. Every route input comes from the
 * constructor, not from the back stack entry.
 */
class HostStorageComposable(
    private val onBack: () -> Unit,
    private val titleContent: @Composable () -> Unit,
    private val actionContent: (title: String, url: String) -> Unit,
    private val bodyContent: @Composable () -> Unit,
    private val storageContent: @Composable AnimatedContentScope.(
        NavBackStackEntry,
    ) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val currentTime: NRTime
) : @Composable AnimatedContentScope.(
    NavBackStackEntry,
) -> Unit {
    /**
     * Each composition builds HostStorageRoute from the same captured callbacks and currentTime.
     */
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) =
        HostStorageRoute(
            onBack = onBack,
            titleContent = titleContent,
            actionContent = actionContent,
            bodyContent = bodyContent,
            storageContent = storageContent,
            onNavigate = onNavigate,
            currentTime = currentTime
        )
}
