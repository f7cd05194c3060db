/*
 * Builds a query for the unique values of one attribute within a given event type, account and
 * time window. The query text is loaded by name, and its variables carry the account id plus an
 * NRQL string rendered from a Nrql object.
 */
package com.newrelic.data.infrastructure.query;

import app.compose.helpers.ComposeHelpers;

import com.newrelic.common.date.NRTime;
import com.newrelic.core.quabedor.api.NerdQuery;
import com.newrelic.core.quabedor.api.NerdQueryLoader;
import com.newrelic.core.nrql.api.Nrql;

import java.util.Collections;

public final class LocalUniqueValuesQueryFactory {
    // The entity GUID filter is only added when a GUID is given.
    public static NerdQuery buildLocalUniqueValuesQuery(long accountId, String eventType, String attributeName, String entityGuid, NRTime time) {
        // Example: attributeName "hostname" with GUID "abc" yields a selection of
        // "uniques(hostname) as uniqueValues" and a filter of "entityGuid IN ('abc')". A null GUID
        // passes null as the filter, and both branches take the since clause from time with false.
        return new NerdQuery(NerdQueryLoader.loadQuery(NerdQuery.Companion, "InfraLocalUniqueValuesQuery", 2), new GetInfraLocalAttributeValuesQuery.Variables(accountId, entityGuid != null ? new Nrql(ComposeHelpers.concatThreeStrings("uniques(", attributeName, ") as uniqueValues"), Collections.singletonList(eventType), ComposeHelpers.concatThreeStrings("entityGuid IN ('", entityGuid, "')"), null, time.getNrqlSinceFromClause(false), null, null, null, null, null, null, false).toString() : new Nrql(ComposeHelpers.concatThreeStrings("uniques(", attributeName, ") as uniqueValues"), Collections.singletonList(eventType), null, null, time.getNrqlSinceFromClause(false), null, null, null, null, null, null, false).toString()));
    }
}
