/*
 * Disposable-effect body that registers a new DestinationChangedListener on the controller each
 * time the effect starts. It returns, as the effect's result, a DisposeAction given that same
 * controller and listener.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import effects.DisposeAction
import listeners.DestinationChangedListener

@Instrumented
internal class MainScaffoldDestinationListener(
    private val navController: NavHostController
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = DestinationChangedListener()
        navController.addOnDestinationChangedListener(listener)
        return DisposeAction(5, navController, listener)
    }
}
