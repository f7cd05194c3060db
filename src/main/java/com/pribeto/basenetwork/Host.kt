package com.pribeto.basenetwork

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

object Host {
    /**
     * The host setting: when the system property app.backend is set (e.g. http://127.0.0.1:8080), a
     * client holding this interceptor sends every request to that server, keeping its path and query,
     * whichever host, region or staging switch chose the URL. Unset, requests go where addressed.
     */
    @JvmField
    val BACKEND = Interceptor { chain ->
        val request = chain.request()
        System.getProperty("app.backend")?.toHttpUrl()?.let { to ->
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme(to.scheme).host(to.host).port(to.port).build()).build())
        } ?: chain.proceed(request)
    }

    const val INSIGHTS_INSERT_HOST = "https://staging-insights-collector.vendor.example"

    const val CDS_STAGING = "chartdata.staging-service.vendor.example"
    const val CDS_EU = "chartdata.service.eu.vendor.example"
    const val CDS_PROD = "chartdata.service.vendor.example"

    const val FEEDBACK_STAGING = "feedback-service.staging-service.vendor.example"
    const val FEEDBACK_EU = "feedback.service.eu.vendor.example"
    const val FEEDBACK_PROD = "feedback.service.vendor.example"

    const val MDAPI_STAGING = "staging-mobile-data-api.vendor.example"
    const val MDAPI_EU = "mobile-data-api.eu.vendor.example"
    const val MDAPI_PROD = "mobile-data-api.vendor.example"

    const val QUABEDOR_STAGING = "nerd-graph.staging-service.vendor.example"
    const val QUABEDOR_EU = "nerd-graph.service.eu.vendor.example"
    const val QUABEDOR_PROD = "nerd-graph.service.vendor.example"

    const val SYNTHETICS_STAGING = "staging-synthetics.vendor.example"
    const val SYNTHETICS_EU = "synthetics.eu.vendor.example"
    const val SYNTHETICS_PROD = "synthetics.vendor.example"

    /**
     * There is no EU constant for login; DynamicHost maps EU to LOGIN_PROD.
     */
    const val LOGIN_STAGING = "staging-login.vendor.example"
    const val LOGIN_PROD = "login.vendor.example"

    const val HURL_STAGING = "hurl.staging-service.vendor.example"
    const val HURL_EU = "hurl.service.eu.vendor.example"
    const val HURL_PROD = "hurl.service.vendor.example"
}
