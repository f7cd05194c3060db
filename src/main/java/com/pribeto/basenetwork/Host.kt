package com.pribeto.basenetwork

object Host {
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
