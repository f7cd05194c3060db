/*
 * Wraps a single InfraTableData value.
 */
package infrastructure

data class InfrastructureTableScreenData(
    val tableData: InfraTableData
)
