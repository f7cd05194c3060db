/*
 * Formats a number's low byte as two lowercase hex digits, e.g. 255 gives "ff".
 */
package com.newrelic.domain.entity.mapping

internal object ByteToHex : Function1<Number, String> {
    override fun invoke(byteValue: Number) = "%02x".format(byteValue.toByte())
}
