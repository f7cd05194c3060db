@file:JvmName("CdsWidgetResponseKt")

package com.pribeto.basemodels.cds

import com.pribeto.basemodels.Widget
import com.pribeto.basemodels.WidgetConfigData
import com.pribeto.basemodels.nrql.NrqlQuery

fun CdsWidgetResponse.getWidget(vizType: VisualizationType): Widget =
    Widget(
        defaultVisualizationId = vizType.visualizationId,
        visualizationId = vizType.visualizationId,
        title = metadata?.account_name?.plus("\n").orEmpty() + vizType.displayName(),
        rawConfiguration = raw,
        configuration = WidgetConfigData(
            nrqlQueries = listOf(
                NrqlQuery(
                    query = metadata?.nrqlQuery.orEmpty(),
                    accountId = account_id
                )
            )
        )
    )
