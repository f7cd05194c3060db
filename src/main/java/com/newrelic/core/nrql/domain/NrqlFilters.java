/*
 * Converts NRQL filter lists between forms: URL-encoded JSON for passing around, text summaries
 * and WHERE clauses for queries, and filters parsed from strings such as "a = b" or from paired
 * comma lists. Serialization goes through NrqlFilter.gson when it is set and falls back to a new
 * Gson otherwise. encodeFilters and parseFilters form a round trip, with "emptyFilters" standing
 * for an empty list. The summary builders all assemble text from each filter's getFilterSummary()
 * and differ in prefix, padding and whether verbs join the entries.
 */
package com.newrelic.core.nrql.domain;

import android.net.Uri;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import app.compose.helpers.ComposeHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

public final class NrqlFilters {
    public static List parseFilters(String filtersJson) {
        // Null, empty and three fixed marker strings all mean no filters and skip JSON parsing
        // entirely.
        if (filtersJson == null || filtersJson.length() == 0) {
            return EmptyList.INSTANCE;
        } else if (filtersJson.equals("emptyFilters")) {
            return EmptyList.INSTANCE;
        } else if (filtersJson.equals("[]")) {
            return EmptyList.INSTANCE;
        } else if (filtersJson.equals("{[]}")) {
            return EmptyList.INSTANCE;
        } else {
            Gson gson = NrqlFilter.gson;
            // Input is trimmed and then percent-decoded, undoing the Uri.encode in encodeFilters.
            // Gson parses it as a NrqlFilter array and throws on malformed JSON.
            String decoded = Uri.decode(kotlin.text.StringsKt.trim((CharSequence) filtersJson).toString());
            return kotlin.collections.ArraysKt.toList(gson == null ? new Gson().fromJson(decoded, NrqlFilter[].class)
                    : GsonInstrumentation.fromJson(gson, decoded, NrqlFilter[].class));
        }
    }

    public static String encodeFilters(List filters) {
        // An empty list encodes to the marker that parseFilters maps back to an empty list.
        if (filters.isEmpty()) {
            return "emptyFilters";
        } else {
            Gson gson = NrqlFilter.gson;
            // Copying into a typed array lets Gson serialize against NrqlFilter[].class.
            Object[] array = ((Collection) filters).toArray(new NrqlFilter[0]);
            // Uri.encode escapes the JSON so it can travel inside a URI component.
            return Uri.encode(gson == null ? new Gson().toJson(array, NrqlFilter[].class)
                    : GsonInstrumentation.toJson(gson, array, NrqlFilter[].class));
        }
    }

    /**
     * Entries are joined by the label of the later filter's joinedByVerb, so the first filter's
     * verb is never shown. Filters A and B whose verb is labeled AND give " ( A AND B )", and an
     * empty list gives " (  )" rather than the marker.
     */
    public static String summarizeFilters(List filters) {
        ((Collection) filters).size();
        StringBuilder sb = new StringBuilder(" ( ");
        int index = 0;

        int next;
        for (Iterator it = filters.iterator(); it.hasNext(); index = next) {
            next = index + 1;
            // The counter turns negative only after more than Integer.MAX_VALUE elements, and
            // Kotlin's overflow helper then throws.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            NrqlFilter filter = (NrqlFilter) it.next();
            if (index != 0) {
                sb.append(" ").append(filter.getJoinedByVerb().getLabel()).append(" ");
            }
            sb.append(filter.getFilterSummary());
        }

        sb.append(" )");
        return sb.toString();
    }

    /**
     * Returns the same text as summarizeFilters(filters).
     */
    public static String summarizeAndFilters(NrqlFilters nrqlFilters, List filters) {
        NrqlFilter.FilterVerb verb = NrqlFilter.FilterVerb.AND;
        return summarizeFilters(filters);
    }

    /**
     * Appends each filter's summary back to back inside " ( " and " )", with no verb between
     * entries. An empty list gives " (  )".
     */
    public static String summarizeAndEntries(NrqlFilters nrqlFilters, List filters) {
        NrqlFilter.FilterVerb verb = NrqlFilter.FilterVerb.AND;
        StringBuilder sb = new StringBuilder(" ( ");
        Iterator it = filters.iterator();

        while (it.hasNext()) {
            sb.append(((NrqlFilter) it.next()).getFilterSummary());
        }

        sb.append(" )");
        return sb.toString();
    }

