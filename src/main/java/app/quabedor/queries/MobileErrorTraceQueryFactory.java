/*
 * Builds a NerdQuery for a mobile HTTP error trace. It fills the MobileHttpErrorTraceQuery.NRQL
 * template with the app id, fingerprint and time window, and caps the result count at 1.
 */
package app.quabedor.queries;

import com.newrelic.core.quabedor.api.NerdQuery;
import com.newrelic.core.quabedor.api.NerdQueryLoader;
import com.newrelic.core.quabedor.api.NrqlQueries;
import com.newrelic.data.entity.query.tracedetail.MobileHttpErrorTraceQuery;

public final class MobileErrorTraceQueryFactory {
    public static NerdQuery build(MobileErrorTraceQueryFactory mobileErrorTraceQueryFactory, long accountId, String appId, String fingerprint, String duration) {
        NerdQuery.Companion companion = NerdQuery.Companion;
        // String.replace is case-sensitive and replaces every occurrence, so the fingerprint is
        // inserted only where the template uses the lowercase replace_fingerprint marker.
        String nrql = MobileHttpErrorTraceQuery.NRQL.replace("REPLACE_APP_ID", appId).replace("replace_fingerprint", fingerprint).replace("REPLACE_DURATION", duration).replace("REPLACE_COUNT", "1");
        return new NerdQuery(NerdQueryLoader.loadQuery(companion, "MobileErrorTraceQuery", 2), NrqlQueries.nrqlVariablesFromString(accountId, nrql));
    }
}
