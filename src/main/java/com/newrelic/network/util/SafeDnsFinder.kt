package com.newrelic.network.util

import crypto.CryptoUtils

import dns.AAAARecord
import dns.ARecord
import dns.DnsResolver

import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

import org.xbill.DNS.b

/**
 * Resolves hosts through the system resolver first, falling back to a direct DNS query.
 */
object SafeDnsFinder : Dns {
    /**
     * Order: system resolver, then CryptoUtils.resolveHost, then a direct query to a fixed public
     * server. Only UnknownHostException moves on to the next step. Any other Throwable, including
     * a failure of the last step, yields an empty list.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (uhe: UnknownHostException) {
                try {
                    CryptoUtils.resolveHost(hostname).toList()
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
        val resolver = DnsResolver(server)
        val addresses = mutableListOf<InetAddress>()
        b(hostname).apply {
            g(resolver)
            f()?.toList()?.map { record ->
                // record type 1: A
                when (1) {
                    record.type() -> addresses.add((record as ARecord).address)
                }
            }
        }
        b(hostname, 0).apply {
            g(resolver)
            f()?.toList()?.map { record ->
                // record type 28: AAAA
                when (28) {
                    /**
                     * Same filter for type 28, cast to AAAARecord.
                     */
                    record.type() -> addresses.add((record as AAAARecord).address)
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
