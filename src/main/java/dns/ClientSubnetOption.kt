/*
 * Holds one client-subnet entry (family, negation flag, address, prefix length) and checks the
 * prefix length when built. The address is an InetAddress for families 1 and 2 and a ByteArray
 * otherwise, and equals, hashCode and toString each branch on that split.
 */
package dns

import java.io.Serializable
import java.net.InetAddress
import kotlin.jvm.internal.i

class ClientSubnetOption(
    val family: Int,
    val negated: Boolean,
    val address: Serializable,
    val prefixLength: Int,
) {

    /**
     * Allowed lengths are 0 to 255, and at most 32 for family 1 or 128 for family 2; for example,
     * family 1 with 33 throws IllegalArgumentException.
     */
    init {
        // family 1 is IPv4, family 2 is IPv6
        require(
            !(prefixLength < 0
                    || prefixLength >= 256
                    || family == 1 && prefixLength > 32
                    || family == 2 && prefixLength > 128),
        ) { "invalid prefix length" }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is ClientSubnetOption) {
            return false
        }
        return (family == other.family)
                && (negated == other.negated)
                && (prefixLength == other.prefixLength)
                && (if (address is ByteArray && other.address is ByteArray) {
                    // Arrays are compared by content, because == on arrays only matches the same
                    // instance.
                    address.contentEquals(other.address as ByteArray)
                } else {
                    address == other.address
                })
    }

    override fun hashCode(): Int {
        // Hashes arrays by content to agree with equals, so equal options hash alike.
        val addressHash = if (address is ByteArray) address.contentHashCode() else address.hashCode()
        return ((family * 31 + negated.hashCode()) * 31 + prefixLength) * 31 + addressHash
    }

    override fun toString(): String = buildString {
        if (negated) {
            append("!")
        }
        append(family)
        append(":")
        if (family == 1 || family == 2) {
            append((address as InetAddress).hostAddress)
        } else {
            append(i.Q(address as ByteArray))
        }
        append("/")
        append(prefixLength)
    }
}
