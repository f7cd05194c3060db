package com.newrelic.network.util

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Address
import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type

/**
 * Resolves hosts through the system resolver first, falling back to a direct DNS query.
 */
object SafeDnsFinder : Dns {
    /**
     * Order: system resolver, then dnsjava's Address.getAllByName, then a direct query to a fixed public
     * server. Only UnknownHostException moves on to the next step. Any other Throwable, including
     * a failure of the last step, yields an empty list.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (uhe: UnknownHostException) {
                try {
                    Address.getAllByName(hostname).toList()
                } catch (uhe: UnknownHostException) {
                    lookupFrom(hostname, System.getProperty("app.backend")?.let { java.net.URI(it).host } ?: "8.8.8.8")
                }
            }
        } catch (th: Throwable) {
            emptyList()
        }
    }

    /**
     * A results come before AAAA results in the returned list. Throws UnknownHostException when
     * neither query adds an address.
     */
    fun lookupFrom(hostname: String, server: String): List<InetAddress> {
        val resolver = SimpleResolver(server)
        val addresses = mutableListOf<InetAddress>()
        Lookup(hostname, Type.A).apply {
            setResolver(resolver)
            run()?.toList()?.map { record ->
                // record type 1: A
                when (Type.A) {
                    record.type -> addresses.add((record as ARecord).address)
                }
            }
        }
        Lookup(hostname, Type.AAAA).apply {
            setResolver(resolver)
            run()?.toList()?.map { record ->
                // record type 28: AAAA
                when (Type.AAAA) {
                    /**
                     * Same filter for type 28, cast to AAAARecord.
                     */
                    record.type -> addresses.add((record as AAAARecord).address)
                }
            }
        }
        return if (addresses.isEmpty()) {
            throw UnknownHostException("Host '${hostname}' unknown to '${server}'")
        } else {
            addresses
        }
    }
}
