/*
 * Builds the list of dashboard widgets for an entity or a named template. It picks a bundled JSON
 * template from the app's assets using the entity's domain, type, tags and time-comparison
 * setting, fills placeholders with values derived from the entity GUID, and parses the result with
 * Moshi into Widget objects. templatesFor and loadTemplate choose an asset path and pass it to
 * loadMosaicWidgets, which reads the renderer/props template format, or to loadMosaicWidgetsV2,
 * which reads the pages/visualization format. When no asset applies, widgetsFor builds widgets
 * from the entity's own uiTemplates or golden metrics. Both loaders call placeholderValues and
 * substitute into the raw JSON text before parsing, so placeholders must appear verbatim in the
 * asset.
 */
package entity.templates

import android.content.res.Resources
import app.text.PlaceholderReplacer
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.common.mosaic.MosaicQuery
import com.newrelic.common.mosaic.MosaicTemplateHolder
import com.newrelic.common.mosaic.MosaicTemplateHolderV2
import com.newrelic.core.cds.LegacyMetricType
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.VisualizationType.LEGACY_METRIC
import com.newrelic.core.cds.VisualizationType.LINE
import com.newrelic.core.cds.VisualizationType.MARKDOWN
import com.newrelic.core.cds.VisualizationType.UNSUPPORTED
import com.newrelic.core.cds.response.Layout
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.data.entity.query.DetailedEntityQuery
import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.newrelic.widget.compose.VisualizationLoader
import com.squareup.moshi.Moshi

/**
 * Keeps Resources for asset access and a base Moshi instance. Each load derives a new Moshi from
 * the base one with extra adapters, so the injected instance is never changed.
 */
