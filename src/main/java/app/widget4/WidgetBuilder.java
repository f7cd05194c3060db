/*
 * Classifies a widget's query and query response to choose which visualizations can render it, and
 * builds a Widget from a loosely typed configuration map. mapVisualizations tests the lower-cased
 * NRQL text for keyword fragments and reads the response metadata (event types, and the innermost
 * content maps found by flattenContents). It stores the results in the static flags, then walks an
 * ordered decision chain and maps each chosen visualization type to the same response.
 * createWidget reads each configuration entry only when it has the expected type, resolves an
 * account id, and builds the query list: a status widget gets a single query with a time clause
 * appended. It then packs the converted settings, entities and grid layout into a Widget.
 */
package app.widget4;

import app.compose.helpers.ComposeHelpers;
import app.visualization2.VisualizationTypes;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.core.cds.VisualizationType;
import com.newrelic.core.cds.response.CdsWidgetResponse;
import com.newrelic.core.cds.response.FacetObject;
import com.newrelic.core.cds.response.Layout;
import com.newrelic.core.cds.response.Metadata;
import com.newrelic.core.cds.response.Metric;
import com.newrelic.core.cds.response.RawFormat;
import com.newrelic.core.cds.response.Widget;
import com.newrelic.core.cds.response.WidgetConfigData;
import com.newrelic.core.ext.UiExtensionsKt;
import com.newrelic.core.nrql.api.NrqlParser;
import com.newrelic.core.nrql.domain.NrqlQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

/**
 * Holds static, shared classification flags. Each call to mapVisualizations overwrites the query
 * flags (all false for an empty query), and every call overwrites hasLogEvents, isSingleQuery and
 * isNonEventsFunction, so concurrent calls can see each other's values.
 */
public final class WidgetBuilder {
    /**
     * The query flags from here through isCompareWith are set by mapVisualizations from
     * case-insensitive substring tests on the query and keep their values until its next call gets
     * past the metadata check.
     */
    public static boolean isHistogram = false;
    public static boolean isFunnel = false;
    public static boolean isTimeseries = false;
    public static boolean isFacet = false;
    public static boolean isSelectStar = false;
    public static boolean isShowEventTypes = false;
    public static boolean isShowLookup = false;
    public static boolean isKeyset = false;
    public static boolean isUniques = false;
    public static boolean isCompareWith = false;
    /**
     * True when the flattened metadata contents hold zero or one entry, which selects the
     * billboard-like candidates at the end of the decision chain.
     */
    public static boolean isSingleQuery = false;
    /**
     * True unless the first content entry with a function names exactly "events". A response with
     * no such entry also counts as a non-events function.
     */
    public static boolean isNonEventsFunction = false;
    /**
     * True only when the metadata "eventTypes" list contains the exact string "Log". It adds
     * LOG_TABLE to the offered visualizations.
     */
    public static boolean hasLogEvents = false;
    /**
     * createWidget is an instance method, so callers reach it through this instance. The instance
     * also supplies the log tag.
     */
    public  static final WidgetBuilder INSTANCE = new WidgetBuilder();
    /**
     * The three candidate lists are copied into a new ArrayList before use, because
     * mapVisualizations appends JSON and LOG_TABLE to the chosen list.
     */
    public static final List billboardLikeTypes = CollectionsKt.listOf(VisualizationType.BILLBOARD, VisualizationType.BULLET);
    public static final List tableLikeTypes = CollectionsKt.listOf(VisualizationType.BAR, VisualizationType.TABLE, VisualizationType.PIE, VisualizationType.BILLBOARD);
    public static final List lineLikeTypes = CollectionsKt.listOf(VisualizationType.LINE, VisualizationType.AREA, VisualizationType.STACKED_BAR);

