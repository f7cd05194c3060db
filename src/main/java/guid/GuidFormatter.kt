package guid

import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType

/**
 * Routes of the menu items for one entity domain and type, as the drawer and the bottom bar use
 * them. Logs open the logs search and hosts the infrastructure screen (the bottom bar's tab routes
 * for them); the others open the entity list graph's
 * "entity_type_instance_route_nested/{domain_arg}/{type_arg}/{title_arg}", and the title is the
 * list's heading.
 */
object GuidFormatter {

    @JvmStatic
    fun routeFor(domain: GuidDomain, type: GuidType): String = when (type) {
        GuidType.LOG -> "logs_route/{[]}/{[]}/{[]}?time="
        GuidType.HOST -> "infra_detail_route/{[]}?time=&tab=SYSTEM"
        else -> "entity_type_instance_route_nested/${domain.stringValue}/${type.stringValue}/${titleFor(domain, type)}"
    }

    @JvmStatic
    fun format(domain: GuidDomain, type: GuidType): String = routeFor(domain, type)

    private fun titleFor(domain: GuidDomain, type: GuidType): String = when (type) {
        GuidType.KEY_TXN, GuidType.KEY_TRANSACTION -> "key transactions"
        GuidType.MONITOR -> "synthetics"
        GuidType.WORKLOADS -> "workloads"
        GuidType.SERVICE_LEVEL -> "service levels"
        GuidType.KUBERNETES_CLUSTER -> "kubernetes"
        // APM keeps its capitals; the other application domains are named in lower case.
        else -> if (domain == GuidDomain.APM) domain.stringValue else domain.stringValue.lowercase()
    }
}
