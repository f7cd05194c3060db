/*
 * Builds a NerdQuery that fetches the latest JavaScriptError row. The row must match the given
 * entity guid and exact error message within the given time window, and LIMIT is fixed at 1.
 */
package app.quabedor.queries;

import com.newrelic.core.ext.MiscExtensionsKt;
import com.newrelic.core.quabedor.api.NerdQuery;
import com.newrelic.core.quabedor.api.NerdQueryLoader;
import com.newrelic.core.quabedor.api.NrqlQueries;

public final class JsErrorTraceQueryFactory {
    public static NerdQuery build(long accountId, String appId, String errorMessage, String duration) {
        NerdQuery.Companion companion = NerdQuery.Companion;
        // Only errorMessage passes through escapeForEmbeddedNrql. appId and duration are inserted
        // unchanged, so they must already be NRQL-ready. For example, duration "30 minutes" gives
        // SINCE 30 minutes AGO.
        String nrql = "\n        SELECT * FROM JavaScriptError WHERE entityGuid = 'REPLACE_APP_ID'\n        and `errorMessage` = 'REPLACE_LIKE_CAUSE' SINCE REPLACE_DURATION AGO LIMIT\n        REPLACE_COUNT\n        ".replace("REPLACE_APP_ID", appId).replace("REPLACE_LIKE_CAUSE", MiscExtensionsKt.escapeForEmbeddedNrql(errorMessage)).replace("REPLACE_DURATION", duration).replace("REPLACE_COUNT", "1");
        // Loads the stored query named JsErrorTraceQuery and binds accountId and the built NRQL
        // string as its variables.
        return new NerdQuery(NerdQueryLoader.loadQuery(companion, "JsErrorTraceQuery", 2), NrqlQueries.nrqlVariablesFromString(accountId, nrql));
    }
}
