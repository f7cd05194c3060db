package com.newrelic.feature.nrai.chat

object NRAIDestination {
    val route = "nrai_route"

    val destination = "nrai_destination"

    /**
     * These argument keys must match the placeholder names in the route and deep link built in
     * nraiGraph.
     */
    val messageArg = "msg_arg"

    val messageForSideSheetArg = "msg_side_sheet_arg"

    data class NavCallbacks(
        val onBackClick: () -> Unit,
        val navToNraiFeedback: (
            message: SocketMessage?,
        ) -> Unit,
        val navToQueryResults :(
            query: String,
            response: SocketMessage?,
        ) -> Unit,
        val navToVizDetail :(
            query: String,
            viz: Viz?,
            response: SocketMessage?,
        ) -> Unit

    )
}
