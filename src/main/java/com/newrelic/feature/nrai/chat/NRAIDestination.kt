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
            message: SocketMessage,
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

/** A socket message's text, as the navigation callbacks pass it on (the feedback type, a response). */
typealias SocketMessage = String

/** A visualization's name, as the query results pass it to the detail. */
typealias Viz = String

/** Runs a NRQL query: the query and the account id to run it in (null: the current one). */
typealias RunQuery = (String, String?) -> Unit

/** Submits a message typed or picked by the user. */
typealias OnMessageSubmit = (String) -> Unit
