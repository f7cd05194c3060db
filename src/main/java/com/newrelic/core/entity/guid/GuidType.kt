/*
 * Entity type names from an entity GUID's third field; GuidUtil looks a name up by constant name,
 * then by stringValue, and defaults to ENTITY.
 */
package com.newrelic.core.entity.guid

enum class GuidType(val stringValue: String) {
    APPLICATION("APPLICATION"),
    COMPONENT("COMPONENT"),
    CONTAINER("CONTAINER"),
    DASHBOARD("DASHBOARD"),
    ENTITY("ENTITY"),
    HOST("HOST"),
    IOT("IOT"),
    /**
     * KEY_TXN and KEY_TRANSACTION share one stringValue, so a lookup by stringValue alone returns
     * KEY_TXN, which is declared first.
     */
    KEY_TXN("KEY_TRANSACTION"),
    KEY_TRANSACTION(KEY_TXN.stringValue),
    KUBERNETES_APISERVER("KUBERNETES_APISERVER"),
    KUBERNETES_DEPLOYMENT("KUBERNETES_DEPLOYMENT"),
    KUBERNETES_POD("KUBERNETES_POD"),
    KUBERNETES_DAEMONSET("KUBERNETES_DAEMONSET"),
    KUBERNETES_CLUSTER("KUBERNETESCLUSTER"),
    MONITOR("MONITOR"),
    PRIVATE_LOCATION("PRIVATE_LOCATION"),
    REDIS("REDIS"),
    REPOSITORY("REPOSITORY"),
    ROUTER("ROUTER"),
    SECURE_CRED("SECURE_CRED"),
    SERVICE("SERVICE"),
    SERVICE_LEVEL("SERVICE_LEVEL"),
    WORKLOADS("WORKLOADS"),
    WORKLOAD("WORKLOAD"),
    ENDPOINT("ENDPOINT"),
    LOG("LOG");

    companion object
}
