/*
 * Groups a deployment name, cluster names and namespace for one query.
 */
package app.zennono

internal data class DeploymentQueryParams(
    val deploymentName: String,
    val clusterNames: List<String>,
    val nameSpace: String,
)
