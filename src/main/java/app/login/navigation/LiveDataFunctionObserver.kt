/*
 * Adapts a function to a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers of one function compare equal.
 */
package app.login.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * An observer that is not a FunctionAdapter is never equal, even if it would run the same
     * code.
     */
    override fun equals(other: Any?): Boolean {

        if (other is Observer<*>) {
            if (other !is FunctionAdapter) return false
            return function == other.getFunctionDelegate()
        }
        return false

    }

    override fun getFunctionDelegate(): Function<*> = function


    override fun hashCode(): Int {
        return function.hashCode()
    }
}
