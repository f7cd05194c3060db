/*
 * Provides the composable body of the crash trace detail navigation destination. The scaffold
 * state and the back and share callbacks are captured when the object is constructed. Each time
 * the destination invokes it with its scope and back stack entry, they are forwarded to the crash
 * trace route.
 */
package com.newrelic.feature.mobile.ui.trace.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.mobile.ui.trace.ui.MobileCrashTraceDetailRoute

internal class CrashTraceDetailContent(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onShare: (Context) -> Unit,
) {

    /**
     * Content of the crash trace detail destination.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        MobileCrashTraceDetailRoute(
            scaffoldState = scaffoldState,
            onBack = onBack,
            onShare = onShare
        )
    }
}
