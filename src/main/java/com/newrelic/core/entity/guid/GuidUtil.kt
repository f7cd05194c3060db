/*
 * Splits an entity GUID into its fields. Each function decodes the GUID again with Base64.DEFAULT
 * and splits the text on a literal "|". For example, "1|APM|APPLICATION|42" gives account "1",
 * domain APM, type APPLICATION and domainId "42". The functions share no state. Bad Base64 or a
 * missing field is caught and comes back as null, "-1" or a default enum value instead of an
 * exception.
 */
package com.newrelic.core.entity.guid

import android.util.Base64
import com.newrelic.core.entity.guid.GuidDomain.*
import app.features.ProductFeatures

/**
 * An entity GUID is the Base64 encoding of "accountId|domain|entityType|domainId".
 */
object GuidUtil {

    /**
     * Any decodable GUID yields at least one field, so this is null only when Base64 decoding
     * throws.
     */
    fun  getAccountIdFromGuid(guid: String): String? = try {
        val decoded = Base64.decode(guid, Base64.DEFAULT)
        "${String(decoded)}".split("|").get(0)
    } catch (e: Exception) {
        null
    }

    /**
     * Returns "-1" when decoding fails or there are fewer than four fields, because get(3) then
     * throws.
     */
    fun  getComponentIdFromGuid(guid: String): String = try {
        val decoded = Base64.decode(guid, Base64.DEFAULT)
        "${String(decoded)}".split("|").get(3)
    } catch (e: Exception) {
        "-1"
    }

    /**
     * Text with more or fewer than four fields gives null, and the guid argument is stored
     * unchanged.
     */
    fun getDecodedFromGuid(guid: String): EntityGuidDecoded? = try {
        val decoded = String(Base64.decode(guid, Base64.DEFAULT)).split("|")
        if (decoded.size == 4) EntityGuidDecoded(decoded[0], decoded[1], decoded[2], decoded[3], guid) else null
    } catch (e: Exception) {
        null
    }

    fun getEntityFromGuid(guid: String): SimpleEntity? = try {
        val decoded = String(Base64.decode(guid, Base64.DEFAULT)).split("|")
        if (decoded.size == 4) SimpleEntity(decoded[0], decoded[1], decoded[2], decoded[3], guid) else null
    } catch (e: Exception) {
        null
    }

    /**
     * An unknown domain name becomes ENTITY. It is null only on a decode failure or a missing
     * second field.
     */
    fun getGuidDomainFromGuid(guid: String) : GuidDomain? = try {
        val decoded = String(Base64.decode(guid, Base64.DEFAULT)).split("|")
        GuidDomain.valueOfDefault(decoded[1])
    } catch (e: Exception) {
        null
    }

    fun getGuidTypeFromGuid(guid: String) : GuidType? = try {
        val decoded = String(Base64.decode(guid, Base64.DEFAULT)).split("|")
        // Unknown type names fall back to ENTITY
        try {
            // By name first, so "KEY_TRANSACTION" stays KEY_TRANSACTION (KEY_TXN shares its stringValue);
            // then by stringValue, e.g. "KUBERNETESCLUSTER".
            GuidType.valueOf(decoded[2])
        } catch (e: IllegalArgumentException) {
            // For example, "KUBERNETESCLUSTER" matches no constant name but does match
            // KUBERNETES_CLUSTER's stringValue.
            GuidType.values().firstOrNull { it.stringValue == decoded[2] } ?: GuidType.ENTITY
        }
    } catch (e: Exception) {
        null
    }

    /**
     * An undecodable GUID is treated as ENTITY and so maps to EXPLORER. The when covers every
     * GuidDomain, so adding a domain forces a new branch here.
     */
    fun getQPBCapabilityHeaderFromGuid(guid: String) = when (getGuidDomainFromGuid(guid) ?: GuidDomain.ENTITY) {
        AIOPS -> ProductFeatures.AIOPS
        APM -> ProductFeatures.APM
        BROWSER -> ProductFeatures.BROWSER
        ENTITY -> ProductFeatures.EXPLORER
        EXT -> ProductFeatures.EXPLORER
        EXTERNAL -> ProductFeatures.EXPLORER
        INFRA -> ProductFeatures.INFRA
        LOG -> ProductFeatures.LOGS
        MLOPS -> ProductFeatures.MLOPS
        MOBILE -> ProductFeatures.MOBILE
        NR1 -> ProductFeatures.EXPLORER
        PROTO -> ProductFeatures.EXPLORER
        REF -> ProductFeatures.EXPLORER
        SYNTH -> ProductFeatures.SYNTHETICS
        VIZ -> ProductFeatures.DASHBOARDS
        UNINSTRUMENTED -> ProductFeatures.EXPLORER
    }
}
