package data

import com.newrelic.common.date.NRTime
import entity.EntityItem

/**
 * currentTimeStamp is set at construction, so otherwise identical states built later compare
 * unequal.
 */
data class DataLoaded<T>(
    val items: MutableList<T>,
    val time: NRTime,
    val entityGuid: String,
    val entity: EntityItem? = null,
    val currentTimeStamp: Long = System.currentTimeMillis(),
) : UiState
