/*
 * Renders podListCard with fixed sample data: one pod Item holding a single Container, and a
 * ClusterDetailState with the default end time and an empty collected data list. Both navigation
 * callbacks ignore their arguments, so interacting with the card does nothing here.
 */
package com.newrelic.feature.kubernetes

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import java.util.Collections
import app.k8s.Container
import k8s.Item
import app.contract.ClusterDetailState

internal val KubernetesCardsLambda11 = @Composable { podListCard(item = Item(id = "pod", healthStatus = "alertSeverity", platform = "status", guid = "guid", containers = Collections.singletonList(Container(platform = "container", guid = "pod", healthStatus = "alertSeverity", description = "true"))), clusterDetailState = ClusterDetailState(clusterId = "cluster", endTime = NRTime.DEFAULT_TIME, collectedData = emptyList()), onNavigateToEntity = { _, _ -> }, onSignalEntityRelationship = { _, _, _ -> }) }
