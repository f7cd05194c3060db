/*
 * Loads one APM transaction trace by entity guid and trace id and turns it into state for a
 * two-tab detail screen. The first read of uiState starts getData on the IO dispatcher. On success
 * getData builds the summary (vanity metrics, a segment tree from nodes and edges, and the top
 * segments by exclusive time) and the grouped attribute lists. It then stores them in screenData,
 * updates the top bar and runs loadSummaryData, while the attributes tab is filled only when
 * loadAttributeData is called, for example through onSwitchTab. Both tab loaders copy the current
 * UiState and replace one tab state, so the error message and the other tab are kept.
 */
package com.newrelic.feature.apm.transactiontrace.detail

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.ext.inline.filterNotNullValues
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.ui.model.TransactionTraceDetailScreenData
import com.newrelic.domain.entity.ui.model.profile.SummaryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.errors.model.ListHeader
import app.errors.model.TraceAttributeItem
import app.paths.PathParser
import app.ui.state.DataLoaded
import app.ui.state.NoSummary
import state.SummaryLoaded
import app.ui.state.NoAttributes
import app.ui.state.UiState
import template.TemplateTree
import theme2.ChartPalette
import app.topbar.TopBarData
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.math.min

/**
 * traceDao supplies the raw trace as a key-value map, and metricResolver names and categorises the
 * top segments once the summary is built.
 */
