package com.newrelic.core.quabedor.api;

import com.newrelic.core.ext.MiscExtensionsKt;
import com.newrelic.core.nrql.api.Nrql;

public final class NrqlQueries {
    public static String buildNrqlQuery(String str, int n) {
        return "query " + str + " ( $id:Int!, $nrql: Nrql!) { actor { account(id: $id) { nrql (query: $nrql, timeout: " + n + ") { results totalResult } } } }";
    }

    /**
     * When bit 0 of mask is set, str is replaced with "NrqlQuery". The value passed on is always
     * 15.
     */
    public static String buildNrqlQueryDefault(NrqlQueries queries, String str, int mask) {
        String name = (mask & 1) != 0 ? "NrqlQuery" : str;
        return buildNrqlQuery(name, 15);
    }

    public static NerdQuery.NrqlQueryVariables nrqlVariables(long j, Nrql nrql) {
        // The NRQL text is escaped before it becomes the variable value.
        return new NerdQuery.NrqlQueryVariables(j, MiscExtensionsKt.escapeForNrql(nrql.toString()));
    }

    public static NerdQuery.NrqlQueryVariables nrqlVariablesFromString(long j, String str) {
        return new NerdQuery.NrqlQueryVariables(j, MiscExtensionsKt.escapeForNrql(str));
    }
}
