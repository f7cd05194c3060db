package navigation

/**
 * The argument names of a key transaction's tab screens: the key transaction's guid (the name the
 * shared tags and teams view models read) and the guid of the application it belongs to.
 */
object KeyTransactionArgs {
    const val keyTransactionGuid: String = "guid_arg"
    const val entityGuid: String = "application_guid_arg"
}
