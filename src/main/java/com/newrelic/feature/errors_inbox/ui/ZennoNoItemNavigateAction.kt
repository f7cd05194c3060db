package com.newrelic.feature.errors_inbox.ui

import com.newrelic.navigation.zennono.ZennoNoGroupDetailArgs
import model.ErrorsInboxGroup

class ZennoNoItemNavigateAction(
    private val onNavigate: (String) -> Unit,
    private val item: ErrorsInboxGroup
) : () -> Unit {
    override fun invoke() {
        // The group reaches navigation as a JSON string. name is sent as errorClass, and errorId
        // is sent as groupId.
        val args = ZennoNoGroupDetailArgs(
            errorClass = item.name,
            entityGuid = item.entityGuid,
            groupSource = item.groupSource,
            groupId = item.errorId
        )

        onNavigate(args.toJsonString())
    }

}
