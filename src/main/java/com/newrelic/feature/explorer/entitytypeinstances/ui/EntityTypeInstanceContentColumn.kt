/*
 * Renders the entity list as a lazy column by pairing a fixed modifier chain with an
 * EntityTypeInstanceContentItems instance that supplies the rows. Every constructor argument is
 * stored once and passed unchanged to EntityTypeInstanceContentItems. This class reads none of
 * those values itself, so changing what the list shows means changing the values passed in, not
 * this class.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import entity.EntityItem

/**
 * Entity list column with its test tag, background and horizontal padding.
 */
internal class EntityTypeInstanceContentColumn(
    private val items: List<EntityItem>,
    private val hasError: Boolean,
    private val pullToRefreshState: androidx.compose.material3.pulltorefresh.PullToRefreshState,
    private val isLoading: Boolean,
    private val onLoadMore: () -> Unit,
    private val isCompact: Boolean,
    private val showAccountName: Boolean,
    private val metricCount: Int,
    private val scrollState: androidx.compose.foundation.ScrollState,
    private val onSelect: (EntityItem) -> Unit,
    private val viewModel: EntityTypeInstanceListViewModel,
    private val onAction: (String, String) -> Unit,
    private val screenName: String,
) {
    /**
     * Each call builds the content object from the stored values, so the list only sees new items
     * or flags through a new instance of this class.
     */
    @Composable
    operator fun invoke() {
        // Background comes before padding in the chain, so the 2 dp side gutters are painted with
        // the theme background as well. The test tag lets UI tests find the list.
        val listModifier = Modifier
            .testTag("ENTITY_TYPE_INSTANCE_LIST")
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(horizontal = 2.dp, vertical = 0.dp)

        LazyColumn(
            modifier = listModifier,
            content = EntityTypeInstanceContentItems(
                items = items,
                hasError = hasError,
                pullToRefreshState = pullToRefreshState,
                isLoading = isLoading,
                onLoadMore = onLoadMore,
                isCompact = isCompact,
                showAccountName = showAccountName,
                metricCount = metricCount,
                scrollState = scrollState,
                onSelect = onSelect,
                viewModel = viewModel,
                onAction = onAction,
                screenName = screenName,
            )
        )
    }
}
