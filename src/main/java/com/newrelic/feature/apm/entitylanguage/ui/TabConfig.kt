/*
 * Holds one tab's title, cluster file name, and optional instance file name and breadcrumb.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import app.mobile.breadcrumb.MobileBreadcrumb

internal data class TabConfig(
    val title: String,
    val clusterFileName: String,
    val instanceFileName: String?,
    val mobileBreadcrumb: MobileBreadcrumb?,
)
