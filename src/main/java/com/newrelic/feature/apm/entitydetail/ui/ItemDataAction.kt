/*
 * Records a chip click under tag, then calls onClick with the entity guid and the time range as a
 * string.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ItemDataAction(
    private val tag: String,
    private val onClick: (String, String) -> Unit,
    private val model: ApmEntityDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        trackApmChipClicked(tag)
        onClick(
            model.getEntityGuid(),
            model.timeRange.toString(),
        )
    }
}