    /**
     * Pairs the i-th comma-separated attribute with the i-th value into AND-joined EQUALS filters
     * of type "string". Lists of different lengths give an empty result. For example,
     * "`host`,zone" and "a,b" give filters on host and zone, with the backticks stripped from the
     * names.
     */
    public static ArrayList zipFilters(String lhsFilters, String rhsFilters) {
        // Kotlin split with limit 0 keeps every piece, including empty ones, so "a,,b" yields
        // three entries.
        List lhsAttributes = kotlin.text.StringsKt.split(lhsFilters, new String[]{","}, false, 0);
        List rhsValues = kotlin.text.StringsKt.split(rhsFilters, new String[]{","}, false, 0);
        ArrayList filters = new ArrayList();
        if (lhsAttributes.size() == rhsValues.size()) {
            int index = 0;
            Iterator it = lhsAttributes.iterator();

            while (it.hasNext()) {
                // The iterator only drives the loop; elements are read by index from both lists so
                // the two stay aligned.
                it.next();
                int next = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                String attr = kotlin.text.StringsKt.replace((String) lhsAttributes.get(index), "`", "", false);
                String value = ComposeHelpers.appendObjectToString(rhsValues.get(index), "'", "'");
                filters.add(new NrqlFilter(new FilterAttribute(attr, "string"), NrqlFilter.Operator.EQUALS, Collections.singletonList(value), NrqlFilter.FilterVerb.AND));
                index = next;
            }
        }

        return filters;
    }

