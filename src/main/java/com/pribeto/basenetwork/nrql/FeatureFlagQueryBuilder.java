package com.pribeto.basenetwork.nrql;

import M9.r_2;
import M9.s_2;

import com.newrelic.analyticslib.FeatureFlag;

import helpers.StringHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.b;

public abstract class FeatureFlagQueryBuilder {
    /**
     * Builds the flag query text. It always holds the user flag list, holds the account block only
     * for a positive accountId, and holds one aliased query per entry of featureFlags.
     */
    public static String buildFeatureFlagsQuery(List userFeatureFlagNames, List accountFeatureFlagNames, List featureFlags, Integer accountId) {
        String userFlagNames = b.y0(userFeatureFlagNames, ", ", null, null, NrqlQueries$getFeatureFlagsQuery$userFlagNames$1.INSTANCE, 30);
        Iterable flags = featureFlags;
        ArrayList flagQueries = new ArrayList(s_2.b0(flags, 10));
        int index = 0;
        // One aliased featureFlag query per flag, used in the crossAccount block
        for (Object flag : flags) {
            int nextIndex = index + 1;
            // The index only goes negative after int overflow.
            if (index < 0) {
                r_2.Z();
                throw null;
            }
            // The aliases FeatureFlag0, FeatureFlag1 and so on keep repeated featureFlag fields
            // apart. Two flags give two lines, indexed 0 and 1.
            flagQueries.add("FeatureFlag" + index + ": featureFlag(name: \"" + ((FeatureFlag) flag).displayName + "\") { name value }");
            index = nextIndex;
        }
        String crossAccountQueries = b.y0(flagQueries, "\n            ", null, null, null, 62);
        // A null, zero or negative accountId leaves out the account block and queries only the
        // user flags.
        if (accountId != null && accountId.intValue() > 0) {
            String accountFlagNames = b.y0(accountFeatureFlagNames, ", ", null, null, NrqlQueries$getFeatureFlagsQuery$accountFlagNames$1.INSTANCE, 30);
            StringBuilder sb = new StringBuilder("\n      {\n        currentUser {\n          account(id: ");
            sb.append(accountId);
            sb.append(") {\n            featureFlags(names: [");
            sb.append(accountFlagNames);
            sb.append("]) {\n              context\n              name\n              value\n            }\n          }\n          featureFlags(names: [");
            sb.append(userFlagNames);
            sb.append("]) {\n            context\n            name\n            value\n          }");
            // The crossAccount block is added only when crossAccountQueries is non-empty, so an
            // empty block is never emitted.
            sb.append(crossAccountQueries.length() > 0 ? StringHelpers.concatThreeStrings("\n          crossAccount {\n            ", crossAccountQueries, "\n          }") : "");
            sb.append("\n        }\n      }\n    ");
            return kotlin.text.b.c(sb.toString());
        }
        StringBuilder sb2 = new StringBuilder("\n        {\n          currentUser {\n            featureFlags(names: [");
        sb2.append(userFlagNames);
        sb2.append("]) {\n              context\n              name\n              value\n            }");
        sb2.append(crossAccountQueries.length() > 0 ? StringHelpers.concatThreeStrings("\n          crossAccount {\n            ", crossAccountQueries, "\n          }") : "");
        sb2.append("\n          }\n        }\n      ");
        return kotlin.text.b.c(sb2.toString());
    }
}
