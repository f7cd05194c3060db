/*
 * Builds the GraphQL document and variables for running a NRQL query against one account. The
 * query text fixes the operation name and the timeout, while the account id and the escaped NRQL
 * are sent as variables.
 */
package com.newrelic.core.quabedor.api;

import com.newrelic.core.ext.MiscExtensionsKt;
import com.newrelic.core.nrql.api.Nrql;

public final class NrqlQueries {
    /**
     * The timeout is inlined as a literal rather than passed as a variable, so ("Q", 15) gives
     * "query Q ( $id:Int!, ..." with "timeout: 15" inside.
     */
    public static String buildNrqlQuery(String operationName, int timeout) {
        return "query " + operationName + " ( $id:Int!, $nrql: Nrql!) { actor { account(id: $id) { nrql (query: $nrql, timeout: " + timeout + ") { results totalResult } } } }";
    }

    /**
     * When bit 0 of mask is set, operationName is replaced with "NrqlQuery". The value passed on is always
     * 15.
     */
    public static String buildNrqlQueryDefault(NrqlQueries queries, String operationName, int mask) {
        String name = (mask & 1) != 0 ? "NrqlQuery" : operationName;
        return buildNrqlQuery(name, 15);
    }

    /**
     * Both variable builders escape the NRQL through escapeForNrql; this one first renders the
     * Nrql object with toString().
     */
    public static NerdQuery.NrqlQueryVariables nrqlVariables(long accountId, Nrql nrql) {
        return new NerdQuery.NrqlQueryVariables(accountId, MiscExtensionsKt.escapeForNrql(nrql.toString()));
    }

    public static NerdQuery.NrqlQueryVariables nrqlVariablesFromString(long accountId, String nrql) {
        return new NerdQuery.NrqlQueryVariables(accountId, MiscExtensionsKt.escapeForNrql(nrql));
    }
}
