/*
 * Record data made of one 16-bit field, two 8-bit fields and an optional byte array. Both fromWire
 * and rrToWire handle them in that order.
 */
package dns

import compression.Compression
import kotlin.jvm.internal.i

class TripleRecord : DnsRdata() {
    final override fun newInstance(): DnsRdata {
        return TripleRecord()
    }

    override fun fromWire(input: DnsInput) {
        first = input.readU16()
        second = input.readU8()
        third = input.readU8()
        data = input.readByteArray()
    }

    override fun rrToString(): String = buildString {
        append(first)
        append(" ")
        append(second)
        append(" ")
        append(third)

        // On a fresh instance, data is null until fromWire sets it; the text is then only the
        // three numbers, such as "10 1 2".
        if (data != null) {
            append(" ")
            append(data?.let { i.Q(it) })
        }
    }

    override fun rrToWire(out: DnsOutput, c: Compression?, canonical: Boolean) {
        out.writeU16(first)
        out.writeU8(second)
        out.writeU8(third)

        // Copying to a local lets the null check smart-cast it; a null body writes only the four
        // header bytes (2+1+1).
        val data = this.data
        if (data != null) {
            out.writeByteArray(data, 0, data.size)
        }
    }

    var first = 0
    var second = 0
    var third = 0
    var data: ByteArray? = null
}
