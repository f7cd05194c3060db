/*
 * Pairs an option code, checked to lie in 0..255, with its raw data and prints them as "{code <"
 * plus i.Q of the data plus ">}".
 */
package dns

import kotlin.jvm.internal.i

class EdnsOption(
    val code: Int,
    val data: ByteArray
) {
    init {
        require(!(code < 0 || code > 255)) {
            "\"option code\" $code must be an unsigned 8 bit value"
        }
    }

    override fun toString(): String {
        return "{" + code + " <" + i.Q(data) + ">}"
    }
}
