/*
 * Assembles the text of a nested currentUser query that asks for feature flag values. User flag
 * names always go into a featureFlags(names: [...]) block. An account block is added only for a
 * positive accountId, and a crossAccount block only when featureFlags is non-empty. Both branches
 * end with trimIndent, which strips the shared leading indentation and the blank first and last
 * lines.
 */
package com.pribeto.basenetwork.nrql;

import com.newrelic.analyticslib.FeatureFlag;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class FeatureFlagQueryBuilder {
    public static String buildFeatureFlagsQuery(List userFeatureFlagNames, List accountFeatureFlagNames, List featureFlags, Integer accountId) {
        // A limit of -1 means no truncation, so the "..." marker is never used; each name passes
        // through the QuotedUserFlagNameKt transform before it is joined.
        String userFlagNames = CollectionsKt.joinToString(userFeatureFlagNames, ", ", "", "", -1, "...", QuotedUserFlagNameKt.getQuotedUserFlagName());
        Iterable flags = featureFlags;
        ArrayList flagQueries = new ArrayList(featureFlags.size());
        int index = 0;
        // One aliased featureFlag query per flag, used in the crossAccount block
        for (Object flag : flags) {
            int nextIndex = index + 1;
            // The index goes negative only after int overflow past Integer.MAX_VALUE; in that case
            // the helper throws rather than writing a negative alias.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Example: flags with display names A and B give "FeatureFlag0: featureFlag(name:
            // \"A\") { name value }" and then "FeatureFlag1: ..."; the numbered aliases keep the
            // repeated featureFlag fields apart.
            flagQueries.add("FeatureFlag" + index + ": featureFlag(name: \"" + ((FeatureFlag) flag).getDisplayName() + "\") { name value }");
            index = nextIndex;
        }
        String crossAccountQueries = CollectionsKt.joinToString(flagQueries, "\n            ", "", "", -1, "...", null);
        // A null, zero or negative accountId falls through to the user-only query below.
        if (accountId != null && accountId.intValue() > 0) {
            String accountFlagNames = CollectionsKt.joinToString(accountFeatureFlagNames, ", ", "", "", -1, "...", QuotedAccountFlagNameKt.getQuotedAccountFlagName());
            StringBuilder sb = new StringBuilder("\n      {\n        currentUser {\n          account(id: ");
            sb.append(accountId);
            sb.append(") {\n            featureFlags(names: [");
            sb.append(accountFlagNames);
            sb.append("]) {\n              context\n              name\n              value\n            }\n          }\n          featureFlags(names: [");
            sb.append(userFlagNames);
            sb.append("]) {\n            context\n            name\n            value\n          }");
            sb.append(crossAccountQueries.length() > 0 ? "\n          crossAccount {\n            " + crossAccountQueries + "\n          }" : "");
            sb.append("\n        }\n      }\n    ");
            return StringsKt.trimIndent(sb.toString());
        }
        StringBuilder sb2 = new StringBuilder("\n        {\n          currentUser {\n            featureFlags(names: [");
        sb2.append(userFlagNames);
        sb2.append("]) {\n              context\n              name\n              value\n            }");
        sb2.append(crossAccountQueries.length() > 0 ? "\n          crossAccount {\n            " + crossAccountQueries + "\n          }" : "");
        sb2.append("\n          }\n        }\n      ");
        return StringsKt.trimIndent(sb2.toString());
    }
}
