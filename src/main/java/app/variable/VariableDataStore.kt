package app.variable

/**
 * Holds the state of a dashboard's variables: the account their NRQL options are read from when
 * a variable names none.
 */
class VariableDataStore {
    var accountId: Long? = null
}
