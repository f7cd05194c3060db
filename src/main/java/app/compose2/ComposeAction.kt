/*
 * Pairs a callback with its owning key; equality and hashing use only that key.
 */
package app.compose2

import actions.ActionKey

class ComposeAction(val owner: ActionKey, val action: () -> Unit) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other == null || javaClass != other.javaClass) {
            false
        } else {
            // The action lambda is ignored, which keeps equals consistent with hashCode.
            owner == (other as ComposeAction).owner
        }
    }

    override fun hashCode(): Int {
        return owner.hashCode()
    }
}
