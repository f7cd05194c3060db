/*
 * Loads the data behind home-screen widgets: entity filter lists, an entity's name and tags,
 * incident counts, service-level charts, synthetic monitor counts and single visualizations. Every
 * public method except getEntityNameAndTags first gets a freshly refreshed login token through
 * getFreshSessionToken. It then passes that token's access token, token type name and staging flag
 * to one or more injected query objects. Each HttpResult is unpacked: an Error becomes
 * Result.failure, and a Success is mapped into a domain object. Exceptions are caught and returned
 * as failures rather than thrown, and the class keeps no mutable state of its own beyond its
 * injected dependencies.
 */
package com.newrelic.domain.homescreen.dao

import homescreen.EntityNameAndTags
import homescreen.GlanceRenderState
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.response.RawFormat
import com.newrelic.core.entity.domain.Tag
import com.newrelic.core.ext.TAG
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.mapper.VisualizationMapper
import com.newrelic.data.homescreen.query.AlertIncidentCountQuery
import com.newrelic.data.homescreen.query.HomescreenEntitySearchQuery
import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery
import com.newrelic.data.homescreen.query.ServiceLevelQuery
import com.newrelic.data.homescreen.query.SyntheticCountQuery
import com.newrelic.data.homescreen.query.VisualizationQuery
import com.newrelic.domain.homescreen.issue.IssueWidgetData
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.login.dao.LoginDAOImpl
import com.newrelic.network.http.HttpResult
import com.newrelic.widget.ui.view.chart.billboard.BillboardView
import incident.IncidentCountMapper
import logindao.LoginDao
import servicelevel.ServiceLevelMapper
import entity.templates.WidgetTemplateLoader
import visualization.ChartViewDataFactory
import kotlin.math.max

/**
 * Implements HomeScreenWidgetDao by combining the query objects with token refresh, so callers
 * only supply user, environment and entity identifiers.
 */
