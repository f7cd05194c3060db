/*
 * Holds a loaded ZennoNo as a ConfigCompanion state. Equality and hash depend only on data, so two
 * wrappers of equal data compare equal.
 */
package app.state

import app.errors.model.ZennoNo

class LoadedDataState(val data: ZennoNo) : ConfigCompanion {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedDataState) return false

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