    // Collects the innermost content maps, following nested "contents" and "timeSeries" entries
    public static ArrayList flattenContents(Map<String, ? extends Object> data) {
        ArrayList res = new ArrayList();
        // A map under "contents" is searched further. If it has no deeper contents, the map itself
        // is the leaf; for example {contents:{contents:[{function:"count"}]}} yields
        // [{function:"count"}].
        if (data.get("contents") instanceof Map) {
            Object contents = data.get("contents");
            ArrayList<Object> nested = flattenContents((Map<String, Object>) contents);
            if (nested.isEmpty()) {
                res.add(contents);
            } else {
                res.addAll(nested);
            }
        } else if (data.get("contents") instanceof List) {
            // Each list item must be a Map, or the cast fails. Every item contributes its own
            // leaves, or itself when it has none.
            Iterable iter = (Iterable) data.get("contents");
            for (Object item : iter) {
                ArrayList<Object> nested = flattenContents((Map<String, Object>) item);
                if (nested.isEmpty()) {
                    res.add(item);
                } else {
                    res.addAll(nested);
                }
            }

        } else if (data.get("timeSeries") instanceof Map) {
            res.addAll(flattenContents((Map<String, ? extends Object>) data.get("timeSeries")));
        }
        // An empty result tells the recursive caller that the map it passed in is a leaf.
        return res;
    }

