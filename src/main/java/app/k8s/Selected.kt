package app.k8s

/**
 * Both utilizations may be null. Mode defaults to "avg" when omitted.
 */
data class Selected(
    val cpuUtilization: Double?,
    val memUtilization: Double?,
    val mode: String = "avg"
)
