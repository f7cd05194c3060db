/*
 * Shows an entity's details and tags on one screen driven by EntityTagsViewModel. It reads the
 * view model's uiState, which starts loading on first read, and collects nameFlow for the top bar
 * title. The title bar and spacer always show. Below them, the current state picks a spinner, an
 * error view whose retry calls getData again, or a two-section key-value list.
 */
package com.newrelic.feature.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.entity.details.EntityDetailsLoading
import app.entity.details.EntityDetailsLoaded
import app.entity.details.EntityDetailsFailed
import app.icons.Icons2
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.keyValueListWithStickyHeaders
import com.newrelic.core.ui.navigation.nrTopAppActionBar

@Composable
fun EntityTagsScreen(
    state: ScaffoldState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    viewModel: EntityTagsViewModel
) {
    val uiState = viewModel.uiState
    // Starts with an empty title until the view model publishes the entity name after a successful
    // load.
    val pageTitleState = viewModel.nameFlow.collectAsState("")
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        nrTopAppActionBar(
            title = pageTitleState.value,
            icon = Icons2.Back,
            onNavigate = onBackClick
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Reading uiState.value during composition subscribes this screen, so each assignment in
        // the view model recomposes it.
        when (val action = uiState.value) {
            is EntityDetailsLoading -> {
                LoadingScreen(
                    state = LoadingScreenState.LOADING
                )
            }
            is EntityDetailsFailed -> {
                LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    onRetry = viewModel::getData
                )
            }
            is EntityDetailsLoaded -> {
                // Each property becomes one row, with its values turned into text by toString; if
                // two properties share a key, associate keeps the last one.
                val entityDetailsMap: Map<String, String> =
                    action.entityDetails.associate { property ->
                        property.key to property.values.toString()
                    }
                val tagDetailsMap: Map<String, String> = action.tagDetails.associate { tag ->
                    tag.key to tag.values.toString()
                }
                // mapOf keeps insertion order, so the entity section is listed before the tag
                // section.
                keyValueListWithStickyHeaders(
                    properties = mapOf(
                        "Entity Details" to entityDetailsMap,
                        "Tag Details" to tagDetailsMap
                    )
                )
            }
        }
    }
}
