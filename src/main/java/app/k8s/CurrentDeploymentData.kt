package app.k8s

/**
 * hasError is separate from the counts, so null counts alone do not signal an error.
 */
data class CurrentDeploymentData(
    val age: Int? = null,
    val available: Int? = null,
    val desired: Int? = null,
    val missing: Int? = null,
    val hasError: Boolean = false
)
