/*
 * The three singletons share the same segment, guid and time argument names and differ only in
 * their route path and deep-link host. addDetailScreenRoute turns each one into a route.
 */
package destinations

import navigation.KeyTransactionArgs

/*
 * The key transaction detail's tab screens: Errors (LoadingDestination), Tags (EmptyDestination) and
 * Teams (ResultDestination), each under <base>/<path>/{application guid}/{key transaction guid}?time.
 */

object LoadingDestination : DeepLinkSpec() {
    override val path = "key_transaction_errors_route"
    /**
     * Segment and guid names come from KeyTransactionArgs, so every tab reads the same navigation
     * arguments.
     */
    override val segment = KeyTransactionArgs.entityGuid
    override val guidArg = KeyTransactionArgs.keyTransactionGuid
    override val timeArg = "time_arg"
    /**
     * The initializers run in declaration order, so this must stay below segment, guidArg and
     * timeArg, which it reads.
     */
    override val uriPattern = "nr-link://key_transaction_errors/{$segment}/{$guidArg}?time={$timeArg}"
}

object EmptyDestination : DeepLinkSpec() {
    override val path = "key_transaction_tags_route"
    override val segment = KeyTransactionArgs.entityGuid
    override val guidArg = KeyTransactionArgs.keyTransactionGuid
    override val timeArg = "time_arg"
    override val uriPattern = "nr-link://key_transaction_tags/{$segment}/{$guidArg}?time={$timeArg}"
}

object ResultDestination : DeepLinkSpec() {
    override val path = "key_transaction_teams_route"
    override val segment = KeyTransactionArgs.entityGuid
    override val guidArg = KeyTransactionArgs.keyTransactionGuid
    override val timeArg = "time_arg"
    override val uriPattern = "nr-link://key_transaction_teams/{$segment}/{$guidArg}?time={$timeArg}"
}
