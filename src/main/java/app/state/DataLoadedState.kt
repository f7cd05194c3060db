/*
 * Holds a loaded ZennoNo as an AccountListComposables state. Equality and hash come only from
 * data, so wrappers of equal data compare equal.
 */
package app.state

import app.errors.model.ZennoNo

class DataLoadedState(val data: ZennoNo) : AccountListComposables {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataLoadedState) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "DataLoadedState(data=$data)"
    }
}
