/*
 * Lists the infrastructure screens with display labels, and maps each lowercased constant name to
 * its constant.
 */
package com.newrelic.domain.infrastructure.model

enum class InfraScreenName(val displayName: String) {
    SYSTEM("System"),
    NETWORK("Network"),
    PROCESSES("Processes"),
    STORAGE("Storage"),
    CONTAINERS("Containers"),
    EVENTS("Events"),
    HOSTNETWORK("HostNetwork"),
    HOSTPROCESSES("HostProcesses"),
    HOSTSTORAGE("HostStorage"),
    HOSTSYSTEM("HostSystem")
    ;

    companion object {
        /**
         * Keys come from constant names, not labels: "hostnetwork" finds HOSTNETWORK.
         */
        @JvmField
        val byLowerName: Map<String, InfraScreenName> =
            values().associateBy { it.name.lowercase() }
    }
}