    /**
     * Returns an insertion-ordered map from each offered visualization type to cdsWidget. The map
     * is empty when the raw response has no non-empty metadata map.
     */
    public static Map<VisualizationType, CdsWidgetResponse> mapVisualizations(String query, CdsWidgetResponse cdsWidget) {
        Map metadata;
        Object metadataObj = cdsWidget.getRaw().get("metadata");
        if (metadataObj instanceof Map) {
            metadata = (Map<String, ? extends Object>) metadataObj;
        } else {
            metadata = null;
        }
        if (metadata == null) {
            metadata = MapsKt.emptyMap();
        }
        // Returns before any static flag is written, so the flags keep the values from the
        // previous classified response.
        if (metadata.isEmpty()) {
            return MapsKt.emptyMap();
        }
        Metadata m = cdsWidget.getMetadata();
        if (m != null) {
            List<FacetObject> facets = m.getFacet();
            if (facets != null) {
                FacetObject facet = CollectionsKt.getOrNull(facets, 0);
                if (facet != null) {
                    facet.getExpression();
                }
            }
        }
        // Resets all query flags so an empty query leaves each of them false.
        isHistogram = isFunnel = isTimeseries = isFacet = isSelectStar = isShowEventTypes = isShowLookup = isKeyset = isUniques = isCompareWith = false;
        if (query.length() != 0) {
            // Lower-casing makes the matches case-insensitive. Most patterns need a leading space,
            // and some need a trailing one: "... facet appName" sets isFacet, but a query ending
            // in "facet" does not.
            String lowerCaseQuery = query.toLowerCase();
            Regex regex = new Regex("\\{\\{\\w+\\}\\}");
            regex.containsMatchIn(lowerCaseQuery);
            isHistogram = StringsKt.contains(lowerCaseQuery, " histogram(", false);
            isFunnel = StringsKt.contains(lowerCaseQuery, " funnel(", false);
            isTimeseries = StringsKt.contains(lowerCaseQuery, " timeseries", false);
            isFacet = StringsKt.contains(lowerCaseQuery, " facet ", false);
            isSelectStar = StringsKt.contains(lowerCaseQuery, "select * ", false);
            isShowEventTypes = StringsKt.contains(lowerCaseQuery, "show event types", false);
            isShowLookup = StringsKt.contains(lowerCaseQuery, "show lookup ", false);
            isKeyset = StringsKt.contains(lowerCaseQuery, " keyset()", false);
            isUniques = StringsKt.contains(lowerCaseQuery, " uniques(", false);
            isCompareWith = StringsKt.contains(lowerCaseQuery, " compare with ", false);
            String select = NrqlParser.INSTANCE.getQueryComponents(lowerCaseQuery).get("SELECT");
            if (select != null) {
                StringsKt.split(select, new String[]{","}, false, 0).size();
            }
        }
        Object eventTypes = metadata.get("eventTypes");
        List eventTypeList;
        if (eventTypes instanceof List) {
            eventTypeList = (List) eventTypes;
        } else {
            eventTypeList = null;
        }
        // A non-list eventTypes value counts as no log events.
        hasLogEvents = eventTypeList != null ? eventTypeList.contains("Log") : false;
        ArrayList<Object> flatten = flattenContents(metadata);
        isSingleQuery = flatten.size() == 0 || flatten.size() == 1;

        // First content entry that names a function
        Map contentsMap = null;
        for (Object content : flatten) {
            if (((Map) content).get("function") != null) {
                contentsMap = (Map) content;
                break;
            }
        }
        Object functionValue;
        String function;
        // With no function-bearing entry the function is the empty string, so isNonEventsFunction
        // becomes true.
        if (contentsMap == null || (functionValue = contentsMap.get("function")) == null || (function = functionValue.toString()) == null) {
            function = "";
        }
        isNonEventsFunction = !"events".equals(function);
        // Only an Integer limit counts. A limit stored as Long or Double is treated as absent.
        Object contentLimit = contentsMap != null ? contentsMap.get("limit") : null;
        if (!(contentLimit instanceof Integer)) {
            contentLimit = null;
        }
        // saLimit is true only for a limit of exactly 1.
        boolean saLimit = contentLimit != null ? (((Integer) contentLimit).intValue() == 1) : false;
        ArrayList viz;
        // A timeseries query that also uses histogram, funnel or uniques gets no candidates, so
        // the only entry becomes UNSUPPORTED.
        if (isTimeseries && (isHistogram || isFunnel || isUniques)) {
            viz = new ArrayList();
        } else if (!isShowEventTypes && !isKeyset && !isShowLookup) {
            if (isFunnel) {
                viz = CollectionsKt.arrayListOf(VisualizationType.FUNNEL);
            } else if (isSelectStar && saLimit) {
                viz = CollectionsKt.arrayListOf(VisualizationType.TABLE);
            } else if (isSelectStar && !saLimit) {
                viz = CollectionsKt.arrayListOf(VisualizationType.TABLE);
            } else if (isUniques) {
                viz = CollectionsKt.arrayListOf(VisualizationType.TABLE);
            } else if (!isNonEventsFunction) {
                viz = CollectionsKt.arrayListOf(VisualizationType.TABLE);
            } else if (isTimeseries && isCompareWith) {
                viz = CollectionsKt.arrayListOf(VisualizationType.LINE);
            } else if (isTimeseries) {
                viz = new ArrayList(lineLikeTypes);
            } else if (isCompareWith) {
                viz = CollectionsKt.arrayListOf(VisualizationType.BILLBOARD);
            } else if (! isHistogram && isFacet) {
                viz = new ArrayList(tableLikeTypes);
            } else if (isHistogram && isFacet) {
                viz = CollectionsKt.arrayListOf(VisualizationType.HEATMAP);
            } else if (isHistogram && !isFacet) {
                viz = CollectionsKt.arrayListOf(VisualizationType.HISTOGRAM);
            } else if (isFunnel) {
                viz = CollectionsKt.arrayListOf(VisualizationType.FUNNEL);
            } else if (!isSingleQuery) {
                viz = CollectionsKt.arrayListOf(VisualizationType.BILLBOARD);
            } else {
                // isSingleQuery
                viz = new ArrayList(billboardLikeTypes);
            }
        } else {
            // Show event types, keyset and show lookup queries start with JSON alone. JSON is
            // appended again below, and the map keeps one JSON key at its first position.
            viz = CollectionsKt.arrayListOf(VisualizationType.JSON);
        }

        // Only the timeseries branch above leaves the list empty.
        if (viz.isEmpty()) {
            viz.add(VisualizationType.UNSUPPORTED);
        } else {
            // LOG_TABLE is appended before JSON, so JSON is the last type offered whenever the
            // list was non-empty.
            if (hasLogEvents) {
                viz.add(VisualizationType.LOG_TABLE);
            }
            viz.add(VisualizationType.JSON);
        }
        Iterable list = (Iterable) viz;

        // Every offered visualization renders the same response
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        // The map is sized for the list length with a floor of 16 buckets. Repeated types collapse
        // into one key at their first position.
        LinkedHashMap destination = new LinkedHashMap(
            capacity < 16 ? 16 : capacity
        );
        for (Object element : list) {
            destination.put(element, cdsWidget);
        }
        return (Map)destination;
    }

