package app.k8s

/**
 * Every field has a default, so an empty instance with all nulls and no error can be built.
 */
data class PerformanceSummary(
    val selected: Selected? = null,
    val avgCpuUtilization: Double? = null,
    val avgMemUtilization: Double? = null,
    val maxCpuUtilization: Double? = null,
    val maxMemUtilization: Double? = null,
    val pctsCpuUtilization: Double? = null,
    val pctsMemUtilization: Double? = null,
    val restarts: Int? = null,
    val hasError: Boolean = false
)