class WidgetTemplateLoader constructor(
    private val resources: Resources,
    private val moshi: Moshi,
    private val widgetCompose: VisualizationLoader
) {
    /**
     * Only the service level summary template is read with the V2 format; every other name goes
     * through the mosaic loader. No entity name is passed, so {{entity.name}} becomes an empty
     * string. If guid is null, placeholderValues returns an empty map and customParameters are not
     * applied at all.
     */
    fun loadTemplate(guid: String?, templateName: String, customParameters: Map<String, String?>? = null): List<Widget> {
        val templatePath = "templates/$templateName"
        return when (templateName) {
            "service_level_summary_template.json" -> loadMosaicWidgetsV2(templatePath, guid, null, customParameters)
            else -> loadMosaicWidgets(templatePath, guid, null, customParameters)
        }
    }

    /**
     * Branch order matters. An INFRA HOST entity is caught before the lambda and generic INFRA
     * branches, and the lambda check runs before the generic INFRA asset lookup. Anything
     * unmatched falls through to widgetsFor.
     */
    fun templatesFor(
        entity: DetailedEntityQuery.Response.Data.Actor.Entity,
        nrTime: NRTime?,
        cloudWatchLambdaName: String?
    ): List<Widget> {
        val domain = entity.domain.orEmpty()
        val type = entity.type.orEmpty()
        // A null nrTime means no comparison: hasComparison is false and compareType is NONE. APM
        // picks its template from compareType, while the other domains only use the hasComparison
        // flag.
        val hasComparison = nrTime?.isCompare == true
        val compareType = nrTime?.compareType ?: NRTime.CompareType.NONE
        return if (domain == GuidDomain.APM.stringValue) {
            val template = when (compareType) {
                NRTime.CompareType.NONE -> "apm_overview_template.json"
                NRTime.CompareType.YESTERDAY -> "apm_overview_compare_yesterday_template.json"
                NRTime.CompareType.LAST_WEEK -> "apm_overview_compare_last_week_template.json"
            }
            loadMosaicWidgets("templates/$template", entity.guid, entity.name, null)
        } else if (domain == GuidDomain.BROWSER.stringValue) {
            // Only the exact value "PRO_SPA" counts as a single-page app; any other install type,
            // or null, selects a non-SPA template.
            val isSPA = entity.agentInstallType == "PRO_SPA"
            val template = if (isSPA && hasComparison) {
                "browser_spa_compare_template.json"
            } else if (isSPA && !hasComparison) {
                "browser_spa_template.json"
            } else if (!isSPA && hasComparison) {
                "browser_non_spa_compare_template.json"
            } else {
                "browser_non_spa_template.json"
            }
            loadMosaicWidgets("templates/$template", entity.guid, entity.name, null)
        } else if (domain == GuidDomain.EXT.stringValue && type == GuidType.KEY_TRANSACTION.stringValue) {
            val template = if (hasComparison) {
                "key_transaction_detail_compare_charts.json"
            } else {
                "key_transaction_detail_charts.json"
            }
            loadMosaicWidgets("templates/$template", entity.guid, entity.name, null)
        } else if (domain == GuidDomain.MOBILE.stringValue) {
            val template = if (hasComparison) {
                "mobile_overview_compare_template.json"
            } else {
                "mobile_overview_template.json"
            }
            loadMosaicWidgets("templates/$template", entity.guid, entity.name, null)
        } else if (domain == GuidDomain.SYNTH.stringValue) {
            // Only the first value of the first "monitorType" tag is used. A missing tag or an
            // unknown value falls back to the simple monitor template.
            val template = when (entity.tags?.firstOrNull { it?.key == "monitorType" }?.values?.firstOrNull()) {
                "Scripted API" -> "synthetics/monitor_overview_script_api.json"
                "Scripted Browser", "Simple Browser" -> "synthetics/monitor_overview_browser.json"
                else -> "synthetics/monitor_overview_simple.json"
            }
            // When tags is null, contains yields null rather than false, so the results template
            // is chosen. The monitor-type template is used only for a non-null tag list that holds
            // no tag equal to Tag("results", empty list).
            val templatePath =
                if (entity.tags?.contains(DetailedEntityQuery.Response.Data.Actor.Entity.Tag("results", listOf())) == false) {
                    "templates/$template"
                } else {
                    "templates/synthetics/monitor_results.json"
                }
            loadMosaicWidgets(templatePath, entity.guid, entity.name, null)
        } else if (domain == GuidDomain.INFRA.stringValue && type == GuidType.HOST.stringValue) {
            // A host with null or empty tags skips the cloud templates and is built by widgetsFor.
            if (entity.tags?.isNotEmpty() == true) {
                val tagKeys = entity.tags?.mapNotNull { it?.key } ?: emptyList()
                // associate keeps the last entry for a repeated key, so a duplicate
                // "instrumentation.provider" tag is decided by its final occurrence.
                val tagValues = entity.tags?.associate { it?.key to it?.values } ?: emptyMap()
                // The first match wins, so a host with both AWS and Azure tags gets the AWS
                // template. Prometheus is chosen only when the provider's value list is exactly
                // ["prometheus"].
                val templatePath = when {
                    tagKeys.contains("aws.accountId") || tagKeys.contains("aws.region") -> "templates/entity-infra/AWS_EC2.json"
                    tagKeys.contains("azure.regionName") || tagKeys.contains("azure.subscriptionId") -> "templates/entity-infra/AZURE_VM.json"
                    tagKeys.contains("gcp.projectId") || tagKeys.contains("gcp.zone") -> "templates/entity-infra/GCP_VM.json"
                    tagValues["instrumentation.provider"] == listOf("prometheus") -> "templates/entity-infra/PROMETHEUS.json"
                    else -> "templates/entity-infra/HOST.json"
                }
                loadMosaicWidgets(templatePath, entity.guid, entity.name, null)
            } else {
                widgetsFor(entity)
            }
        } else if (lambdaTypes.contains("$domain-$type")) {
            // The asset file name comes straight from cloudWatchLambdaName; domain and type only
            // decide that this branch runs. For example, domain INFRA and type AWSLAMBDAFUNCTION
            // form "INFRA-AWSLAMBDAFUNCTION", which is in lambdaTypes.
            loadMosaicWidgets("templates/entity-lambda/$cloudWatchLambdaName", entity.guid, entity.name, null)
        } else if (domain == GuidDomain.INFRA.stringValue) {
            // The lookup lowercases each asset name and strips ".json" before comparing it with
            // the lowercased type, so the match ignores case. For example, type "kubernetes_pod"
            // matches "KUBERNETES_POD.json". Any exception from listing the assets is logged and
            // treated as no template.
            val templateExists: Boolean = try {
                resources.assets.list("templates/entity-infra")?.toList()?.map {
                    it.lowercase().removeSuffix(".json")
                }?.contains(type.lowercase()) ?: false
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                false
            }
            LogInstrumentation.d(TAG, "type = " + type + ", templateExists = " + templateExists)
            // The path is built from type as received, not from the asset name that matched.
            val templatePath = if (templateExists) {
                "templates/entity-infra/".plus(type).plus(".json")
            } else {
                null
            }
            if (templatePath != null && templatePath.isNotEmpty()) {
                // These container and Kubernetes assets use the V2 format. They also take k8s tag
                // values as extra substitutions, whose keys carry their own triple braces.
                if (templatePath in listOf(
                        "templates/entity-infra/DOCKER_CONTAINER.json",
                        "templates/entity-infra/KUBERNETES_CONTAINER.json",
                        "templates/entity-infra/KUBERNETES_DAEMONSET.json",
                        "templates/entity-infra/KUBERNETES_DEPLOYMENT.json",
                        "templates/entity-infra/KUBERNETES_JOB.json",
                        "templates/entity-infra/KUBERNETES_POD.json",
                        "templates/entity-infra/KUBERNETES_STATEFULSET.json")) {
                    loadMosaicWidgetsV2(
                        templatePath,
                        entity.guid,
                        entity.name,
                        mapOf(
                            "{{{clusterName}}}" to (entity.tags?.firstOrNull { it?.key == "k8s.clusterName" }?.values?.firstOrNull()
                                ?: ""),
                            "{{{namespaceName}}}" to (entity.tags?.firstOrNull { it?.key == "k8s.namespaceName" }?.values?.firstOrNull()
                                ?: ""),
                            "{{{nodeName}}}" to (entity.tags?.firstOrNull { it?.key == "k8s.nodeName" }?.values?.firstOrNull()
                                ?: ""),
                            "{{{podName}}}" to (entity.tags?.firstOrNull { it?.key == "k8s.podName" }?.values?.firstOrNull() ?: "")
                        )
                    )
                } else
                    loadMosaicWidgets(templatePath, entity.guid, entity.name, null)
            } else {
                widgetsFor(entity)
            }
        } else {
            widgetsFor(entity)
        }
    }

    /**
     * Tries three sources in turn: the entity's uiTemplates, then its golden metrics shown as line
     * charts, then an empty list.
     */
    private fun widgetsFor(entity: DetailedEntityQuery.Response.Data.Actor.Entity): List<Widget> {
        return if (entity.uiTemplates?.isNotEmpty() == true) {
            val entityPlaceholders = placeholderValues(
                entity.guid,
                entity.name,
                null
            )
            // Only the first page of the first uiTemplate is used. If there is none, the elusive
            // return exits widgetsFor with an empty list.
            val page = entity.uiTemplates?.firstOrNull()?.template?.pages?.firstOrNull()
                ?: return emptyList()
            page.widgets?.mapNotNull { widget ->
                widget?.let {
                    // Keys that are not strings are dropped. String values get entity placeholders
                    // replaced, and all other values are kept as they are.
                    val configObject = widget.configuration as? Map<*, *>
                    val configMap = configObject?.mapNotNull { (key, value) ->
                        (key as? String)?.let { it to (if (value is String) PlaceholderReplacer.replaceAll(value, entityPlaceholders) else value) }
                    }?.toMap() ?: emptyMap()

                    Widget(
                        widgetId = widget.id.orEmpty(),
                        title = widget.title?.let { PlaceholderReplacer.replaceAll(it, entityPlaceholders) }
                            ?: "",
                        rawConfiguration = configMap as Map<String, Any>,
                        layout = widget.layout?.let { Layout(it.column, it.row, it.width, it.height) },
                        visualizationId = widget.visualization?.id ?: UNSUPPORTED.visualizationId,
                        linkedEntityGuids = emptyList(),
                        `data` = widget.rawConfiguration?.let {
                            // Queries missing their text or account id are skipped. The account id
                            // is substituted and then parsed with toLong, so a value that is not
                            // numeric after substitution throws NumberFormatException.
                            WidgetConfigData(
                                nrql = it.nrqlQueries?.mapNotNull { query ->
                                    if (query == null || query.query == null || query.accountId == null) return@mapNotNull null
                                    NrqlQuery(
                                        nrql = PlaceholderReplacer.replaceAll(query.query, entityPlaceholders),
                                        account_id = PlaceholderReplacer.replaceAll(query.accountId, entityPlaceholders).toLong()
                                    )
                                }
                            )
                        } ?: WidgetConfigData()
                    )
                }
            } ?: emptyList()
        } else if (entity.goldenMetrics?.metrics?.isNotEmpty() == true) {
            // Golden-metric widgets need the GUID for an account id. A missing GUID gives no
            // widgets, and a non-numeric account id gives queries with a null account.
            val guid = entity.guid ?: return emptyList()
            val accountId = GuidUtil.getAccountIdFromGuid(guid)
            // Each golden metric becomes one line chart with a single query built from its title
            // and query text.
            entity.goldenMetrics?.metrics?.map { metric ->
                Widget(
                    title = metric.title,
                    visualizationId = LINE.visualizationId,
                    `data` = WidgetConfigData(
                        nrql = listOf(NrqlQuery(metric.query, accountId?.toLongOrNull()))
                    )
                )
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    /**
     * Reads the asset as text, replaces placeholders, then parses it as a MosaicTemplateHolder.
     * Each template widget becomes exactly one Widget, in template order. open throws if the asset
     * path does not exist.
     */
    private fun loadMosaicWidgets(
        assetFile: String,
        entityGuid: String?,
        entityName: String?,
        customParameters: Map<String, String?>?) : List<Widget> {

        val substitutions = placeholderValues(entityGuid, entityName, customParameters)
        val rawJson = resources.assets.open(assetFile).bufferedReader().use { it.readText() }
        val json = PlaceholderReplacer.replaceAll(rawJson, substitutions)
        // The two extra adapters are added to a fresh builder on every call; the shared moshi
        // field stays as it was.
        val updatedMoshi = moshi.newBuilder()
            .add(SingleToArrayAdapter.INSTANCE)
            .add(NumberClassAdapter)
            .build()
        val holder = updatedMoshi.adapter(MosaicTemplateHolder::class.java).fromJson(json)
        val widgets = mutableListOf<Widget>()
        val queryAdapter = updatedMoshi.adapter(MosaicQuery::class.java)
        // Converts the cleaned legacy parameter map into WidgetConfigData through Moshi's
        // JSON-value conversion.
        val configAdapter = updatedMoshi.adapter(WidgetConfigData::class.java) // Used to convert from Map<String, Any> to DTO
        // The key has no braces, so agentIds is set only when customParameters contains the
        // literal key "agent_id".
        val agentIds = substitutions.get("agent_id")
        holder?.template?.widgets?.forEach { mosaicWidget ->
            val widget = when(mosaicWidget.renderer) {
                "vizco" -> {
                    val title = mosaicWidget.props["title"] as? String ?: ""
                    val subtitle = mosaicWidget.props["subtitle"] as? String
                    val queryMap = mosaicWidget.props["query"] as? Map<String, Any?>
                    // A "queries" list takes precedence over a single "query" map. A lone query
                    // map is wrapped into a one-element list, and the list is null only when
                    // neither is present.
                    val queryMapList = mosaicWidget.props["queries"] as? List<Any?>?: run queryMapList@{
                        if (queryMap == null ) return@queryMapList null else mutableListOf(queryMap)
                    }
                    // For example, GUID "ABC", title "Throughput" and name "w1" give the id
                    // "ABC-Throughput-w1". Without a GUID the id is "Throughput-w1".
                    val guid = entityGuid?.let { "$it-$title-${mosaicWidget.name}" } ?: "$title-${mosaicWidget.name}"
                    val layout = mosaicWidget.layout?.let {
                        Layout(
                            column = it.x,
                            row = it.y,
                            width = it.width,
                            height = it.height
                        )
                    }
                    if (queryMap == null && queryMapList == null) {
                        Widget(
                            widgetId = guid,
                            title = title,
                            subtitle = subtitle,
                            layout = layout,
                            visualizationId = UNSUPPORTED.visualizationId,
                        )
                    } else {
                        // Entries whose "nrql" or "account_id" is not a string are skipped. A
                        // non-numeric account_id string makes toLong throw.
                        val queries = queryMapList?.mapNotNull { queryObj ->
                            val queryMap = queryObj as? Map<String, Any?> ?: return@mapNotNull null
                            val query = queryMap["nrql"] as? String ?: return@mapNotNull null
                            val accountId = queryMap["account_id"] as? String ?: return@mapNotNull null
                            NrqlQuery(query, accountId.toLong())
                        }

                        if (queries?.isNotEmpty() == true) {
                            val configData = WidgetConfigData(nrql = queries)
                            // The type defaults to "line" and gets the "viz." prefix, so "area" is
                            // parsed as "viz.area".
                            val type = mosaicWidget.props["type"] as? String ?: "line"

                            val visualizationId = VisualizationType.parseVisualizationType("viz.$type").visualizationId
                            var config = mutableMapOf<String, Any?>()

                            val unit = mosaicWidget.props["unit"] as? String
                            if (unit != null) {
                                // "%" and "percent" are both normalized to "percentage"; other
                                // units pass through unchanged. The result is stored as {"units":
                                // {"unit": ...}}.
                                val updatedUnit: String = when (unit) {
                                    "%", "percent" -> "percentage"
                                    else -> unit
                                }
                                config["units"] = mapOf("unit" to updatedUnit)
                            }
                            Widget(
                                widgetId = guid,
                                title = title,
                                subtitle = subtitle,
                                layout = layout,
                                visualizationId = visualizationId,
                                `data` = configData,
                                rawConfiguration = config.toMap() as Map<String, Any>
                            )
                        } else {
                            // The legacy path is taken only when no NRQL query was usable and the
                            // single "query" map exists with a "url" prop or a "metrics" key. A
                            // "queries" list alone never reaches it.
                            if (queryMap != null && (mosaicWidget.props["url"] != null || queryMap["metrics"] != null)) {
                                var legacyParams = queryMap.mapNotNull { (key, value) -> (key as? String)?.let { it to value } }.toMap().toMutableMap()

                                val decodedGuid = entityGuid?.let { GuidUtil.getDecodedFromGuid(it) }

                                // Clean up parameters
                                if (legacyParams["account_id"] == "?") {
                                    // A "?" account id is replaced with the account decoded from
                                    // the GUID, or null if the GUID is missing or cannot be
                                    // decoded.
                                    legacyParams["account_id"] = decodedGuid?.accountId
                                }

                                // The presence of agent_ids swaps it for entityIds. It holds the
                                // "agent_id" custom parameter if given, otherwise the domain id
                                // decoded from the GUID. If neither exists, entityIds is omitted.
                                if (legacyParams["agent_ids"] != null) {
                                    legacyParams.remove("agent_ids")

                                    val agentId = agentIds ?: decodedGuid?.domainId
                                    if (agentId != null) legacyParams["entityIds"] = listOf(agentId)
                                }

                                legacyParams.remove("duration")

                                // Map template parameter names to legacy names
                                legacyParams["orderBy"] = legacyParams.remove("order_by") // {column: "..."} =>  {orderBy: {column: "..."}}
                                // A non-string facet also ends up null.
                                legacyParams["facet"] = (legacyParams.remove("facet") as? String)?.let { listOf(it) } // "threadSampler_segment"  => ["threadSampler_segment"]

                                // The conversion runs before "type" is added below, so the type
                                // appears only in rawConfiguration and not in the parsed config
                                // data.
                                val widgetConfigData = configAdapter.fromJsonValue(legacyParams)

                                // Compute widget type using Legacy names
                                val type = (mosaicWidget.props["url"] as? String)?.let { url ->
                                    val legacyMetric = url.replace("v1/charts/", "").uppercase()
                                    kotlin.runCatching { LegacyMetricType.valueOf(legacyMetric) }
                                }?.getOrNull()?.legacyName ?: mosaicWidget.props["type"]
                                legacyParams["type"] = type
                                // If the parameter map cannot be turned into config data, the
                                // widget is marked unsupported and keeps only its id, title and
                                // layout.
                                if (widgetConfigData == null) {
                                    Widget(
                                        widgetId = guid,
                                        title = title,
                                        subtitle = subtitle,
                                        layout = layout,
                                        visualizationId = UNSUPPORTED.visualizationId,
                                    )
                                } else {
                                    Widget(
                                        widgetId = guid,
                                        title = title,
                                        subtitle = subtitle,
                                        layout = layout,
                                        visualizationId = LEGACY_METRIC.visualizationId,
                                        `data` = widgetConfigData,
                                        rawConfiguration = legacyParams.toMap() as Map<String, Any>
                                    )
                                }
                            } else {
                                Widget(
                                    widgetId = guid,
                                    title = title,
                                    subtitle = subtitle,
                                    layout = layout,
                                    visualizationId = UNSUPPORTED.visualizationId,
                                )
                            }
                        }
                    }
                }



                "vizco-markdown" -> {
                    // Markdown widgets carry all their props as raw configuration and get no
                    // widget id or layout.
                    val title = mosaicWidget.props["title"] as? String ?: ""
                    Widget(
                        title = title,
                        visualizationId = MARKDOWN.visualizationId,
                        rawConfiguration = mosaicWidget.props
                    )
                }
                "multi-vizco-summary" -> {
                    // Uses all of Widget's default values.
                    Widget()
                }
                else -> {
                    Widget(visualizationId = UNSUPPORTED.visualizationId)
                }
            }
            widgets.add(widget)
        }

        return widgets
    }


    /**
     * Parses the V2 pages format after the same placeholder substitution as loadMosaicWidgets.
     * Only the first page is read, and its widgets get no id or layout.
     */
    private fun loadMosaicWidgetsV2(
        assetFile: String,
        entityGuid: String?,
        entityName: String?,
        customParameters: Map<String, String?>?) : List<Widget> {

        val substitutions = placeholderValues(entityGuid, entityName, customParameters)
        val rawJson = resources.assets.open(assetFile).bufferedReader().use { it.readText() }
        val json = PlaceholderReplacer.replaceAll(rawJson, substitutions)
        val updatedMoshi = moshi.newBuilder()
            .add(SingleToArrayAdapter.INSTANCE)
            .add(NumberClassAdapter)
            .build()
        val mosaicTemplateHolderV2: MosaicTemplateHolderV2? = updatedMoshi.adapter(MosaicTemplateHolderV2::class.java).fromJson(json)
        val widgets = mutableListOf<Widget>()

        mosaicTemplateHolderV2?.pages?.firstOrNull()?.widgets?.forEach { mosaicWidget ->

            val isMarkdown = mosaicWidget.visualization?.id == "viz.markdown"
            // Markdown is detected only by the visualization id "viz.markdown"; its raw
            // configuration is passed through unchanged.
            if(isMarkdown){
                widgets.add(Widget(
                    title = mosaicWidget.title ?: "", visualizationId = mosaicWidget.visualization?.id,
                    rawConfiguration = mosaicWidget.rawConfiguration as Map<String, Any> ))
            }else{
                var queries: List<NrqlQuery>? = emptyList()
                val query = ((mosaicWidget.rawConfiguration?.getOrDefault(
                    "nrqlQueries",
                    queries
                ) as? List<*>)?.firstOrNull() as? Map<*, *>)?.getOrDefault("query", null)

                // Each map in "nrqlQueries" with a "query" becomes an NrqlQuery. The account id is
                // converted through toString and toLongOrNull, so a missing accountId, which
                // prints as "null", gives a null account. A missing or non-list "nrqlQueries"
                // yields an empty list.
                queries = ((mosaicWidget.rawConfiguration?.getOrDefault(
                    "nrqlQueries",
                    queries
                ) as? List<*>))
                    ?.mapNotNull { queryObj ->
                        val queryMap = queryObj as? Map<*, *>
                        val queryNRQL = queryMap?.getOrDefault("query", null)
                        val accountId = queryMap?.getOrDefault("accountId", null)
                        if (queryMap == null || queryNRQL == null)
                            null
                        else
                            NrqlQuery(
                                nrql = queryNRQL.toString(),
                                account_id = accountId.toString().toLongOrNull()
                            )
                    } ?: emptyList()
                val configData = WidgetConfigData(nrql = queries)
                widgets.add(
                    Widget(
                        title = mosaicWidget.title ?: "",
                        visualizationId = mosaicWidget.visualization?.id,
                        `data` = configData
                    )
                )
            }
        }
        return widgets
    }

    /**
     * Resolves substitutions in three cases. A null GUID gives an empty map, even when
     * customParameters are supplied. A GUID that cannot be decoded gives only the custom
     * parameters. Otherwise it gives the entity parameters merged with the custom ones.
     */
    private fun placeholderValues(
        entityGuid: String?,
        entityName: String?,
        customParameters: Map<String, String?>? = null
    ): Map<String, String?> = entityGuid?.let { guid ->
        val decoded = GuidUtil.getDecodedFromGuid(guid)
        if (decoded == null) customParameters ?: emptyMap() else {
            val accountId = decoded.accountId
            val domainId = decoded.domainId
            // A null name becomes an empty string, so {{entity.name}} is still replaced.
            val name = entityName.orEmpty()

            val entityParameters = mapOf(
                "{{entity.accountId}}" to accountId,
                "{{account_id}}" to accountId,
                // Both "id" and "guid" parameter names map to the entity GUID
                "{{entity.id}}" to guid,
                "{{entity.guid}}" to guid,
                "{{entity_guid}}" to guid,
                "{{entity.domainId}}" to domainId,
                "{{app_id}}" to domainId,
                "{{entity.name}}" to name,
            )

            if (customParameters != null) {
                // The map plus operator lets the right side win, so a custom entry for
                // "{{account_id}}" overrides the decoded account id.
                entityParameters + customParameters
            } else {
                entityParameters
            }
        }
    } ?: emptyMap()

    companion object {

        // Matched against the "$domain-$type" string in templatesFor to select a lambda template.
        private val lambdaTypes = listOf(
            "INFRA-AWSLAMBDAFUNCTIONALIAS",
            "INFRA-AWSLAMBDAREGION",
            "INFRA-AWSLAMBDAFUNCTION"
        )
    }
}
