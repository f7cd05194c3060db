/*
 * Builds a one-line GraphQL tag-search query for the given operation name.
 */
package com.newrelic.core.quabedor.api;

import app.compose.helpers.ComposeHelpers;

public final class TagQueries {
    /**
     * The $tagKey variable and its argument are added only for a non-empty tagKey. Newlines are
     * then replaced by spaces, so a null tagKey yields "query Op ( $accountId:[Int!], ..." on a
     * single line.
     */
    public static String tagsQuery(String operationName, String tagKey) {
        String variablePart = tagKey != null && tagKey.length() != 0 ? "$tagKey: String!, " : "";
        String argumentPart = tagKey != null && tagKey.length() != 0 ? "tagKey: $tagKey," : "";
        return kotlin.text.StringsKt.replace(ComposeHelpers.newBuilderFourStrings("query ", operationName, " ( ", variablePart, "$accountId:[Int!], $domain: String!,$type: String!) { \n        actor { \n        tagging { \n        tagsSearch(accountIds: $accountId,").append(argumentPart).append("  tagsCasing: CASE_INSENSITIVE, domainTypes: {domain: $domain, type: $type}) {\n          results { tags { key value entitiesCount } }\n        } } } }").toString(), "\n", " ", false);
    }
}
