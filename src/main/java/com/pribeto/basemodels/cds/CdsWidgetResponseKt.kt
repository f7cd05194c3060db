/*
 * Builds a Widget for a visualization type from a response, reusing its raw configuration and
 * single NRQL query.
 */
@file:JvmName("CdsWidgetResponseKt")

package com.pribeto.basemodels.cds

import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.WidgetConfigData
import com.pribeto.basemodels.nrql.NrqlQuery

/**
 * Title example: account name "Prod" gives "Prod\n" plus display name; a null name or query
 * becomes empty.
 */
fun CdsWidgetResponse.getWidget(vizType: VisualizationType): Widget =
    Widget(
        visualizationId = vizType.visualizationId,
        title = metadata?.account_name?.plus("\n").orEmpty() + vizType.displayName(),
        rawConfiguration = raw,
        data = WidgetConfigData(
            nrql = listOf(
                NrqlQuery(
                    nrql = metadata?.nrqlQuery.orEmpty(),
                    account_id = account_id
                )
            )
        )
    )