    /**
     * x, y, w and h become the layout's column, row, width and height. entities may be null.
     */
    public final Widget createWidget(Map<String, ? extends Object> rawConfigs, ArrayList entities, String type, String widgetId, String widgetName, int x, int y, int w, int h) {
        LogInstrumentation.d(UiExtensionsKt.getTAG(this), "rawConfiguration: " + rawConfigs);
        // The account id comes from the first nrqlQueries entry's "accountId" when that entry
        // exists and holds a value.
        Object accountOrAccounts = rawConfigs.get("nrqlQueries");
        if (!(accountOrAccounts instanceof List)) {
            accountOrAccounts = null;
        }
        var acct = (List<Map>) accountOrAccounts;
        Map firstQuery;
        Object value;
        if (acct == null || (firstQuery = CollectionsKt.getOrNull(acct, 0)) == null || (value = firstQuery.get("accountId")) == null) {
            // Fall back to the first of the first query's "accountIds"
            Object nrqlQueries = rawConfigs.get("nrqlQueries");
            if (!(nrqlQueries instanceof List)) {
                nrqlQueries = null;
            }
            acct = (List<Map>) nrqlQueries;
            Map first = acct != null ? CollectionsKt.getOrNull(acct, 0) : null;
            Object accountIdsObj = first != null ? first.get("accountIds") : null;
            List accountIds = accountIdsObj instanceof List ? (List) accountIdsObj : null;
            Object firstAccountId;
            String accountIdText;
            if (accountIds != null && (firstAccountId = CollectionsKt.firstOrNull(accountIds)) != null && (accountIdText = firstAccountId.toString()) != null) {
                // Keeps the text before the first dot, or the whole text when there is none; an id
                // parsed as 1234567.0 becomes "1234567".
                value = StringsKt.substringBefore(accountIdText, ".", accountIdText);
            }
            else
                value = null;
        }
        Long accountIdLong;
        // A numeric id is converted to long. String ids go through Long.parseLong, which throws
        // NumberFormatException on non-numeric text, and any other value leaves the account null.
        if (value instanceof Number) {
            accountIdLong = ((Number) value).longValue();
        } else if (value instanceof String) {
            accountIdLong = Long.parseLong((String) value);
        } else {
            accountIdLong = null;
        }
        List queries = null;

        // A type containing the status widget id builds one query from "query" plus a time clause.
        // Any other type builds one query per nrqlQueries entry.
        if (StringsKt.contains(type, VisualizationType.NRQL_STATUS_WIDGET.getVisualizationId(), false)) {
            int timelineBucket = 1;
            Object bucketObj = rawConfigs.get("timelineBucket");
            // An Integer "timelineBucket" is used directly. Otherwise a string is parsed, and an
            // unparseable or missing value keeps the default of 1; for example, "5" gives 5.
            if (bucketObj instanceof Integer) {
                bucketObj = (Integer) bucketObj;
            } else {
                bucketObj = null;
            }
            if (bucketObj != null) {
                timelineBucket = ((Number) bucketObj).intValue();
            } else {
                String s;
                Object v = rawConfigs.get("timelineBucket");
                if (v instanceof String) {
                    s = (String) v;
                } else {
                    s = null;
                }
                if (s == null) {
                    s = "1";
                }
                Integer n = StringsKt.toIntOrNull(s);
                if (n != null) {
                    timelineBucket = n;
                }
            }
            Object untilClauseObj = rawConfigs.get("untilClause");
            if (! (untilClauseObj instanceof String)) {
                untilClauseObj = null;
            }
            String until = (String) untilClauseObj;
            if (until == null) {
                until = "";
            }
            // The clause is built from the bucket and 24 times the bucket with the literal
            // fragments, followed by the until clause. A bucket of 5 passes 5 and 120.
            String timeClause = ComposeHelpers.newBuilderWithInts(timelineBucket, 24 * timelineBucket, " TIMESERIES ", " minute SINCE ", " minutes ago ").append(until).toString();
            Object rawQuery = rawConfigs.get("query");
            // A missing or non-string "query" concatenates as the text "null" ahead of the time
            // clause.
            String query = (rawQuery instanceof String ? (String) rawQuery : null) + timeClause;
            // The status widget's single query uses the account resolved above.
            queries = Collections.singletonList(new NrqlQuery(query, accountIdLong));
        } else {
            accountOrAccounts = rawConfigs.get("nrqlQueries");
            if (! (accountOrAccounts instanceof List)) {
                accountOrAccounts = null;
            }
            acct = (List<Map>) accountOrAccounts;
            // When nrqlQueries is absent or not a list, queries stays null.
            if (acct != null) {
                Iterable<Map> items = acct;
                ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                int i = 0;
                for (Object item : items) {
                    // The index only goes negative after wrapping past Integer.MAX_VALUE, so this
                    // guard stops iteration at that point.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Map nrql = (Map) item;
                    // Each entry's "query" is cast to String, so a non-string value raises
                    // ClassCastException.
                    String queryText = (String) nrql.get("query");
                    Object queryAccountIdParam = rawConfigs.get("nrqlQueries");
                    if (! (queryAccountIdParam instanceof List)) {
                        queryAccountIdParam = null;
                    }
                    List<Map> queryList = (List<Map>) queryAccountIdParam;
                    Map firstQueryMap;
                    Object queryValue;
                    // The account is looked up from the first entry on every pass, not from the
                    // current entry, so every query in the list gets the same account id.
                    if (queryList == null || (firstQueryMap = CollectionsKt.getOrNull(queryList, 0)) == null || (queryValue = firstQueryMap.get("accountId")) == null) {
                        Object nrqlQueries = rawConfigs.get("nrqlQueries");
                        if (!(nrqlQueries instanceof List)) {
                            nrqlQueries = null;
                        }
                        queryList = (List<Map>) nrqlQueries;
                        var map = queryList != null ? CollectionsKt.getOrNull(queryList, 0) : null;
                        Object accountIdsObj = map != null ? map.get("accountIds") : null;
                        List queryAccountIds = accountIdsObj instanceof List ? (List) accountIdsObj : null;
                        Object firstAccountId;
                        String accountIdText;
                        if (queryAccountIds != null && (firstAccountId = CollectionsKt.firstOrNull(queryAccountIds)) != null && (accountIdText = firstAccountId.toString()) != null) {
                            queryValue = StringsKt.substringBefore(accountIdText, ".", accountIdText);
                        } else {
                            queryValue = null;
                        }
                    }
                    Long queryAccountId;
                    if (queryValue instanceof Number) {
                        queryAccountId = ((Number) queryValue).longValue();
                    } else if (queryValue instanceof String) {
                        queryAccountId = Long.parseLong((String) queryValue);
                    } else {
                        // Falls back to the account resolved before the loop. That lookup ran the
                        // same way, so this value can also be null.
                        queryAccountId = accountIdLong;
                    }
                    destination.add(new NrqlQuery(queryText, queryAccountId));
                    i++;
                }
                queries = (List<NrqlQuery>) destination;
            }
        }
        // Any Number is accepted as the limit and is later truncated to an int, so 10.7 becomes
        // 10.
        value = rawConfigs.get("limit");
        if (!(value instanceof Number)) {
            value = null;
        }
        Number limit = (Number) value;

        value = rawConfigs.get("text");
        if (!(value instanceof String)) {
            value = null;
        }
        String text = (String) value;

        value = rawConfigs.get("compareWith");
        if (!(value instanceof List)) {
            value = null;
        }
        List compareWith = (List) value;

        // Duration and end time are accepted only as Double and truncated to long. An Integer or
        // Long value becomes null.
        value = rawConfigs.get("duration");
        if (!(value instanceof Double)) {
            value = null;
        }
        Long duration  = (value != null) ? ((Double) value).longValue() : null;

        value = rawConfigs.get("endTime");
        if (!(value instanceof Double)) {
            value = null;
        }
        Long endTime =  ((value != null) ? ((Double) value).longValue() : null);

        value = rawConfigs.get("entityIds");
        List entityIds = null;
        // Each entityIds element must be a Number, or the cast fails. Each id is stored as a Long.
        if (value instanceof List) {
            Iterable iter = (List) value;
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(iter, 10));
            for (Object id : iter) {
                ids.add(Long.valueOf(((Number) id).longValue()));
            }
            entityIds = ids;
        }

