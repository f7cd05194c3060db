/*
 * Pairs each product name with a fixed list of QuerySource.Feature values, and toString returns
 * that name, so APM prints as "APM". Each list comes from Arrays.asList, Collections.singletonList
 * or Kotlin's EmptyList, and none of these supports adding or removing elements, so a group's
 * membership is settled once the class is initialized.
 */
package app.features;

import java.util.Arrays;

import com.newrelic.api.QuerySource;

import java.util.Collections;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Fixed groups of QuerySource.Feature, each tagged with a product name. The groups are plain
 * static constants, so they cannot be looked up by name. Instances have no equals override and
 * compare by identity.
 */
public final class ProductFeatures {
    /**
     * Raw List type, so elements read back as Object and callers must cast them to
     * QuerySource.Feature.
     */
    public final List features;
    /**
     * Each constant passes its own field name here, which toString then returns.
     */
    public final String productName;

    /**
     * Four features, covering both list and detail for issues and incidents.
     */
    public static final ProductFeatures AIOPS = new ProductFeatures("AIOPS",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.ISSUE_LIST,
            QuerySource.Feature.ISSUE_DETAIL,
            QuerySource.Feature.INCIDENT_LIST,
            QuerySource.Feature.INCIDENT_DETAIL}));

    /**
     * Largest group with fourteen features; Arrays.asList keeps the array order, so APM_LIST comes
     * first and APM_KEY_TRANSACTIONS last.
     */
    public static final ProductFeatures APM = new ProductFeatures("APM",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.APM_LIST,
            QuerySource.Feature.APM_DETAIL,
            QuerySource.Feature.APM_TRANSACTIONS,
            QuerySource.Feature.APM_ISSUES,
            QuerySource.Feature.APM_ERRORS,
            QuerySource.Feature.APM_DATABASES,
            QuerySource.Feature.APM_EXTERNAL_SERVICES,
            QuerySource.Feature.APM_LOGS,
            QuerySource.Feature.APM_DEPENDENCIES,
            QuerySource.Feature.APM_TAGS,
            QuerySource.Feature.APM_KUBERNETES,
            QuerySource.Feature.APM_METRICS_EXPLORER,
            QuerySource.Feature.APM_AGENT_DETAIL,
            QuerySource.Feature.APM_KEY_TRANSACTIONS}));
    /**
     * Two features, list then detail.
     */
    public static final ProductFeatures BROWSER = new ProductFeatures("BROWSER",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.BROWSER_LIST, QuerySource.Feature.BROWSER_DETAIL}));
    /**
     * Three features; DASHBOARD_LIST sits last, after detail and favorites.
     */
    public static final ProductFeatures DASHBOARDS = new ProductFeatures("DASHBOARDS",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.DASHBOARD_DETAIL, QuerySource.Feature.DASHBOARD_FAVORITES, QuerySource.Feature.DASHBOARD_LIST}));

    /**
     * Seven features, from favorites and violations through entity search, issues, list and detail
     * to the metrics explorer.
     */
    public static final ProductFeatures EXPLORER = new ProductFeatures("EXPLORER",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.EXPLORER_FAVORITES, QuerySource.Feature.EXPLORER_VIOLATIONS,
            QuerySource.Feature.EXPLORER_ENTITY_SEARCH, QuerySource.Feature.EXPLORER_ENTITY_ISSUES,
            QuerySource.Feature.EXPLORER_ENTITY_LIST, QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
            QuerySource.Feature.EXPLORER_METRICS_EXPLORER}));

    /**
     * Collections.singletonList also rejects set, while the Arrays.asList groups allow replacing
     * an element in place.
     */
    public static final ProductFeatures GROK = new ProductFeatures("GROK",
            Collections.singletonList(QuerySource.Feature.NRAI_CONVERSATION));
    /**
     * Eleven features, counted in the array: entity list and detail, error detail, event list,
     * container list, four host lists, then invocation list and detail.
     */
    public static final ProductFeatures INFRA = new ProductFeatures("INFRA",
            Arrays.asList(new QuerySource.Feature[]{QuerySource.Feature.INFRA_ENTITY_LIST,
                    QuerySource.Feature.INFRA_ENTITY_DETAIL,
                    QuerySource.Feature.INFRA_ERROR_DETAIL,
                    QuerySource.Feature.INFRA_EVENT_LIST,
                    QuerySource.Feature.INFRA_CONTAINER_LIST,
                    QuerySource.Feature.INFRA_HOST_NETWORK_LIST,
                    QuerySource.Feature.INFRA_HOST_PROCESSES_LIST,
                    QuerySource.Feature.INFRA_HOST_STORAGE_LIST,
                    QuerySource.Feature.INFRA_HOST_SYSTEM_LIST,
                    QuerySource.Feature.INFRA_INVOCATION_LIST,
                    QuerySource.Feature.INFRA_INVOCATION_DETAIL }));
    /**
     * Single feature, K8_CLUSTER_DETAIL.
     */
    public static final ProductFeatures K8S = new ProductFeatures("K8S",
            Collections.singletonList(QuerySource.Feature.K8_CLUSTER_DETAIL));

    static {
        // Built and discarded; no constant holds this list
        Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.LAMBDA_LIST, QuerySource.Feature.LAMBDA_DETAIL});
    }

    /**
     * Three features in chart, list, detail order.
     */
    public static final ProductFeatures LOGS = new ProductFeatures("LOGS",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.LOG_CHART, QuerySource.Feature.LOG_LIST, QuerySource.Feature.LOG_DETAIL}));
    /**
     * Holds no features: Kotlin's shared EmptyList.INSTANCE makes features.isEmpty() true, so any
     * loop over this group runs zero times.
     */
    public static final ProductFeatures MLOPS = new ProductFeatures("MLOPS", EmptyList.INSTANCE);
    public static final ProductFeatures MOBILE = new ProductFeatures("MOBILE",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.MOBILE_LIST, QuerySource.Feature.MOBILE_DETAIL}));
    /**
     * Nine features, from ACCOUNT_INFO and PUSH_NOTIFICATION through six widget entries to
     * TEAMMATE_INVITE.
     */
    public static final ProductFeatures MOBILE_APP = new ProductFeatures("MOBILE_APP",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.ACCOUNT_INFO, QuerySource.Feature.PUSH_NOTIFICATION,
            QuerySource.Feature.ISSUES_WIDGET, QuerySource.Feature.ENTITY_DETAIL_WIDGET,
            QuerySource.Feature.FAVORITES_WIDGET, QuerySource.Feature.SERVICE_LEVELS_WIDGET, 
            QuerySource.Feature.SYNTHETICS_WIDGET, QuerySource.Feature.DASHBOARD_VISUALIZATION_WIDGET, QuerySource.Feature.TEAMMATE_INVITE}));

    static {
        // Built and discarded; no constant holds this list
        Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.MONITOR_LIST, QuerySource.Feature.MONITOR_DETAIL});
    }

    /**
     * Two features, query history then query execution.
     */
    public static final ProductFeatures QUERY_BUILDER = new ProductFeatures("QUERY_BUILDER",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.QUERY_HISTORY, QuerySource.Feature.QUERY_EXECUTION}));
    /**
     * Two features, error group list then detail.
     */
    public static final ProductFeatures ERRORS_INBOX = new ProductFeatures("ERRORS_INBOX",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.ERROR_GROUP_LIST, QuerySource.Feature.ERROR_GROUP_DETAIL}));
    public static final ProductFeatures SERVICE_LEVELS = new ProductFeatures("SERVICE_LEVELS",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.SERVICE_LEVEL_LIST, QuerySource.Feature.SERVICE_LEVEL_DETAIL}));
    public static final ProductFeatures SYNTHETICS = new ProductFeatures("SYNTHETICS",
            Arrays.asList(new QuerySource.Feature[] {QuerySource.Feature.SYNTHETICS_LIST, QuerySource.Feature.SYNTHETICS_DETAIL}));
    /**
     * Single feature, TEAM_LIST, held in an immutable singleton list.
     */
    public static final ProductFeatures TEAMS = new ProductFeatures("TEAMS",
            Collections.singletonList(QuerySource.Feature.TEAM_LIST));
    /**
     * Single feature, WORKLOADS_DETAIL.
     */
    public static final ProductFeatures WORKLOADS = new ProductFeatures("WORKLOADS",
            Collections.singletonList(QuerySource.Feature.WORKLOADS_DETAIL));

    /**
     * Returns the tag alone, with no feature names, so two groups built with the same tag print
     * the same.
     */
    @Override
    public final String toString() {
        return productName;
    }

    /**
     * Both arguments are stored as given, with no copy and no null check, so a caller that keeps
     * the list it passed still shares it with this instance.
     */
    public ProductFeatures(String productName, List features) {
        this.productName = productName;
        this.features = features;
    }
}
