package com.newrelic.feature.explorer.entitydetail.servicelevel

/**
 * Binds the entity guid now, and the share call runs only when this is invoked.
 */
internal fun ShowDataLoadSuspend(
    onShare: suspend (String) -> Any?,
    dataLoaded: DataLoaded
): suspend () -> Any? = {
    onShare(dataLoaded.entityGuid)
}
