package app.infra

import com.newrelic.domain.infrastructure.dao.InfrastructureDao
import com.newrelic.domain.infrastructure.model.InfraScreenName

/**
 * Infrastructure data shared by the infrastructure screens: the DAO, and the event type that each
 * screen's filters query.
 */
class InfraRepository(val dao: InfrastructureDao) {
    /**
     * The event type behind a filter key. The infrastructure screens read their samples; the host
     * screens, and any key that names no screen, read dimensional metrics ("Metric").
     */
    fun metricType(key: String): String = when (InfraScreenName.byLowerName[key.lowercase()]) {
        InfraScreenName.SYSTEM -> "SystemSample"
        InfraScreenName.NETWORK -> "NetworkSample"
        InfraScreenName.STORAGE -> "StorageSample"
        InfraScreenName.PROCESSES -> "ProcessSample"
        InfraScreenName.CONTAINERS -> "ContainerSample"
        InfraScreenName.EVENTS -> "InfrastructureEvent"
        else -> "Metric"
    }
}
