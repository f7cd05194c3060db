/*
 * Forwards config, items, header and content unchanged to CollapsingTopAppBarLazyListScreen, which
 * builds the whole collapsing screen.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.topbar.TopAppBarConfig

@Composable
fun CollapsingTopAppBarLazyListScreenUpdate(
    modifier: Modifier,
    config: TopAppBarConfig,
    items: List<NavigationBarItem>,
    header: @Composable () -> Unit,
    content: LazyListScope.() -> Unit,
) {

    CollapsingTopAppBarLazyListScreen(config, items, header, content)

}