class ApmTransactionTraceDetailViewModel(
    handle: SavedStateHandle,
    private val metricResolver: TemplateTree,
    private val accountProvider: AccountProvider,
    private val traceDao: EntityTraceDao,
    private val shareLinkProvider: ShareLinkProvider
) : ViewModel() {
    /**
     * Construction throws IllegalStateException from checkNotNull when guid_arg or trace_id is
     * missing from the saved state.
     */
    private val entityGuid = checkNotNull(handle.get<String>("guid_arg"))
    private val traceId = checkNotNull(handle.get<String>("trace_id"))
    /**
     * Null until getData succeeds; both tab loaders choose their loaded or empty state by whether
     * it is set.
     */
    private var screenData: TransactionTraceDetailScreenData? = null

    /**
     * Tab order matters: onSwitchTab compares the tapped index with the position of Attributes,
     * which is 1.
     */
    val tabs = listOf("Summary", "Attributes")

    /**
     * Starts with the title Detail and no subtitle; getData replaces it with the trace's
     * transaction name and formatted timestamp.
     */
    val uiStateHolder: MutableState<TopBarData> =
        mutableStateOf(TopBarData("Detail", null))

    /**
     * Created on the first read of uiState, and that read is also what starts the fetch, so
     * nothing loads until the screen reads the state. The initial UiState carries only the entity
     * guid.
     */
    private val uiStateLazy: Lazy<MutableState<UiState>> = lazy {
        viewModelScope.launch {
            viewModelScope.launch(Dispatchers.IO) { getData() }
        }
        // neverEqualPolicy makes each assignment notify readers even when the new UiState equals
        // the old one.
        mutableStateOf(
            UiState(entityGuid),
            neverEqualPolicy()
        )
    }

    val uiState: MutableState<UiState>
        get() = uiStateLazy.value

    private suspend fun getData() {
        val accountId = GuidUtil.getAccountIdFromGuid(entityGuid)?.toLongOrNull()
            ?: accountProvider.getCurrentAccount()?.id
        // The result wraps a map of trace fields; the rest of the method reads that map by key and
        // checks types with as? casts, so a missing or wrongly typed field mostly becomes null
        // instead of an exception.
        val traceResult = traceDao.getApmTransactionTraceDetail(
            entityGuid,
            traceId
        )

        // On failure only errorMessage is set, on the main dispatcher; screenData stays null and
        // neither tab loader is started from here.
        traceResult.exceptionOrNull()?.let { error ->
            withContext(Dispatchers.Main) {
                uiState.value = uiState.value.copy(errorMessage = error.message)
            }
        }

        if (traceResult.isSuccess) {
            val traceData = traceResult.getOrThrow()
            // All building runs on the main dispatcher because it ends by writing Compose state
            // and screenData.
            withContext(Dispatchers.Main) {
                // Vanity metrics start from the top-level path, duration and cpu_time, each null
                // unless it has the expected type; a cpu_time in intrinsic_attributes below
                // overwrites the one read here.
                val summaryData =
                    SummaryData(
                        SummaryData.VanityMetricData(
                            traceData["path"] as? String,
                            traceData["duration"] as? Double,
                            traceData["cpu_time"] as? Double
                        )
                    )
                val attributesMap = mutableMapOf<ListHeader, List<TraceAttributeItem>>()
                // Starts with the excluded attributes so they never reach the custom group, then
                // collects every key placed in a named group.
                val consumedKeys =
                    TransactionTraceDetailScreenData.attributesAdapterConfig.excludeAttributes?.toMutableSet()
                        ?: mutableSetOf()

                // Process attributes
                TransactionTraceDetailScreenData.attributesAdapterConfig.headersAndAttributes.keys
                    .filter { it != TransactionTraceDetailScreenData.attributesAdapterConfig.customAttributesLabel }
                    .toSet()
                    .forEach { cat ->
                        val catValues = TransactionTraceDetailScreenData.attributesAdapterConfig.headersAndAttributes[cat]
                        // A category with keys configured gets a header even when the trace holds
                        // none of them, leaving an empty list under it; categories with no keys
                        // are skipped.
                        if (catValues?.isNotEmpty() == true) {
                            val filterList = mutableListOf<TraceAttributeItem>()
                            // Null values are dropped first, and TreeMap sorts the matched entries
                            // by key, so each group lists its attributes alphabetically.
                            val filteredKeys =
                                TreeMap(traceData.filterNotNullValues()
                                    .filterKeys { it in catValues })
                            filteredKeys.entries.forEach {
                                consumedKeys.add(it.key)
                                filterList.add(
                                    TraceAttributeItem(
                                        headerLabel = cat.camelCaseToLabel(),
                                        attributeLabel = it.key,
                                        attributeVal = "${it.value}"
                                    )
                                )
                            }
                            // The header label is the camel-case key turned into a label, while
                            // key keeps the raw category name.
                            attributesMap[ListHeader(
                                label = cat.camelCaseToLabel(),
                                key = cat
                            )] = filterList
                        }
                    }

                // Remaining keys that are neither grouped nor pinned go to the custom group
                val filteredKeys =
                    TreeMap(traceData.filterNotNullValues().filterKeys {
                        // A key reaches the custom group only if no group took it, it is not
                        // excluded, it does not start with nr. and its value is a String or
                        // Number; nested maps and lists such as nodes and edges fail this type
                        // check.
                        it !in consumedKeys && !it.startsWith("nr.") &&
                                (traceData[it] is String || traceData[it] is Number)
                    })

                if (filteredKeys.isNotEmpty()) {
                    TransactionTraceDetailScreenData.attributesAdapterConfig.customAttributesLabel.let { cat ->
                        val filterList = mutableListOf<TraceAttributeItem>()
                        // With no custom label configured the group is called Custom, and that
                        // same label serves as the header key.
                        val category = cat?.camelCaseToLabel() ?: "Custom"
                        filteredKeys.entries.forEach {
                            consumedKeys.add(it.key)
                            filterList.add(
                                TraceAttributeItem(
                                    headerLabel = category,
                                    attributeLabel = it.key,
                                    attributeVal = it.value?.toString() ?: "N/A"
                                )
                            )
                        }
                        attributesMap[ListHeader(
                            label = category,
                            key = category
                        )] = filterList
                    }
                }
                (traceData["intrinsic_attributes"] as? Map<*, *>)?.forEach {
                    // Intrinsic cpu_time and gc_time are read through their string form, so any
                    // numeric type works, but the text must parse as a Double.
                    val value = "${it.value}"

                    when (it.key as? String ?: "") {
                        "cpu_time" -> {
                            summaryData.vanityMetricData.cpuTime = value.toDouble()
                        }
                        "gc_time" -> {
                            summaryData.vanityMetricData.gcTime = value.toDouble()
                        }
                    }
                }

                // Segments are built only when both nodes and edges are lists; list items that are
                // not maps are dropped.
                val nodeMap = (traceData["nodes"] as? List<*>)?.filterIsInstance<Map<*, *>>()
                val edgeMap = (traceData["edges"] as? List<*>)?.filterIsInstance<Map<*, *>>()
                if (nodeMap != null && edgeMap != null) {
                    val segmentsList = mutableListOf<SummaryData.SegmentData?>()
                    nodeMap.map { node ->
                        // Keep only entries with String keys
                        node.entries.mapNotNull { entry ->
                            (entry.key as? String)?.let { Pair(it, entry.value) }
                        }.toMap()
                    }.forEach {
                        // Each field must already have the exact type: a timestamp or duration
                        // that is not a Double makes the whole node null, and it is then dropped.
                        val timestamp = it["timestamp"] as? Double
                        val name = it["name"] as? String
                        val guid = it["id"] as? String
                        val duration = it["duration"] as? Double
                        segmentsList.add(
                            if (guid != null && timestamp != null && name != null && duration != null)
                                SummaryData.SegmentData(
                                    guid = guid,
                                    name = name,
                                    duration = duration,
                                    timestamp = timestamp
                                )
                            else null
                        )
                    }
                    // Segments are indexed by guid, where a repeated guid keeps the last one, then
                    // each edge links child to parent only when both ends are found. The child's
                    // link to its parent is weak, while the parent's children list holds the child
                    // directly.
                    summaryData.segments = segmentsList.filterNotNull()
                        .also { segmentList ->
                            segmentList.associateBy {
                                it.guid
                            }.also {
                                edgeMap.forEach { map ->
                                    val parentGuid = map["parentId"] as? String ?: ""
                                    val childGuid = map["childId"] as? String ?: ""
                                    val parent = it[parentGuid]
                                    val child = it[childGuid]
                                    if (parent != null && child != null) {
                                        child.parent = WeakReference(parent)
                                        parent.children.add(child)
                                    }
                                }
                            }
                        }
                        .also {
                            val segmentList = it
                            val summarySegments = if (segmentList.isNotEmpty()) {
                                val summaryMap: MutableMap<String, SummaryData.SummarySegmentData> =
                                    mutableMapOf()
                                segmentList.forEach {
                                    // Segments are summed per name by exclusive duration, with
                                    // count recording how many segments share that name.
                                    val utilDurtion = it.exclusiveDuration
                                    summaryMap[it.name]?.let { segment ->
                                        segment.exclusiveDuration += utilDurtion
                                        segment.count++
                                    } ?: run {
                                        summaryMap[it.name] =
                                            SummaryData.SummarySegmentData(
                                                name = it.name,
                                                count = 1,
                                                utilDurtion
                                            )
                                    }
                                }
                                // ROOT is removed so it never takes a chart slot.
                                summaryMap.remove("ROOT")
                                val summarySegmentsUnlimited =
                                    summaryMap.map { it.value }.sortedWith(
                                        compareByDescending { it.exclusiveDuration }
                                    )

                                // One of the displayed slots is taken by the "Remainder" segment
                                // when not all segments fit
                                val maxSegments = 6
                                // For example, with 9 names displayCount is 6 and shownCount 5,
                                // and the 4 smallest are summed into one Remainder entry, giving 6
                                // slots; with 6 or fewer names all are shown and no Remainder is
                                // added.
                                val displayCount =
                                    min(maxSegments, summarySegmentsUnlimited.size)
                                val shownCount =
                                    if (displayCount < summarySegmentsUnlimited.size) displayCount - 1 else displayCount
                                val summarySegments = summarySegmentsUnlimited.subList(
                                    0,
                                    shownCount
                                ).toMutableList()
                                if (shownCount < summarySegmentsUnlimited.size) {
                                    summarySegmentsUnlimited.subList(
                                        shownCount,
                                        summarySegmentsUnlimited.size
                                    ).sumOf { it.exclusiveDuration }.also {
                                        summarySegments.add(
                                            SummaryData.SummarySegmentData(
                                                name = "Remainder",
                                                count = 1,
                                                exclusiveDuration = it
                                            )
                                        )
                                    }
                                }

                                // Colors are assigned by position, so chartColorIds must hold at
                                // least six entries; Remainder takes the color of the last slot.
                                summarySegments.forEachIndexed { i, segment ->
                                    segment.color = ChartPalette.chartColorIds[i]
                                }
                                summarySegments
                            } else {
                                // With no complete segments, topSegments becomes an empty list.
                                listOf()
                            }
                            summaryData.topSegments = summarySegments
                        }
                }
                // The fallback title and empty timestamp keep the header filled when the trace
                // lacks those fields.
                screenData = TransactionTraceDetailScreenData(
                    topBarTitle = traceData["transaction_name"] as? String ?: "Transaction Detail",
                    firstOccurrenceFormatted =
                    traceData["timestampPretty"] as? String ?: "",
                    summaryData,
                    attributesMap
                )
                screenData?.also {
                    it.summaryData?.topSegments?.forEach { segmentData ->
                        val uniqueName = metricResolver.resolve(segmentData.name)
                        segmentData.uiName = uniqueName
                        val path = PathParser(segmentData.name)
                        val categoryTemplate = metricResolver.findMatch(path)?.categoryTemplate
                        segmentData.category = if (categoryTemplate != null) {
                            metricResolver.renderer.format(path, categoryTemplate)
                        } else {
                            segmentData.name
                        }
                    }
                }
                uiStateHolder.value = TopBarData(
                    title = screenData?.topBarTitle ?: "Transaction Detail",
                    subTitle = screenData?.firstOccurrenceFormatted
                )
                // Runs only after screenData is assigned, so loadSummaryData finds it and sets
                // SummaryLoaded.
                viewModelScope.launch {
                    loadSummaryData()
                }
            }
        }
    }

    /**
     * A tab tap loads that tab: the summary fills itself once the trace is in, the attributes load
     * here.
     */
    fun onSwitchTab(index: Int) {
        // The summary tab needs no action here because getData fills it.
        if (index == tabs.indexOf("Attributes")) loadAttributeData()
    }

    /**
     * The share intent for this trace, built by [ShareIntentBuilder].
     */
    suspend fun getShareIntent(): Intent? = shareLinkProvider.buildShareIntent(ShareIntentBuilder())

    /**
     * If called before loading finishes, screenData is null and the tab falls to NoAttributes.
     */
    fun loadAttributeData() {
        viewModelScope.launch {
            // The state is read once and copied, so only entityGuid and attributeTabState change;
            // an empty attributes map is treated the same as none.
            uiState.value.also { uiState ->
                screenData?.attributesMap?.takeIf { it.isNotEmpty() }?.let {
                    withContext(Dispatchers.Main) {
                        this@ApmTransactionTraceDetailViewModel.uiState.value =
                            uiState.copy(
                                entityGuid = entityGuid,
                                attributeTabState = DataLoaded(
                                    it
                                )
                            )
                    }
                }
                    ?: run {
                        withContext(Dispatchers.Main) {
                            // With no attributes only the attributes tab changes. The summary tab
                            // and error message are kept.
                            this@ApmTransactionTraceDetailViewModel.uiState.value =
                                uiState.copy(entityGuid = entityGuid, attributeTabState = NoAttributes.INSTANCE)
                        }
                    }
            }
        }
    }

    private suspend fun loadSummaryData() {
        // Mirrors loadAttributeData for the summary tab: with screenData set the tab gets its
        // summaryData, otherwise NoSummary, and every other field comes from the state read at the
        // start.
        uiState.value.also { uiState ->
            screenData?.run {
                withContext(Dispatchers.Main) {
                    this@ApmTransactionTraceDetailViewModel.uiState.value =
                        uiState.copy(
                            entityGuid = entityGuid,
                            summaryTabState = SummaryLoaded(
                                screenData?.summaryData
                            )
                        )
                }
            }
                ?: run {
                    withContext(Dispatchers.Main) {
                        this@ApmTransactionTraceDetailViewModel.uiState.value = uiState.copy(
                            entityGuid = entityGuid,
                            summaryTabState = NoSummary.INSTANCE
                        )
                    }
                }
        }
    }

    /**
     * Passed to buildShareIntent as a function over the params scope; invoke fills that scope with
     * a launcher, a main entry keyed by entityGuid and a stacked entry carrying entityGuid and
     * traceId, so the shared link points back at this trace.
     */
    inner class ShareIntentBuilder() : (ShareLinkProvider.ParamsScope) -> Unit {
        override fun invoke(scope: ShareLinkProvider.ParamsScope) {
            scope.launcher("nr1-core.launcher")
                .main(
                    "apm-features.transactions",
                    mapOf(Pair("entityGuid", entityGuid))
                )
                .stackedNerdlet(
                    "apm-features.transaction-trace", mapOf(
                        Pair(
                            "entityGuid", entityGuid
                        ),
                        Pair(
                            "traceId", traceId
                        )
                    )
                )
        }
    }
}
