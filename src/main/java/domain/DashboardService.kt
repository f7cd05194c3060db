package domain

/**
 * Loads the options of a dashboard variable defined by NRQL.
 */
interface DashboardService {
    suspend fun getVariableOptions(nrql: String, accountId: Long?): Result<List<String>>
}
