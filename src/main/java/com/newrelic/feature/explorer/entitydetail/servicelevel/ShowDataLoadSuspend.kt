/*
 * Builds a suspending action that calls onShare with the loaded entity's GUID and returns whatever
 * onShare returns.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import data.DataLoaded
import com.newrelic.core.cds.response.Widget

internal fun ShowDataLoadSuspend(
    onShare: suspend (String) -> Any?,
    dataLoaded: DataLoaded<Widget>
): suspend () -> Any? = {
    onShare(dataLoaded.entityGuid)
}
