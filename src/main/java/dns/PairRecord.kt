/*
 * Record data made of two unsigned 8-bit fields followed by a byte array. fromWire and rrToWire
 * handle them in the same order, so a record that is read and written back keeps its layout.
 */
package dns

import compression.Compression
import kotlin.jvm.internal.i

class PairRecord : DnsRdata() {
    final override fun newInstance(): DnsRdata {
        return PairRecord()
    }

    override fun fromWire(input: DnsInput) {
        // The read order must match the write order in rrToWire: first byte, then second byte,
        // then the array.
        first = input.readU8()
        second = input.readU8()
        data = input.readByteArray()
    }

    override fun rrToString(): String {
        return buildString {
            append(first)
            append(" ")
            append(second)
            append(" ")
            // For example, fields 1 and 2 print as "1 2 " followed by i.Q of the data.
            append(i.Q(data))
        }
    }

    override fun rrToWire(out: DnsOutput, c: Compression?, canonical: Boolean) {
        out.writeU8(first)
        out.writeU8(second)
        out.writeByteArray(data)
    }

    var first = 0
    var second = 0
    /**
     * Declared lateinit, so it must be set by fromWire before printing or writing.
     */
    lateinit var data: ByteArray
}
