/*
 * Maps operator text to a NrqlFilter.Operator by exact match, returning null for anything it does
 * not recognize.
 */
package com.newrelic.core.nrql.domain;

import java.util.Locale;

public final class OperatorParser {
    public static NrqlFilter.Operator parseOperator(String operatorText) {
        // Lowercasing with Locale.ROOT makes matching case-insensitive without locale-specific
        // rules such as the Turkish dotless i, so "NOT LIKE" maps to EXCLUDES. Nothing is trimmed,
        // so " = " with spaces returns null.
        String asLowercase = operatorText.toLowerCase(Locale.ROOT);

        NrqlFilter.Operator operator;
        switch (asLowercase) {
            case "=":
                operator = NrqlFilter.Operator.EQUALS;
                break;
            case "!=":
                operator = NrqlFilter.Operator.NOT_EQUALS;
                break;
            case ">":
                operator = NrqlFilter.Operator.GREATER_THAN;
                break;
            case ">=":
                operator = NrqlFilter.Operator.GREATER_THAN_EQUAL;
                break;
            // Several spellings, with or without a space before "null", map to each of the two
            // null checks.
            case "=null":
            case "= null":
            case "equals null":
            case "is null":
                operator = NrqlFilter.Operator.IS_NULL;
                break;
            case "is not null":
            case "not null":
            case "!= null":
            case "!=null":
                operator = NrqlFilter.Operator.IS_NOT_NULL;
                break;
            case "<":
                operator = NrqlFilter.Operator.LESS_THAN;
                break;
            case "<=":
                operator = NrqlFilter.Operator.LESS_THAN_EQUAL;
                break;
            case "contains":
            case "like":
                operator = NrqlFilter.Operator.CONTAINS;
                break;
            case "excludes":
            case "not like":
                operator = NrqlFilter.Operator.EXCLUDES;
                break;
            case "in":
                operator = NrqlFilter.Operator.IN;
                break;
            case "not in":
                operator = NrqlFilter.Operator.NOT_IN;
                break;
            // Callers must handle the null returned for unknown text.
            default:
                operator = null;
        }

        return operator;
    }
}
