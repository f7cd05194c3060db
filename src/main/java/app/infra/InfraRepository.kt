package app.infra

import base.FilterItemUtilsKt
import com.newrelic.domain.infrastructure.config.ContainersScreenConfig
import com.newrelic.domain.infrastructure.config.HostNetworkScreenConfig
import com.newrelic.domain.infrastructure.config.HostProcessesScreenConfig
import com.newrelic.domain.infrastructure.config.HostStorageScreenConfig
import com.newrelic.domain.infrastructure.config.HostSystemScreenConfig
import com.newrelic.domain.infrastructure.config.InfrastructureSystemScreen
import com.newrelic.domain.infrastructure.config.NetworkScreenConfig
import com.newrelic.domain.infrastructure.config.ProcessesScreenConfig
import com.newrelic.domain.infrastructure.config.StorageScreenConfig
import com.newrelic.domain.infrastructure.dao.InfrastructureDao
import com.newrelic.domain.infrastructure.model.InfraScreenName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Infrastructure data shared by the infrastructure screens: the DAO, the table-and-chart config of
 * each screen, and the event type that each screen's filters query.
 */
class InfraRepository(val dao: InfrastructureDao) {
    private val screens: Map<InfraScreenName, FilterItemUtilsKt> = listOf(
        InfrastructureSystemScreen(dao),
        NetworkScreenConfig(dao),
        StorageScreenConfig(dao),
        ProcessesScreenConfig(dao),
        ContainersScreenConfig(dao),
        HostSystemScreenConfig(dao),
        HostNetworkScreenConfig(dao),
        HostStorageScreenConfig(dao),
        HostProcessesScreenConfig(dao),
    ).associateBy { it.screenName() }

    /** The facet list that the screens watch to reload their tables. */
    private val facetList = MutableStateFlow<List<String?>?>(null)

    /** The config of a screen; null for the events screen, which has no table. */
    fun findScreen(screen: InfraScreenName?): FilterItemUtilsKt? = screens[screen]

    fun filterConfig(screen: InfraScreenName): FilterItemUtilsKt = screens.getValue(screen)

    fun getFacetListFlow(): StateFlow<List<String?>?> = facetList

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
