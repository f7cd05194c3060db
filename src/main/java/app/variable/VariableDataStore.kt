package app.variable

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the state of a dashboard's variables: the account their NRQL options are read from when
 * a variable names none.
 */
class VariableDataStore {
    var accountId: Long? = null

    /** The values picked for each variable, by variable name. */
    val variableValues = MutableStateFlow<Map<String, List<String>>>(emptyMap())
}
