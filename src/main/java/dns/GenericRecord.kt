/*
 * Record data type that keeps the whole body as one byte array. The array is taken from the input
 * as one piece, written back unchanged, and printed in the "\#" form noted above rrToString.
 */
package dns

import compression.Compression
import kotlin.jvm.internal.i

class GenericRecord : DnsRdata() {
    /**
     * Returns an empty instance whose data stays unset until fromWire runs.
     */
    final override fun newInstance(): DnsRdata {
        return GenericRecord()
    }

    override fun fromWire(input: DnsInput) {
        data = input.readByteArray()
    }

    // generic "\# <length> <hex>" form
    override fun rrToString(): String = buildString {
        append("\\#")
        append(' ')
        append(data.size)
        append(' ')
        append(i.Q(data))
    }

    override fun rrToWire(out: DnsOutput, c: Compression?, canonical: Boolean) {
        out.writeByteArray(data)
    }

    /**
     * Declared lateinit, so reading it before fromWire or an assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ByteArray
}
