/*
 * Record data type holding its body as a single byte array that is read, written back unchanged,
 * and shown in the generic "\#" text form.
 */
package dns

import compression.Compression
import kotlin.jvm.internal.i

class OpaqueRecord : DnsRdata() {
    final override fun newInstance(): DnsRdata {
        return OpaqueRecord()
    }

    override fun fromWire(input: DnsInput) {
        data = input.readByteArray()
    }

    // generic "\# <length> <hex>" form
    override fun rrToString(): String {
        // For example, a 3-byte body prints as "\# 3 " followed by i.Q of those bytes.
        return "\\# ${data.size} ${i.Q(data)}"
    }

    override fun rrToWire(out: DnsOutput, c: Compression?, canonical: Boolean) {
        out.writeByteArray(data)
    }

    lateinit var data: ByteArray
}
