/*
 * A shared three-string callback that ignores its arguments and does nothing.
 */
package com.quararo.keytransaction.ui

internal object KeyTransactionErrorsMoreDetailNoOp : (String, String, String) -> Unit {
    override fun invoke(first: String, second: String, third: String) =
        Unit
}
