/*
 * Builds the state of a Kubernetes cluster detail screen from several reactive pipelines held as
 * StateFlows in viewModelScope. Each pipeline starts from refreshTrigger and combines it with the
 * guid, the cluster name, the picked time or the widget filters. It then resolves an account id
 * and switches to a DAO flow with flatMapLatest, so a newer input cancels the older query. uiState
 * folds every pipeline into one ClusterDetailState. Nothing loads until init emits on the trigger;
 * later reloads come from time or filter changes.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.common.date.toCurrentWindow
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.cancelFlows
import com.newrelic.core.ext.stateIn
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.entity.dao.K8ClusterDetailDao
import com.newrelic.feature.timepicker.EntityTimeStore
import contract.ClusterDetailInitialState
import app.contract.ClusterDetailState
import contract.ClusterQuery
import app.k8s.ContainerList
import app.k8s.CurrentDeploymentData
import app.k8s.PodData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class K8ClusterDetailViewModel(
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val entityDao: K8ClusterDetailDao,
    private val shareLinkProvider: ShareLinkProvider,
    private val timePicker: EntityTimeStore,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the navigation argument is missing, so the
     * screen cannot be built without a guid and a cluster name.
     */
    private val entityGuid: String = checkNotNull(handle.get<String>("guid_arg"))
    private val clusterName: String = checkNotNull(handle.get<String>("cluster_arg"))
    /**
     * A non-empty time argument is parsed with fromJsonOrDefault and pushed into the shared time
     * store, so pipelines reading publicTimeState see it. A missing or empty argument uses the
     * store's current time instead. onRefresh reassigns this field.
     */
    private var timeRange: NRTime = handle.get<String>("time_arg")
        ?.takeIf { it.isNotEmpty() }
        ?.let { NRTime.fromJsonOrDefault(it).also { time -> timePicker.updateTime(time) } }
        ?: timePicker.currentTime()

    /**
     * The guid and cluster name are wrapped as StateFlows only so they can be combined; nothing in
     * this class changes them after construction.
     */
    private val guidFlow = MutableStateFlow(entityGuid)
    private val clusterFlow = MutableStateFlow(clusterName)
    private val widgetsState = MutableStateFlow<List<FilterItem>>(ClusterDetailState.DEFAULT_WIDGET_FILTERS)

    /**
     * Shown until the combined uiState chain first emits, which needs a value from every upstream
     * flow.
     */
    private val initialUiState = ClusterDetailInitialState(
        accountTime = timeRange,
        clusterName = clusterName,
        widgets = widgetsState.value,
    )

    /**
     * replay = 1 lets the single emit from init reach collectors that subscribe later. Every
     * combine below waits for a value from each of its sources, so without a trigger value no
     * pipeline runs.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Every pipeline resolves its account the same way: the account id parsed from the guid as a
     * Long, or else the current account's id. The !! throws if there is no current account. This
     * pipeline looks up the cluster's deployment guid and starts as null.
     */
    private val deploymentData =
        refreshTrigger
            .combine(guidFlow) { _, guid -> guid }
            .combine(clusterFlow) { guid, cluster -> guid to cluster }
            .flatMapLatest { (guid, cluster) ->
                val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id
                entityDao.getDeploymentGuid(accountId = accountId, entityGuid = guid, entityName = cluster)
            }
            .stateIn(viewModelScope, null)

    /**
     * Depends on deploymentData. While that is null, including its initial value, it emits null
     * instead of querying, so latestDeployment stays null. It queries again when the time or the
     * deployment guid changes.
     */
    private val currentDeployData =
        refreshTrigger
            .combine(timePicker.publicTimeState) { _, time -> time }
            .combine(deploymentData) { time, deployment -> time to deployment }
            .flatMapLatest { (time, deployment) ->
                if (deployment == null) flow<CurrentDeploymentData?> { emit(null) }
                else {
                    val accountId = GuidUtil.getAccountIdFromGuid(deployment)?.toLongOrNull()
                        ?: accountProvider.getCurrentAccount()!!.id
                    entityDao.getCurrentDeployment(accountId = accountId, entityGuid = deployment, time = time)
                }
            }
            .stateIn(viewModelScope, null)


    /**
     * Unlike the pod and container pipelines, the summary also reads publicTimeState, so a time
     * change reloads it.
     */
    private val performanceSummary =
        refreshTrigger
            .combine(clusterFlow) { _, cluster -> ClusterQuery(clusterName = cluster) }
            .combine(guidFlow) { q, guid -> q.copy(entityGuid = guid) }
            .combine(timePicker.publicTimeState) { q, time -> q to time }
            .flatMapLatest { (q, time) ->
                val accountId = GuidUtil.getAccountIdFromGuid(q.entityGuid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id
                entityDao.getPerformanceSummary(accountId = accountId,
                    clusterName = q.clusterName,
                    entityGuid = q.entityGuid,
                    time = time)
            }.stateIn(viewModelScope, null)

    /**
     * The pod list takes no time argument, so it reloads only on a trigger, cluster or guid
     * emission. It starts as an empty PodData.
     */
    private val podData =
        refreshTrigger
            .combine(clusterFlow) { _, cluster -> ClusterQuery(clusterName = cluster) }
            .combine(guidFlow) { q, guid -> q.copy(entityGuid = guid) }
            .flatMapLatest { q ->
                val accountId = GuidUtil.getAccountIdFromGuid(q.entityGuid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id
                entityDao.getPodList(accountId = accountId,
                    clusterName = q.clusterName,
                    entityGuid = q.entityGuid)
            }.stateIn(viewModelScope, PodData())

    /**
     * The cluster name is passed as containerName and the entity guid as deploymentGuid. It starts
     * as an empty, non-loading-flagged ContainerList.
     */
    private val cpuMemoryData =
        refreshTrigger
            .combine(clusterFlow) { _, cluster -> cluster }
            .combine(guidFlow) { cluster, guid -> cluster to guid }
            .flatMapLatest { (cluster, guid) ->
                val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id
                entityDao.getPodMetrics(accountId=accountId, containerName=cluster, deploymentGuid=guid)
            }.stateIn(viewModelScope, ContainerList(false, emptyList(), emptyList()))

    private val widgetChartData =
        refreshTrigger
            .combine(clusterFlow) { _, cluster ->
                ClusterQuery(
                    clusterName = cluster,
                )
            }
            .combine(widgetsState) { q, widgets -> q.copy(widgets = widgets) }
            .combine(guidFlow) { q, guid -> q.copy(entityGuid = guid) }
            .combine(timePicker.publicTimeState) { q, time -> q.copy(time = time) }
            .flatMapLatest { q ->
                val accountId = GuidUtil.getAccountIdFromGuid(q.entityGuid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id
                // chart aggregation of the first selected filter chip
                val chartType = q.widgets.firstOrNull { it.isSelected }?.key ?: "average"
                // If no chip is selected the chart type falls back to "average". For chips
                // [average unselected, max selected], chartType is "max".
                entityDao.getChartWidgets(
                    accountId = accountId,
                    clusterName = q.clusterName,
                    entityGuid = q.entityGuid,
                    chartType = chartType,
                    time = q.time
                )
            }.stateIn(viewModelScope, emptyList())

    /**
     * The base state is built from the query and the latest deployment, and each later combine
     * copies in one more pipeline's result. Because those pipelines start with initial values, the
     * first full state appears once the trigger and the time store have emitted.
     */
    val uiState =
        refreshTrigger
            .combine(clusterFlow) { _, cluster -> ClusterQuery(clusterName = cluster) }
            .combine(guidFlow) { q, guid -> q.copy(entityGuid = guid) }
            .combine(timePicker.publicTimeState) { q, time -> q.copy(time = time) }
            .combine(widgetsState) { q, widgets -> q.copy(widgets = widgets) }
            .combine(currentDeployData) { q, deployment ->
                val accountId = GuidUtil.getAccountIdFromGuid(q.entityGuid)?.toLongOrNull()
                    ?: accountProvider.getCurrentAccount()!!.id
                ClusterDetailState(
                    clusterName = q.clusterName,
                    accountTime = q.time,
                    widgets = q.widgets,
                    latestDeployment = deployment,
                    accountId = accountId
                )
            }
            .combine(performanceSummary) { s, summary -> s.copy(performanceSummary = summary) }
            .combine(podData) { s, pod -> s.copy(podData = pod) }
            .combine(cpuMemoryData) { s, cpuMem -> s.copy(containers = cpuMem) }
            .combine(widgetChartData) { s, widgetData -> s.copy(charts = widgetData) }
            .mapLatest { it }
            .stateIn(viewModelScope, initialUiState)

    /**
     * Records the cluster detail view analytics event once per ViewModel instance.
     */
    init {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.detailKubernetesClusterDetailView)
        // Starts every pipeline. The trigger replays its last emit: this one is made before the
        // screen collects (with no replay it was dropped and the screen never loaded).
        viewModelScope.launch { refreshTrigger.emit(Unit) }
    }

    /**
     * This does not emit on refreshTrigger. It recomputes the window from the current time with
     * toCurrentWindow and writes it to the store. Only pipelines reading publicTimeState can rerun
     * from that; the deployment, pod and container pipelines do not read it.
     */
    fun onRefresh() {
        viewModelScope.launch {
            timeRange = NRTime.toCurrentWindow(timePicker.currentTime())
            timePicker.updateTime(timeRange)
        }
    }

    /**
     * Selects the chart aggregation whose key matches; the charts reload for it.
     */
    fun onNrqlFunctionFilterChanged(item: FilterItem) {
        // Example: chips average and max with item.key "max" leave only max selected. An unknown
        // key deselects all of them, and the charts then fall back to "average". Chips sharing the
        // matched key are all selected.
        widgetsState.value = widgetsState.value.map { it.copy(isSelected = it.key == item.key) }
    }

    /**
     * The link uses the guid and cluster name from the navigation arguments and the picker's
     * current time. The account id comes from the current user and account, not from the guid.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent {
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        launcher("nr1-core.launcher")
        main(
            "kubernetes-cluster-explorer.application",
            mapOf("entityGuid" to entityGuid, "selectedCluster" to clusterName),
        )
        platformState(
            "(domain IN ('APM', 'EXT') AND type IN ('APPLICATION', 'SERVICE'))",
            timePicker.currentTime(),
            accountId,
        )
        privatePlatformState(true)
    }

    override fun onCleared() {
        super.onCleared()
        cancelFlows()
    }
}
