/*
 * Domain names from an entity GUID's second field; GuidUtil reads them through valueOfDefault and
 * maps each one to a product feature.
 */
package com.newrelic.core.entity.guid

enum class GuidDomain(val stringValue: String) {
    AIOPS("AIOPS"),
    APM("APM"),
    BROWSER("BROWSER"),
    ENTITY("ENTITY"),
    EXT("EXT"),
    EXTERNAL("EXTERNAL"),
    INFRA("INFRA"),
    LOG("LOG"),
    MLOPS("MLOPS"),
    MOBILE("MOBILE"),
    NR1("NR1"),
    PROTO("PROTO"),
    REF("REF"),
    SYNTH("SYNTH"),
    VIZ("VIZ"),
    UNINSTRUMENTED("UNINSTRUMENTED");

    companion object {
        // Falls back to ENTITY for unknown domain names
        fun valueOfDefault(value: String): GuidDomain = try {
            // valueOf matches the constant name exactly, so a lowercase "apm" also yields ENTITY.
            valueOf(value)
        } catch (e: IllegalArgumentException) {
            ENTITY
        }
    }
}
