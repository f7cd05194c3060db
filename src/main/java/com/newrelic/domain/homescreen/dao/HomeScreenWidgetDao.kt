/*
 * Declares the suspend calls behind home-screen widgets. Callers pass in every identifier, such as
 * user, environment and entity, as parameters.
 */
package com.newrelic.domain.homescreen.dao

import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.domain.homescreen.issue.IssueWidgetData
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData
import homescreen.EntityNameAndTags
import homescreen.GlanceRenderState

/**
 * The home-screen widgets' data source (HomeScreenWidgetDaoImpl): the entity pickers of the
 * configuration screens and each widget's data. Every call returns a Result.
 */
interface HomeScreenWidgetDao {
    suspend fun getConfigurableWidgetEntityList(
        userId: Long,
        environmentId: Long,
        domain: String,
        type: String,
        name: String
    ): Result<List<FilterItem>>

    /**
     * Unlike the other calls, this one takes a token with its type and a staging flag, and its
     * environmentId is a String.
     */
    suspend fun getEntityNameAndTags(
        token: String,
        sessionId: Long,
        tokenType: String,
        isStaging: Boolean,
        entityGuid: String,
        environmentId: String
    ): Result<EntityNameAndTags>

    /**
     * Takes its time window as a ready string, nrTimeNrqlString, instead of an NRTime.
     */
    suspend fun getIncidentCount(
        userId: Long,
        accountId: Long,
        isStagingEnvironment: Boolean,
        regionCode: String,
        nrTimeNrqlString: String
    ): Result<IssueWidgetData>

    suspend fun getServiceLevelData(
        userId: Long,
        environmentId: Long,
        sessionId: Boolean,
        entityGuid: String,
        tag: String
    ): Result<ServiceLevelWidgetData>

    /**
     * Takes both a single nullable entityGuid and a list of entityGuids.
     */
    suspend fun getSyntheticData(
        userId: Long,
        entityGuid: String?,
        environmentId: Long,
        sessionId: Boolean,
        tag: String,
        entityGuids: List<String>,
        entityName: String
    ): Result<SyntheticWidgetData>

    /**
     * timeRange arrives as a plain String, and the Visualization describes what to render.
     */
    suspend fun getVisualizationData(
        userId: Long,
        environmentId: Long,
        entityGuid: String,
        timeRange: String,
        visualization: Visualization
    ): Result<GlanceRenderState>
}
