/*
 * Record data type that carries its body as one byte array, copied from and to the wire unchanged
 * and printed as "0x" followed by i.Q of the bytes.
 */
package dns

import compression.Compression
import kotlin.jvm.internal.i

class HexRecord : DnsRdata() {
    final override fun newInstance(): DnsRdata {
        return HexRecord()
    }

    override fun fromWire(input: DnsInput) {
        data = input.readByteArray()
    }

    override fun rrToString(): String {
        return "0x${i.Q(data)}"
    }

    override fun rrToWire(out: DnsOutput, c: Compression?, canonical: Boolean) {
        out.writeByteArray(data)
    }

    /**
     * Declared lateinit, so it must be set before rrToString or rrToWire runs.
     */
    lateinit var data: ByteArray
}
