/*
 * Takes a string argument so it fits a string callback, drops it, and calls the view model's
 * onShowGroupBy.
 */
package com.newrelic.feature.entity.host.storage

@Suppress("PrivatePropertyName")
internal class ShowGroupByHandler(
    private val receiver: HostStorageViewModel
) : (@ParameterName(name = "unusedString") String) -> Unit by { unusedString: String -> receiver.onShowGroupBy() }
