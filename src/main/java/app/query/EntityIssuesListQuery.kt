/*
 * Builds NRQL queries that list a mobile entity's issues and reorders the fetched rows on the
 * client. getNrql picks the event source, select columns, facet and ordering expression from kind
 * and the sort label. sortResult then re-sorts the rows for labels that need it and otherwise
 * defers to the superclass. Every branch aliases its columns to the same names, which match the
 * EntityTrace properties that sortResult compares.
 */
package app.query

import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.data.entity.query.EntityTracesListQuery
import com.squareup.moshi.Moshi
import com.newrelic.data.entity.query.EntityTrace
import nrql.sinceClause

// kind picks the queried events: 0 transaction traces, 1 crashes, 2 handled exceptions, any other value request errors
class EntityIssuesListQuery(moshi: Moshi, kind: Int) :
    EntityTracesListQuery(moshi) {

    /**
     * Kept as a property so both overrides can branch on it; it is fixed for the life of the
     * instance.
     */
    val kind = kind

    /**
     * Each kind branch returns, so exactly one runs. A sortKey not listed for that kind gives null
     * in the ordering slot, and a null filter leaves only the guid qualifier.
     */
    override fun getNrql(guid: String, sortKey: String?, filter: String ?, timeSpec: NRTime): Nrql {
        if (kind == 2) {
            // Users affected counts distinct uuid values; any other key, null included, counts
            // rows, so the count column follows the chosen sort.
            val ref1 = if (sortKey == "Users affected") {
                "uniqueCount(uuid)"
            } else {
                "count(*)"
            }

            // The parentheses keep the guid OR together so that an appended filter applies to both
            // matches: guid g with filter x gives (entity.guid = 'g' OR entityGuid = 'g') AND x.
            val qualifierString = "(entity.guid = '$guid' OR entityGuid = '$guid')"
            val t =
                if (filter == null) qualifierString else "$qualifierString AND $filter"
            // Both id and key take latest(handledExceptionUuid), and firstValue here is a count of
            // distinct app versions rather than a version string.
            val sel = "$ref1 as count, \n" +
                    "latest(handledExceptionUuid) as id, \n" +
                    "uniqueCount(appVersion) as firstValue,\n" +
                    "latest(exceptionLocation) as secondValue,\n" +
                    "latest(exceptionMessage) as message,\n" +
                    "latest(handledExceptionUuid) as key,\n" +
                    "min(timestamp) as firstOccurrence, \n" +
                    "max(timestamp) as lastOccurrence"
            val sources = listOf("MobileHandledException")
            // Faceting gives one row per exceptionLocation, so each entry aggregates all the
            // handled exceptions raised at that location.
            val facets = listOf("exceptionLocation")
            // The sortKey labels map to the same aggregate expressions used in the select, so the
            // ordering matches a shown column; unknown labels give null.
            return Nrql(
                sel,
                sources,
                t,
                null,
                sinceClause(timeSpec),
                null,
                facets,
                null,
                "1000",
                null,
                when (sortKey) {
                    "Exception location" -> "latest(exceptionLocation)"
                    "Versions affected" -> "uniqueCount(appVersion)"
                    "Exception count" -> "count(*)"
                    "Users affected" -> "uniqueCount(uuid)"
                    "First occurrence" -> "min(timestamp)"
                    "Last occurrence" -> "max(timestamp)"
                    else -> null
                },
                false
            )
        }
        // Trace rows are neither faceted nor aggregated, so each result is a single trace.
        // Duration fills count, which sortResult sorts in descending order.
        if (kind == 0) {
            val trans = listOf("TransactionTrace")

            return Nrql(
                "duration as count,  \npath as firstValue,\nuri as secondValue,\nid as id, \n" +
                        "timestamp as firstOccurrence,  \nid as key",
                trans,
                if (filter == null) "(entity.guid = '$guid' OR entityGuid = '$guid')" else "(entity.guid = '$guid' OR entityGuid = '$guid') AND $filter",
                null,
                sinceClause(timeSpec),
                null,
                null,
                null,
                "1000",
                null,
                when (sortKey) {
                    "Transactions / Details" -> "path"
                    "Date" -> "timestamp"
                    "Duration" -> "duration"
                    else -> null
                },
                false
            )
        }
        if (kind == 1) {
            // takeIf yields null unless the key is Users affected, and the elvis then falls back
            // to distinct occurrence ids: a sortKey of Crash count gives
            // uniqueCount(occurrenceId).
            val func = "uniqueCount(uuid)".takeIf {
                sortKey == "Users affected"
            } ?: "uniqueCount(occurrenceId)"
            val qualifierString =
                "(entity.guid = '$guid' OR entityGuid = '$guid')"
            val qq =
                if (filter == null) qualifierString else "$qualifierString AND $filter"
            val z = "${func} as count, \n" +
                    "latest(occurrenceId) as id, \n" +
                    "latest(appVersion) as firstValue,\n" +
                    "latest(crashLocation) as secondValue,\n" +
                    "latest(crashException) as message,\n" +
                    "latest(crashFingerprint) as key,\n" +
                    "min(timestamp) as firstOccurrence, \n" +
                    "max(timestamp) as lastOccurrence"
            val kk = listOf("MobileCrash")
            // Faceting by crashFingerprint folds repeats of the same crash into one row.
            val tt = listOf("crashFingerprint")
            return Nrql(
                z, kk, qq,
                null,
                sinceClause(timeSpec),
                null,
                tt,
                null,
                "1000",
                null,
                when(sortKey) {
                    "Users affected" -> "uniqueCount(uuid)"
                    "App version" -> "latest(appVersion)"
                    "Crash count" -> "uniqueCount(occurrenceId)"
                    "Crash location" -> "latest(crashLocation)"
                    "Crash exception" -> "latest(crashException)"
                    "First occurrence" -> "min(timestamp)"
                    "Last occurrence" -> "max(timestamp)"
                    else -> null
                },
                false
            )
        }
        // Reached for every kind outside 0..2. It counts rows as the kind 2 branch does, and Users
        // affected switches the count to distinct uuids.
        val tmp = if (sortKey == "Users affected") {
            "uniqueCount(uuid)"
        } else "count(*)"
        val qualifierString = "(entity.guid = '$guid' OR entityGuid = '$guid')"
        val qq = if (filter == null) qualifierString else "$qualifierString AND $filter"
        // statusCode lands in message and requestUrl lands in secondValue, which is why the
        // request-error sorts below read those fields.
        val dd = "$tmp as count, \n" +
                        "latest(requestErrorFingerprint) as id, \n" +
                        "latest(appVersion) as firstValue,\n" +
                        "latest(requestUrl) as secondValue,\n" +
                        "latest(statusCode) as message,\n" +
                        "latest(requestErrorFingerprint) as key,\n" +
                        "min(timestamp) as firstOccurrence, \n" +
                        "max(timestamp) as lastOccurrence"
        // Two event types are queried together, and rows from either type are grouped by
        // requestErrorFingerprint.
        val tt = listOf("MobileRequestError", "MobileRequest")
        val ff = listOf("requestErrorFingerprint")
        return Nrql(
            dd, tt, qq,
            null,
            sinceClause(timeSpec),
            null,
            ff,
            null,
            "1000",
            null,
            when(sortKey) {
                "Users affected" -> "uniqueCount(uuid)"
                "App version" -> "latest(appVersion)"
                "Code/Message" -> "latest(statusCode)"
                "Request url" -> "latest(requestUrl)"
                "Occurrence count" -> "count(*)"
                "First occurrence" -> "min(timestamp)"
                "Last occurrence" -> "max(timestamp)"
                else -> null
            },
            false
        )
    }

    /**
     * Returns a newly sorted list for the labels that need client-side ordering and hands
     * everything else to the superclass, so unlisted labels and a null sort keep its behaviour.
     */
    override fun sortResult(rs: List<EntityTrace>, sort: String?): List<EntityTrace> {
        if (kind ==  1) {
            // Fields are compared in natural order with nulls first; for example, Crash location
            // orders rows alphabetically by secondValue.
            when(sort) {
                "Crash location" -> return rs.sortedWith(compareBy { it.secondValue })
                "Crash exception" -> return rs.sortedWith(compareBy { it.message })
                "App version" -> return rs.sortedWith(compareBy { it.firstValue })
            }
        }
        if (kind == 2) {
            when(sort) {
                "Code/Message" -> return rs.sortedWith(compareBy { it.secondValue })
                "Request url" -> return rs.sortedWith(compareBy { it.message })
            }
        }
        if (kind == 0) {
            // Date and Duration sort in descending order, newest and longest first, while the path
            // label sorts in ascending order on firstValue.
            when(sort) {
                "Transactions / Details" -> return rs.sortedWith(compareBy { it.firstValue })
                "Date" -> return rs.sortedWith(compareByDescending { it.firstOccurrence })
                "Duration" -> return rs.sortedWith(compareByDescending { it.count.toFloat() })
            }
        }
        // Matches the request-error columns: Code/Message reads message, which holds statusCode,
        // and Request url reads secondValue, which holds requestUrl.
        if (kind !in 0..2) {
            when(sort) {
                "App version" -> return rs.sortedWith(compareBy { it.firstValue })
                "Code/Message" -> return rs.sortedWith(compareBy { it.message })
                "Request url" -> return rs.sortedWith(compareBy { it.secondValue })
            }
        }
    // Reached when no label above matched for the current kind.
    return super.sortResult(rs, sort)
    }

}
