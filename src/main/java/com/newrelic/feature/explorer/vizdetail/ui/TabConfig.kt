/*
 * Holds a tab's title, file names and optional breadcrumb.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import app.mobile.breadcrumb.MobileBreadcrumb

data class TabConfig(
    val title: String,
    val clusterFileName: String,
    val instanceFileName: String?,
    val mobileBreadcrumb: MobileBreadcrumb?,
)
