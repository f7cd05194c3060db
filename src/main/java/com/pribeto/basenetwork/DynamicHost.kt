/*
 * Maps each backend service to a placeholder address and to its real host name for a chosen region
 * and environment. byDefaultAddress turns a placeholder address back into its service, and getHost
 * then picks that service's host from Host. An address that matches no service raises
 * DynamicHostException.
 */
package com.pribeto.basenetwork

enum class DynamicHost(val defaultAddress: String) {
    CDS("https://dynamic.cds"),
    FEEDBACK("https://dynamic.feedback"),
    LOGIN("https://dynamic.login"),
    QUABEDOR("https://dynamic.quabedor"),
    HURL("https://dynamic.hurl"),
    MDAPI("https://dynamic.mdapi"),
    SYNTHETICS("https://dynamic.synthetics");

    /**
     * EU takes precedence over staging: when isEU is true the staging flag is ignored, so no EU
     * staging host is ever returned.
     */
    fun getHost(isEU: Boolean, isStaging: Boolean): String {
        return if (isEU) {
            when(this) {
                CDS -> Host.CDS_EU
                FEEDBACK -> Host.FEEDBACK_EU
                // LOGIN has no EU host, so the EU case returns the production login host.
                LOGIN -> Host.LOGIN_PROD
                QUABEDOR -> Host.QUABEDOR_EU
                HURL -> Host.HURL_EU
                MDAPI -> Host.MDAPI_EU
                SYNTHETICS -> Host.SYNTHETICS_EU
            }
        } else if (isStaging) {
            when(this) {
                CDS -> Host.CDS_STAGING
                FEEDBACK -> Host.FEEDBACK_STAGING
                LOGIN -> Host.LOGIN_STAGING
                QUABEDOR -> Host.QUABEDOR_STAGING
                HURL -> Host.HURL_STAGING
                MDAPI -> Host.MDAPI_STAGING
                SYNTHETICS -> Host.SYNTHETICS_STAGING
            }
        } else {
            when(this) {
                CDS -> Host.CDS_PROD
                FEEDBACK -> Host.FEEDBACK_PROD
                LOGIN -> Host.LOGIN_PROD
                QUABEDOR -> Host.QUABEDOR_PROD
                HURL -> Host.HURL_PROD
                MDAPI -> Host.MDAPI_PROD
                SYNTHETICS -> Host.SYNTHETICS_PROD
            }
        }
    }

    fun getHost(regionCode: String, isStaging: Boolean): String {
        // Any region code that contains "eu" in any case counts as EU, so "EU01" and "eu" both do;
        // every other code gets the staging or production host.
        return getHost(regionCode.lowercase().contains("eu"), isStaging)
    }

    companion object {
        const val KEY = "dynamic."

        fun byDefaultAddress(defaultAddress: String): DynamicHost {
            return when(defaultAddress) {
                CDS.defaultAddress -> CDS
                FEEDBACK.defaultAddress -> FEEDBACK
                LOGIN.defaultAddress -> LOGIN
                QUABEDOR.defaultAddress -> QUABEDOR
                HURL.defaultAddress -> HURL
                MDAPI.defaultAddress -> MDAPI
                SYNTHETICS.defaultAddress -> SYNTHETICS
                else -> throw DynamicHostException()
            }
        }
    }
}
