/*
 * Packs an item's name, entity guid, group source and error id into detail arguments, then hands
 * them to the navigation callback as JSON.
 */
package com.newrelic.feature.errors_inbox.ui

import com.newrelic.navigation.zennono.ZennoNoGroupDetailArgs
import app.errors.model.ZennoNoItem

class ZennoNoItemNavigateAction(
    private val onNavigate: (String) -> Unit,
    private val item: ZennoNoItem
) : () -> Unit {
    override fun invoke() {
        val args = ZennoNoGroupDetailArgs(
            name = item.name,
            entityGuid = item.entityGuid,
            groupSource = item.groupSource,
            errorId = item.errorId
        )

        onNavigate(args.toJsonString())
    }

}