        value = rawConfigs.get("orderBy");
        if (! (value instanceof String)) {
            value = null;
        }
        String orderBy = value instanceof String ? (String) value : null;

        value = rawConfigs.get("rawMetricName");
        if (! (value instanceof String)) {
            value = null;
        }
        String rawMetricName = value instanceof String ? (String) value : null;

        // The facet list is passed on without checking its element types.
        value = rawConfigs.get("facet");
        List facet = value instanceof List ? (List) value : null;
        Object metricsList = rawConfigs.get("metrics");
        if (! (metricsList instanceof List)) {
            metricsList = null;
        }
        List metricsAcct = (List<Map<String, ?>>) metricsList;
        List metrics = null;
        if (metricsAcct != null) {
            Iterable<Map<String, ?>> metricMaps = metricsAcct;
            ArrayList metricItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(metricMaps, 10));
            // Each metrics element must be a map. The name is kept only if it is a String, and
            // scope and units take the text of any non-null value.
            for (Map<String, ?> metricMap : metricMaps) {
                Object metricName = metricMap.get("name");
                String metricName1 = metricName instanceof String ? (String) metricName : null;
                Object metricValues = metricMap.get("values");
                List valuesList = metricValues instanceof List ? (List) metricValues : null;
                Object scope = metricMap.get("scope");
                String scopeString = scope != null ? scope.toString() : null;
                Object units = metricMap.get("units");
                String unitsString = units != null ? units.toString() : null;
                var metric = new Metric(metricName1, scopeString, valuesList , unitsString, null);
                metricItems.add(metric);
            }
            metrics = (List<Metric>) metricItems;
        }

        // The raw "type" only decides, below, whether the widget is a legacy metric.
        value = rawConfigs.get("type");
        String rawType = value instanceof String ? (String) value : null;

        value = rawConfigs.get("dataFormatters");
        if (!(value instanceof List)) {
            value = null;
        }
        List rawFormatters = (List) value;
        List dataFormatters = null;
        if (rawFormatters != null) {
            Iterable iter = rawFormatters;
            ArrayList formatters = new ArrayList(CollectionsKt.collectionSizeOrDefault(iter, 10));
            for (Object rawFormatter : iter) {
                // Each formatter must be a map. Each field is kept only when it has the expected
                // type, and precision accepts any Number.
                Map formatterMap = (Map) rawFormatter;
                Object format = formatterMap.get("format");
                String dataFormat = format instanceof String ? (String) format : null;
                Object name = formatterMap.get("name");
                String dataName = name instanceof String ? (String) name : null;
                Object formatType = formatterMap.get("type");
                String dataType = formatType instanceof String ? (String) formatType : null;
                Object precision = formatterMap.get("precision");
                Number dataPrecision = precision instanceof Number ? (Number) precision : null;
                RawFormat formatter =  new RawFormat(dataFormat, dataName, dataType, dataPrecision, null);
                formatters.add(formatter);
            }
            dataFormatters = formatters;
        }
        // The raw configuration is copied into a new insertion-ordered map, so later changes to
        // the caller's map do not reach the widget.
        Map rawVisMap = new LinkedHashMap(rawConfigs);
        VisualizationType vizType;
        // A configuration with a string "type" or a non-empty metrics list becomes LEGACY_METRIC.
        // Otherwise the visualization is parsed from the type argument.
        if (rawType == null && (metrics == null || metrics.isEmpty())) {
            vizType = VisualizationTypes.parseVisualizationType(type);
        } else {
            vizType = VisualizationType.LEGACY_METRIC;
        }
        Integer limitInt = limit != null ? limit.intValue() : null;
        WidgetConfigData widgetConfigData = new WidgetConfigData(text, queries, null, compareWith, duration, endTime, entityIds, facet, limitInt, metrics, orderBy, rawMetricName, dataFormatters);
        // A null entities argument becomes an empty list.
        List entitiesList = entities == null ? EmptyList.INSTANCE : entities;
        Integer rowInt = y;
        Integer columnInt = x;
        Integer widthInt = w;
        Integer heightInt = h;
        Layout layoutInfo = new Layout(rowInt, columnInt, widthInt, heightInt);
        String vizId = vizType.getVisualizationId();
        // The visualization is stored by its id string, next to the converted settings, the layout
        // and the raw configuration copy.
        return new Widget(widgetId, 0L, widgetName, null, layoutInfo, null, vizId, entitiesList, widgetConfigData, rawVisMap);
    }
}
