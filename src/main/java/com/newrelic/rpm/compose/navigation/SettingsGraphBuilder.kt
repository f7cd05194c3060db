package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import com.newrelic.feature.device.devicesGraph
import com.newrelic.feature.settings.navigation.addSizzleDestination

/**
 * Builds navigation graph for Settings-related features
 *
 * @param scaffoldState Scaffold state from parent screen
 * @param onBack Back button callback
 */
class SettingsGraphBuilder(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit
) : (NavGraphBuilder) -> Unit {

    /**
     * This only registers destinations. scaffoldState and onBack reach the devices graph alone;
     * the sizzle destination gets just the builder.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // Add settings destinations
        graphBuilder.addSizzleDestination()

        // Add devices graph
        graphBuilder.devicesGraph(
            scaffoldState = scaffoldState,
            onAction = onBack
        )
    }
}