class HomeScreenWidgetDaoImpl(
    private val templateRenderer: WidgetTemplateLoader,
    private val accountProvider: AccountProvider,
    private val alertIncidentCountQuery: AlertIncidentCountQuery,
    private val homescreenEntitySearchQuery: HomescreenEntitySearchQuery,
    private val homescreenEntityWithGuidQuery: HomescreenEntityWithGuidQuery,
    private val serviceLevelQuery: ServiceLevelQuery,
    private val syntheticCountQuery: SyntheticCountQuery,
    private val visualizationQuery: VisualizationQuery,
    private val loginDao: LoginDao
) : HomeScreenWidgetDao {

    //region Configurable Fields

    /**
     * This function will call the homescreenEntitySearchQuery to get filter items
     * This function will loop over every page until there are no more filter items to add to the list
     */
    override suspend fun getConfigurableWidgetEntityList(
        userId: Long,
        environmentId: Long,
        domain: String,
        type: String,
        name: String
    ): Result<List<FilterItem>> {
        return try {
            // A missing stored token or a failed refresh both give null here, and the search ends
            // before any page is requested.
            val sessionToken = getFreshSessionToken(userId) ?: return Result.failure(
                Exception("no access token for user")
            )
            // Results from every page are collected in the order the pages arrive, so a search
            // that returns cursor "abc" and then null yields page one's items followed by page
            // two's.
            val filterItems: MutableList<FilterItem> = mutableListOf()
            var nextCursor: String? = null
            // Pages are fetched until the cursor comes back null or empty. A failed page throws,
            // and the catch below reports the whole search as a failure.
            do {
                val response: Pair<String?, List<FilterItem>> =
                    getEntitiesAndNextCursor(
                        sessionToken,
                        environmentId,
                        domain,
                        type,
                        name,
                        nextCursor
                    )
                // The cursor returned with this page is fed into the next request; a null or empty
                // cursor ends the loop after this page's items are added.
                nextCursor = response.first
                filterItems.addAll(response.second)
            } while (!nextCursor.isNullOrEmpty())
            Result.success(filterItems)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This is a wrapper function for homescreenEntitySearchQuery to get the next cursor and
     * entity results if the provided cursor exists
     */
    private suspend fun getEntitiesAndNextCursor(
        sessionToken: LoginToken,
        environmentId: Long,
        domain: String,
        type: String,
        name: String,
        nextCursor: String?
    ): Pair<String?, List<FilterItem>> {
        return try {
            // A null cursor requests the first page; later calls pass the cursor returned by the
            // previous page.
            val searchResult = homescreenEntitySearchQuery.getHttpResult(
                sessionToken.access_token,
                sessionToken.tokenType.name,
                environmentId,
                sessionToken.environment.isStaging,
                domain,
                type,
                name,
                nextCursor
            )
            // Both an HTTP error and an exception are thrown on to the caller, which reports the
            // search as failed.
            when (searchResult) {
                is HttpResult.Error -> throw searchResult.throwable
                is HttpResult.Success -> ServiceLevelMapper.toFilterItemPage(searchResult.data)
            }
        } catch (e: Exception) {
            // handle wrapper fail
            throw e
        }
    }

    /**
     * Unlike the other methods, this one takes the token fields directly and does no refresh,
     * because getServiceLevelData calls it with a token it has already refreshed.
     */
    override suspend fun getEntityNameAndTags(
        token: String,
        sessionId: Long,
        tokenType: String,
        isStaging: Boolean,
        entityGuid: String,
        environmentId: String
    ): Result<EntityNameAndTags> {
        try {
            val response = homescreenEntityWithGuidQuery.getHttpResult(
                token,
                tokenType,
                sessionId,
                isStaging,
                entityGuid,
                environmentId
            )

            // An HTTP error is reported with a generic message, not with the error's own throwable
            // as the other methods do.
            if (response is HttpResult.Error) {
                return Result.failure(Exception("failed call to entity guid"))
            }

            val result =
                (response as HttpResult.Success).data

            // A missing name becomes "N/A" and missing tags become an empty list, so a successful
            // result never holds null for either.
            return Result.success(
                EntityNameAndTags(
                    name = result.name ?: "N/A",
                    tags = result.tags?.map { Tag(it.key, it.values) } ?: emptyList()
                )
            )
        } catch (e: Exception) {
            // Only this method logs the exception before returning it as a failure.
            NRLogger.logError(this.TAG, e)
            return Result.failure(e)
        }
    }

    //endregion
    //region Refresh Token
    private suspend fun getFreshSessionToken(userId: Long): LoginToken? {
        // the token is refreshed through the loginDao on every call
        val sessionToken =
            accountProvider.getLoginTokenForUserId(userId) ?: return null

        // The stored token is only used for its refresh token and environment; the values sent to
        // the queries come from the refreshed token.
        val refreshToken = sessionToken.refreshToken
        val tokenType = sessionToken.tokenType
        val isStaging = sessionToken.environment

        // The stored refresh token and environment go to the login DAO's refresh call, whose
        // Result holds the new token.
        val newToken = (loginDao as LoginDAOImpl).refreshToken(
            refreshToken,
            isStaging
        )
        // A failed refresh gives null rather than an exception, so every caller reports it as "no
        // access token for user".
        return newToken.getOrNull()
    }
    //endregion


    //region ServiceLevel
    override suspend fun getIncidentCount(
        userId: Long,
        accountId: Long,
        isStagingEnvironment: Boolean,
        regionCode: String,
        nrTimeNrqlString: String
    ): Result<IssueWidgetData> {
        // Query for the incident count
        try {
            val sessionToken = getFreshSessionToken(userId) ?: return Result.failure(
                Exception("no access token for user")
            )
            // The staging flag sent with the query comes from the refreshed token's environment,
            // while the isStagingEnvironment argument is only passed on to the mapper.
            val response = alertIncidentCountQuery.getHttpResult(
                sessionToken.access_token,
                sessionToken.tokenType.name,
                accountId,
                nrTimeNrqlString,
                sessionToken.environment.isStaging,
                regionCode
            )
            // The query's own throwable is returned, so the caller sees the underlying network or
            // parse error.
            if (response is HttpResult.Error) {
                return Result.failure(response.throwable)
            }

            // map response to our IncidentCount domain object
            val incidentCount = (response as HttpResult.Success).data
            return Result.success(
                IncidentCountMapper.toIncidentCount(
                    incidentCount,
                    nrTimeNrqlString,
                    isStagingEnvironment,
                    regionCode
                )
            )
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Builds the service-level widget in four steps: load the entity's first service level, fill a
     * template with its values, adjust two template tabs' thresholds and formats, then query the
     * first tab once for each of four time ranges.
     */
    override suspend fun getServiceLevelData(
        userId: Long,
        environmentId: Long,
        sessionId: Boolean,
        entityGuid: String,
        tag: String
    ): Result<ServiceLevelWidgetData> {
        try {
            val sessionToken =
                getFreshSessionToken(userId) ?: return Result.failure(Exception("no access token for user"))

            // An HTTP error returns from the whole method at once; on success the when yields the
            // result, whose data is read.
            val serviceLevelImplementations = when (
                val result = serviceLevelQuery.getHttpResult(
                    sessionToken.access_token,
                    sessionToken.tokenType.name,
                    environmentId,
                    sessionToken.environment.isStaging,
                    entityGuid,
                    tag
                )) {
                is HttpResult.Error ->
                    return Result.failure(result.throwable)
                is HttpResult.Success -> result
            }.data

            // Only the first service level is used. A null entity list passes null to the mapper,
            // and an empty list throws, which the catch below turns into a failure.
            val firstServiceLevelResponse = serviceLevelImplementations.entities?.get(0)
            val firstServiceLevel = ServiceLevelMapper.toServiceLevel(firstServiceLevelResponse)

            // Data mapping ->

            val target = firstServiceLevel.target

            // Placeholders in the template are replaced by these values. For example, a service
            // level with isCompareWith true gets "viz.line" as chart type, otherwise "viz.area".
            // The over-time selector has the target appended as an extra column labelled 'SLO
            // target'.
            val tokensMap: Map<String, String> = mapOf(
                "{{guid}}" to tag,
                "{{target}}" to target,
                "{{attainmentPrecision}}" to firstServiceLevel.attainmentPrecision.toString(),
                "{{compareWith}}" to firstServiceLevel.compareWith,
                "{{chartType}}" to if (firstServiceLevel.isCompareWith) "viz.line" else "viz.area",
                "{{attainmentSelector}}" to firstServiceLevel.attainmentSelector,
                "{{attainmentOverTimeSelectorWithTarget}}" to "${firstServiceLevel.attainmentOverTimeSelector}, ${firstServiceLevel.target} as 'SLO target'",
                "{{goodBadEventsSelector}}" to firstServiceLevel.goodBadEventsSelector
            )

            // The filled template is a list of tabs, and the later steps depend on their
            // positions: tab 0 is the SLO compliance chart and tab 2 the error budget chart.
            val customizedServiceLevelTemplate = templateRenderer.loadTemplate(
                guid = tag,
                templateName = "service_level_summary_template.json",
                customParameters = tokensMap
            )

            // Get the entity name and tags
            val result = getEntityNameAndTags(
                token = sessionToken.access_token,
                tokenType = sessionToken.tokenType.name,
                sessionId = environmentId,
                isStaging = sessionToken.environment.isStaging,
                entityGuid = entityGuid,
                environmentId = tag
            ).getOrNull()

            // Each tab's raw configuration is copied with toMutableMap before its thresholds are
            // set, so the maps in the loaded template are not changed.
            val updatedCustomizedServiceLevelTemplate = customizedServiceLevelTemplate.mapIndexed { index, tabTemplate ->
                var rawConfiguration = tabTemplate.rawConfiguration.toMutableMap()
                val widgetData = tabTemplate.data
                when (index) {
                    0 -> {
                        // A missing objective target falls back to 0.0, which puts the critical
                        // threshold at 0 and the warning threshold at 25.0 by the formula below.
                        val sloObjective = firstServiceLevel.objective.target ?: 0.0

                        val criticalSlo = mapOf("alertSeverity" to "CRITICAL", "value" to sloObjective)
                        // a 100% objective leaves no room below it, so the warning sits just above
                        val warningValue = if (sloObjective == 100.0) {
                            sloObjective + 1e-06
                        } else {
                            // The warning sits a quarter of the way from the objective up to 100.
                            // For example, an objective of 99.5 gives (100 - 99.5) * 25 / 100 +
                            // 99.5 = 99.625. An objective above 100, such as 110, is clamped by
                            // max to a gap of 0, so the warning equals 110.
                            max(100.0 - sloObjective, 0.0) * 25 / 100 + sloObjective
                        }
                        val warningSLO =
                            mapOf("alertSeverity" to "WARNING", "value" to warningValue)
                        val sloThreshold: List<Map<String, Any>> = listOf(criticalSlo, warningSLO)

                        // Setting "thresholds" replaces any thresholds the template already had
                        // for this tab; the list holds the critical entry first, then the warning.
                        rawConfiguration = rawConfiguration.also {
                            it["thresholds"] = sloThreshold
                        }

                        tabTemplate.copy(
                            data = widgetData.copy(
                                rawFormats = listOf(
                                    RawFormat(
                                        name = "SLO compliance (%)",
                                        precision = firstServiceLevel.attainmentPrecision,
                                        type = "percentage"
                                    )
                                )
                            ),
                            rawConfiguration = rawConfiguration
                        )
                    }

                    // Tab 2 gets fixed error-budget thresholds and a two-decimal percentage
                    // format; tab 1 and any tab past 2 pass through unchanged.
                    2 -> {
                        val criticalErrorBudget = mapOf("alertSeverity" to "CRITICAL", "value" to 0.0001)
                        val warningErrorBudget = mapOf("alertSeverity" to "WARNING", "value" to 0.001)
                        val errorBudgetThreshold: List<Map<String, Any>> = listOf(criticalErrorBudget, warningErrorBudget)

                        rawConfiguration = rawConfiguration.also {
                            it["thresholds"] = errorBudgetThreshold
                        }

                        tabTemplate.copy(
                            data = widgetData.copy(
                                rawFormats = listOf(
                                    RawFormat(
                                        name = "Remaining error budget (%)",
                                        precision = 2,
                                        type = "percentage"
                                    )
                                )
                            ),
                            rawConfiguration = rawConfiguration
                        )
                    }

                    else -> tabTemplate
                }
            }

            // Write graph statuses of the last 4 time ranges
            val timeRanges = listOf(
                NRTime.Duration.Last2Hours,
                NRTime.Duration.Last24Hours,
                NRTime.Duration.Last7Days,
                NRTime.Duration.Last28Days
            )
            // Write graph statuses of the last 4 time ranges, if they fail, default to using
            // Billboard.Data()
            val timeCharts = timeRanges.map { duration ->
                val timeCardResponse = visualizationQuery
                    .getHttpResult(
                        sessionToken.access_token,
                        sessionToken.tokenType.name,
                        environmentId,
                        "${duration.displayString()} ago",
                        sessionToken.environment.isStaging,
                        entityGuid,
                        updatedCustomizedServiceLevelTemplate[0].data,
                        updatedCustomizedServiceLevelTemplate[0].rawConfiguration
                    )
                // Only the first element of a successful response is charted, always with tab 0's
                // template. Any failed range becomes an empty BillboardView.Data, so the list
                // always has four entries in the same order as timeRanges.
                when (timeCardResponse) {
                    is HttpResult.Success -> ChartViewDataFactory.billboardData(
                        timeCardResponse.data[0],
                        updatedCustomizedServiceLevelTemplate[0],
                        false
                    )
                    else -> BillboardView.Data()
                }
            }

            // A failed name and tags lookup does not fail the widget: result is null then, so the
            // widget gets "N/A" and no tags.
            return Result.success(
                ServiceLevelMapper.toWidgetData(
                    environmentId,
                    userId,
                    sessionId,
                    entityGuid,
                    tag,
                    timeCharts,
                    result?.tags ?: emptyList<Tag>(),
                    result?.name ?: "N/A"
                )
            )
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Counts the monitors returned for the given GUIDs by alert severity and stamps the result
     * with the current time in milliseconds.
     */
    override suspend fun getSyntheticData(
        userId: Long,
        entityGuid: String?,
        environmentId: Long,
        sessionId: Boolean,
        tag: String,
        entityGuids: List<String>,
        entityName: String
    ): Result<SyntheticWidgetData> {
        try {
            val sessionToken = getFreshSessionToken(userId) ?: return Result.failure(
                Exception("no access token for user")
            )
            // The tag and the list of entity GUIDs select which monitors are counted; entityGuid
            // and entityName are only copied into the output.
            val response = syntheticCountQuery.getHttpResult(
                sessionToken.access_token,
                sessionToken.tokenType.name,
                environmentId,
                sessionToken.environment.isStaging,
                tag,
                entityGuids
            )
            if (response is HttpResult.Error) {
                return Result.failure(response.throwable)
            }

            val syntheticResponse = (response as HttpResult.Success).data
            val entities = syntheticResponse.entities

            // Each count is the size of a filtered list. For example, severities CRITICAL,
            // WARNING, NOT_ALERTING and CRITICAL give 2, 1 and 1. An entity with any other
            // severity is counted in none of the three.
            val criticalCount = entities.filter { it.alertSeverity == "CRITICAL" }
            val warningCount = entities.filter { it.alertSeverity == "WARNING" }
            val clearCount = entities.filter { it.alertSeverity == "NOT_ALERTING" }

            // The arguments are positional, so their order has to match SyntheticWidgetData's
            // constructor: timestamp, GUID, environment, user, session, tag, then the critical,
            // warning and clear counts and the name.
            val output = SyntheticWidgetData(
                System.currentTimeMillis(),
                entityGuid,
                environmentId,
                userId,
                sessionId,
                tag,
                criticalCount.size,
                warningCount.size,
                clearCount.size,
                entityName
            )
            return Result.success(output)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    /**
     * Runs one saved visualization for one entity and time range, and pairs the visualization with
     * the returned widget data for rendering.
     */
    override suspend fun getVisualizationData(
        userId: Long,
        environmentId: Long,
        entityGuid: String,
        timeRange: String,
        visualization: Visualization
    ): Result<GlanceRenderState> {
        // Logs the visualization id before the token refresh, so the log line appears even when
        // the call later fails.
        LogInstrumentation.d("LogViz", "getVisualizationData vizId : ${visualization.visualizationId}")
        try {
            val sessionToken = getFreshSessionToken(userId) ?: return Result.failure(
                Exception("no access token for user")
            )
            // The visualization is turned into a widget first because the query needs the widget's
            // data and raw configuration, not the visualization itself.
            val widget = VisualizationMapper.mapToWidget(visualization)
            val response = visualizationQuery.getHttpResult(
                sessionToken.access_token,
                sessionToken.tokenType.name,
                environmentId,
                timeRange,
                sessionToken.environment.isStaging,
                entityGuid,
                widget.data,
                widget.rawConfiguration
            )
            if (response is HttpResult.Error) {
                return Result.failure(response.throwable)
            }
            // The whole response list is kept as the render state's widgets, unlike the
            // service-level charts, which use only the first element.
            val widgetResponse = (response as HttpResult.Success).data
            val glanceRenderState = GlanceRenderState(
                visualization = visualization,
                widgets = widgetResponse
            )
            return Result.success(glanceRenderState)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }
    //endregion
}