    /**
     * Parses one "attribute op value" string. The string is split on every operator symbol at
     * once, so the first piece is the attribute and the second is the value. The operator itself
     * comes from the separate chain of contains checks below.
     */
    public static NrqlFilter parseFilter(String filter) {
        String identifier = "";

        List components = kotlin.text.StringsKt.split(filter, new String[]{NrqlFilter.EQUALS_SYMBOL, NrqlFilter.NOT_EQUALS_SYMBOL,
                NrqlFilter.LIKE_KEYWORD, NrqlFilter.NOT_LIKE_KEYWORD, NrqlFilter.IN_KEYWORD,
                NrqlFilter.NOT_IN_KEYWORD, NrqlFilter.IS_NOT_NULL_KEYWORD, NrqlFilter.IS_NULL_KEYWORD}, false, 0);
        NrqlFilter.Operator operator;
        // The first matching check wins, so when one symbol's text contains another's, the order
        // of the checks decides the operator. Text containing no known symbol falls back to
        // CONTAINS.
        if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.NOT_EQUALS_SYMBOL, false)) {
            operator = NrqlFilter.Operator.NOT_EQUALS;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.EQUALS_SYMBOL, false)) {
            operator = NrqlFilter.Operator.EQUALS;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.NOT_LIKE_KEYWORD, false)) {
            operator = NrqlFilter.Operator.EXCLUDES;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.LIKE_KEYWORD, false)) {
            operator = NrqlFilter.Operator.CONTAINS;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.NOT_IN_KEYWORD, false)) {
            operator = NrqlFilter.Operator.NOT_IN;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.IN_KEYWORD, false)) {
            operator = NrqlFilter.Operator.IN;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.IS_NOT_NULL_KEYWORD, false)) {
            operator = NrqlFilter.Operator.IS_NOT_NULL;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.IS_NULL_KEYWORD, false)) {
            operator = NrqlFilter.Operator.IS_NULL;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.GREATER_THAN_SYMBOL, false)) {
            operator = NrqlFilter.Operator.GREATER_THAN;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.GREATER_THAN_EQUAL_SYMBOL, false)) {
            operator = NrqlFilter.Operator.GREATER_THAN_EQUAL;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.LESS_THAN_SYMBOL, false)) {
            operator = NrqlFilter.Operator.LESS_THAN;
        } else if (kotlin.text.StringsKt.contains((CharSequence) filter, (CharSequence) NrqlFilter.LESS_THAN_EQUAL_SYMBOL, false)) {
            operator = NrqlFilter.Operator.LESS_THAN_EQUAL;
        } else {
            operator = NrqlFilter.Operator.CONTAINS;
        }

        // A missing piece leaves the attribute as the empty string; a present piece is trimmed.
        String keyText = (String) kotlin.collections.CollectionsKt.getOrNull(components, 0);
        if (keyText != null) {
            keyText = kotlin.text.StringsKt.trim((CharSequence) keyText).toString();
            if (keyText != null) {
                identifier = keyText;
            }
        }

        FilterAttribute key = new FilterAttribute(identifier, "string");
        String valueText = (String) kotlin.collections.CollectionsKt.getOrNull(components, 1);
        String value;

        if (valueText != null) {
            valueText = kotlin.text.StringsKt.trim((CharSequence) valueText).toString();
            if (valueText != null) {
                value = valueText;
            } else {
                value = "";
            }
        } else {
            value = "";
        }

        List valueList;
        // The null checks carry no values. Otherwise a comma splits the value into several entries
        // that are left untrimmed, so "a, b" gives "a" and " b". Without a comma, the single
        // trimmed value is used, which is "" when there is no value piece.
        switch (operator) {
            case IS_NULL:
            case IS_NOT_NULL:
                valueList = EmptyList.INSTANCE;
                break;
            default:
                if (kotlin.text.StringsKt.contains((CharSequence) value, (CharSequence) ",", false)) {
                    valueList = kotlin.text.StringsKt.split(value, new String[]{","}, false, 0);
                } else {
                    valueList = Collections.singletonList(kotlin.text.StringsKt.trim((CharSequence) value).toString());
                }
        }

        return new NrqlFilter(key, operator, valueList, NrqlFilter.FilterVerb.AND);
    }

    /**
     * Unlike summarizeFilters, the verb appended after each entry except the last is that entry's
     * own joinedByVerb. For A then B the text is " WHERE ( " + A + " " + A's verb label + " " + B
     * + " )". An empty list returns the marker instead of a clause.
     */
    public static String whereClause(List filters) {
        if (filters.isEmpty()) {
            return "emptyFilters";
        } else {
            int lastIndex = ((Collection) filters).size() - 1;
            StringBuilder sb = new StringBuilder(" WHERE ( ");
            int index = 0;

            int next;
            for (Iterator filterIterator = filters.iterator(); filterIterator.hasNext(); index = next) {
                next = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                NrqlFilter filter = (NrqlFilter) filterIterator.next();
                sb.append(filter.getFilterSummary());
                if (index < lastIndex) {
                    sb.append(" ").append(filter.getJoinedByVerb().getLabel()).append(" ");
                }
            }

            sb.append(" )");
            return sb.toString();
        }
    }

    public static String parenthesizedSummary(List filters) {
        if (filters.isEmpty()) {
            return "emptyFilters";
        } else {
            // Each summary is wrapped in single spaces with no verbs, so A and B give "(  A  B
            // )".
            StringBuilder sb = new StringBuilder("( ");
            Iterator it = filters.iterator();

            while (it.hasNext()) {
                sb.append(" ").append(((NrqlFilter) it.next()).getFilterSummary()).append(" ");
            }

            sb.append(" )");
            return sb.toString();
        }
    }

    /**
     * Adds an optional " WHERE " prefix, then concatenates the summaries directly with no
     * separator or verb.
     */
    public static String buildSummary(List filters, boolean whereClause) {
        if (filters.isEmpty()) {
            return "emptyFilters";
        } else {
            StringBuilder sb = new StringBuilder();
            if (whereClause) {
                sb.append(" WHERE ");
            }

            sb.append("( ");
            Iterator it = filters.iterator();

            while (it.hasNext()) {
                sb.append(((NrqlFilter) it.next()).getFilterSummary());
            }

            sb.append(" )");
            return sb.toString();
        }
    }

    /**
     * Groups operators by how many values the user picks. Equality and comparisons take one value,
     * CONTAINS and EXCLUDES take a search, IN and NOT IN take several, and the null checks take
     * none. An Operator constant not listed here throws NoWhenBranchMatchedException, and a null
     * operator throws NullPointerException from the switch.
     */
    public static NrqlFilter.ValueSelectionMode valueSelectionModeFor(NrqlFilter.Operator operator) {
        switch (operator) {
            case EQUALS:
                return NrqlFilter.ValueSelectionMode.SINGLE;
            case NOT_EQUALS:
                return NrqlFilter.ValueSelectionMode.SINGLE;
            case CONTAINS:
                return NrqlFilter.ValueSelectionMode.SEARCH;
            case EXCLUDES:
                return NrqlFilter.ValueSelectionMode.SEARCH;
            case GREATER_THAN:
                return NrqlFilter.ValueSelectionMode.SINGLE;
            case GREATER_THAN_EQUAL:
                return NrqlFilter.ValueSelectionMode.SINGLE;
            case LESS_THAN:
                return NrqlFilter.ValueSelectionMode.SINGLE;
            case LESS_THAN_EQUAL:
                return NrqlFilter.ValueSelectionMode.SINGLE;
            case IN:
                return NrqlFilter.ValueSelectionMode.MULTI;
            case NOT_IN:
                return NrqlFilter.ValueSelectionMode.MULTI;
            case IS_NULL:
                return NrqlFilter.ValueSelectionMode.EMPTY;
            case IS_NOT_NULL:
                return NrqlFilter.ValueSelectionMode.EMPTY;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
