/*
 * Renders WorkloadAllEntitiesContent with fixed sample data. It passes freshly remembered list,
 * pull-to-refresh and filter scroll states, and the default entity-detail time. It also passes
 * callback objects whose bodies are empty and a one-item list holding a critical-severity,
 * reporting entity tagged with an account.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.Tag
import java.util.Collections

/**
 * Sample content for [WorkloadAllEntitiesContent] with a single entity.
 */
// Composable lambda: @Composable () -> Unit
internal object WorkloadAllEntitiesLambda3 {
  @OptIn(ExperimentalMaterial3Api::class)
  @Composable
  operator fun invoke() {
    // Each state is created through remember, so it keeps its scroll or refresh position across
    // recompositions instead of resetting.
    val listState = rememberLazyListState()
    val pullState = rememberPullToRefreshState()
    val scrollState = rememberScrollState()
    val mockTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME
    // All four handlers are singleton function objects with empty bodies, so retry, click, refresh
    // and load-more events have no effect here.
    val onRetry = WorkloadAllEntitiesLambda3Pair1
    val onItemClick = WorkloadAllEntitiesLambda3ItemClick
    val onRefresh = WorkloadAllEntitiesLambda3Pair2
    val onLoadMore = WorkloadAllEntitiesLambda3Callback
    // errorMessage is given a non-empty string while items also holds an entity, so the content
    // receives an error and a list together.
    WorkloadAllEntitiesContent(
      listState = listState,
      pullState = pullState,
      filterScrollState = scrollState,
      errorMessage = "123",
      time = mockTime,
      onRetry = onRetry,
      onItemClick = onItemClick,
      onRefresh = onRefresh,
      onLoadMore = onLoadMore,
      items = Collections.singletonList(
        Entity.SummaryMetricEntity(
          123L,
          "Domain",
          "Type",
          "123",
          false,
          "Entity Name",
          Collections.singletonList(Tag("account", Collections.singletonList("Test Account"))),
          alertSeverity = AlertSeverity.SEV_CRITICAL,
          reporting = true,
          reporters = emptyList(),
        ),
      ),
    )
  }
}
