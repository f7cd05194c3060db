package servicelevel

/** Part of a service level as the home-screen widgets map it (ServiceLevelMapper.toServiceLevel). */
data class ResultValidEventsQuery(
    val nrql: String?,
)
