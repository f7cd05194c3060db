/*
 * Builds navigation strings under the nr-link scheme, one for each in-app destination.
 * Destinations without arguments are plain string constants. Destinations with arguments are
 * function-typed vals: callers invoke them with string arguments, which are spliced into path
 * segments and query parameters in each template's order. Most arguments are inserted verbatim, so
 * a value containing '/', '?', '&' or '=' changes the shape of the resulting link. Only the
 * builders that call encodePathSegment percent-encode their values, and that helper leaves
 * brace-delimited macros as they are. Nothing is mutable and no call order is required.
 */
package com.newrelic.core.link

import android.net.Uri

/**
 * Singleton holding only immutable vals and one helper, so every link depends on its arguments
 * alone, with no shared state.
 */
object DeepLinks {

    /**
     * Constants like this are used as-is; the parameterized entries below are lambdas rather than
     * functions, so callers write calls such as DeepLinks.nraiLink(a, b).
     */
    val homeTabLink = "nr-link://home_tab"
    // path = nrai
    val nraiLink : (String, String) -> String = { messageSideSheetType, messageValue ->
        "nr-link://nrai?msg_arg=$messageSideSheetType&msg_side_sheet_arg=$messageValue"
    }
    /**
     * The single argument becomes the last path segment without encoding, so a value containing
     * '/' would add extra segments.
     */
    val nraiFeedbackLink : (String) -> String = {
        "nr-link://nrai_feedback_route/$it"
    }

    val explorerTab = "nr-link://explorer_list_top"

    // path = entity type plus entity id
    val entityTypeLink: (String, String, String) -> String = { entityName, entityId, time ->
        "nr-link://entity_type_instance_nested/$entityName/$entityId/$time"
    }

    /**
     * entityName fills the path and time fills the only query parameter, both unencoded, so an '&'
     * inside time would start a second parameter.
     */
    val entityDetailLink: (String, String) -> String = { entityName, time ->
        "nr-link://generic_entity_detail_nested/$entityName?time=$time"
    }

    val genericVizDetailLink:
                (String, String, String, String, String, String) -> String =
        { entityType, id, time, type, config, filter ->
            "nr-link://generic_entity_detail_viz/$entityType/" +
                    "$id?time=$time&type=$type&config=$config&filter=$filter"
        }

    // path = nrp_dashboard_tab
    val nrpDashboardTab = "nr-link://nrp_dashboard_tab"

    // path = nrp dashboard list search
    val nrpDashboardListSearchLink = "nr-link://nrp_dashboard_list_search_link"

    // path = dashboard_tab
    val dashboardTab = "nr-link://dashboard_tab"

    // path = dashboard detail
    val dashboardDetailLink: (String, String) -> String = { dashboardGuid, time ->
        "nr-link://dashboard_detail_nested/$dashboardGuid?time=$time"
    }

    // path = dashboard detail variable
    val dashboardDetailVariableLink: (String) -> String = {
        "nr-link://dashboard_detail_variable/$it"
    }

    /**
     * The filter text goes into the path rather than the query, unencoded, while pageGuid and time
     * become query parameters.
     */
    val dashboardFilterLink :
                (String, String, String) -> String =
        { filter, pageGuid, time ->
            "nr-link://dashboard_filter/$filter?pageGuid=$pageGuid&time=$time"
        }

    // path = alert tabs
    val alertTabLink = "nr-link://alert_tab"

    // path = alert Issue Detail
    val alertIssueDetailLink: (String, String) -> String = { issueId, notifier ->
        "nr-link://alert_issue_detail/$issueId?notifier=$notifier"
    }

    // path = alert incident
    val alertIncidentDetailLink: (String) -> String = {
        "nr-link://incident_detail/$it"
    }
    /**
     * Takes the same argument as alertIncidentDetailLink but targets the payload route, so one
     * incident id can open either screen.
     */
    val alertIncidentDetailPayloadLink: (String) -> String = {
        "nr-link://incident_detail_payload/$it"
    }

    // path = query_history list top
    val queryTabLink = "nr-link://query_history_top"

    // path = query_history results
    val queryResultsLink: (String, String) -> String = { queryString, accountId ->
        "nr-link://query_results/${encodePathSegment(queryString)}?acc_id=$accountId"
    }

    // dynamic path is sql string and id, with the account id as query

    val queryResultDetailLink: (String, String, String) -> String = { queryString, id, accountId ->
        "nr-link://query_result_detail/${encodePathSegment(queryString)}/$id?acc_id=$accountId"
    }

    // dynamic path is workload guid and time stamp
    val workloadDetailLink: (String, String) -> String = { guid, time ->
        "nr-link://workload_detail/$guid?time=$time"
    }

    // dynamic path is workload guid and account id
    val workloadAllEntitiesLink: (String, String) -> String = { guid, accountId ->
        "nr-link://workload_all_entities/$guid/$accountId"
    }

    val apmDetailLink: (String, String) -> String = { entityType, id ->
        "nr-link://apm_entity_detail/$entityType?time=$id"
    }

    // dynamic path is entity type and guid
    val apmDetailNestedLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://${entityType}_nested/$id?time=$time"
    }

    // dynamic path is entity type and guid
    val apmDetailNestedTraceLink: (String, String, String?, String) -> String = { entityType, id, traceId, filterSet ->
        "nr-link://${entityType}/$id?traceId=$traceId&filterSet=${filterSet}"
    }

    // dynamic path is entityguid for browser detail.
    val browserDetailLink: (String, String) -> String = { entityType, id ->
        "nr-link://browser_entity_detail_nested/$entityType?time=$id"
    }

    // dynamic path is entitytype and guid for browser detail.
    val browserDetailNestedLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://${entityType}_nested/$id?time=$time"
    }

    // dynamic path is entitytype and guid for browser detail.
    val browserDetailNestedTraceLink: (String, String, String, String) -> String = { entityType, id, traceId, filterSet ->
        "nr-link://${entityType}/$id?traceId=$traceId&filterSet=${filterSet}"
    }

    // dynamic path is guid, time and the selected tab
    val infraDetailLink: (String, String, String) -> String = { guid, time, entityType ->
        "nr-link://infra_detail/$guid?time=$time&tab=$entityType"
    }

    // dynamic path is guid, time stamp, and the visualization type
    val infrastructureVizDetailLink: (String, String, String, String) -> String = { entityType, id, time, dashboardUrl ->
        "nr-link://infra_viz_detail_link/${encodePathSegment(entityType)}/${encodePathSegment(id)}/${encodePathSegment(time)}?time=$dashboardUrl"
    }

    // dynamic path is entityguid
    val infraFiltersLink: (String) -> String = { id ->
        "nr-link://infra_filter_route/$id"
    }

    // dynamic path is entity guid and time for entity tags.
    val genericEntityTagsLink: (String, String) -> String = { id, time ->
        "nr-link://generic_entity_tags_route/$id?time=$time"
    }

    /**
     * Same argument order and shape as genericEntityTagsLink; only the route name differs.
     */
    val genericEntityTeamsLink: (String, String) -> String = { id, time ->
        "nr-link://generic_entity_teams_route/$id?time=$time"
    }

    // dynamic path is entitytype and guid for cloud watch.
    val cloudWatchLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://cloud_watch_route/$entityType/$id?time=$time"
    }

    // dynamic path is entitytype and guid for invocations.
    val invocationsLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://invocations_route/$entityType/$id?time=$time"
    }

    /**
     * Takes the same arguments in the same order as invocationsLink, so switching between the two
     * changes only the destination.
     */
    val invocationDetailLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://invocation_detail_route/$entityType/$id?time=$time"
    }

    // dynamic path is entitytype, guid and time for errorInbox.
    val errorsLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://errors_route/$entityType/$id?time=$time"
    }

    // dynamic path is entitytype, guid, errorGroupId, time for errorDetailInbox.
    val errorDetailLink: (String, String, String, String) -> String = { entityType, id, errorId, time ->
        "nr-link://error_detail_route/$entityType/$id/$errorId?time=$time"
    }

    // nr-link://metric_explorer/{entityType}?time={time}&timesliceArg={timesliceArg}&timesliceUnitArg={timesliceUnitArg}&dimension={dimension}
    val genericEntityMetricExplorerQueryLink: (String, String, String, String, String) -> String = {
            entityType, time, timesliceArg, timesliceUnitArg, dimensionSelect ->
        "nr-link://metric_explorer/$entityType?time=$time&timesliceArg=$timesliceArg&timesliceUnitArg=$timesliceUnitArg&dimension=$dimensionSelect"
    }

    /**
     * The host builders from here through metricsExplorerLink share one shape: the first argument
     * is the path segment and the second is written into the time query parameter.
     */
    val hostMetricsLink: (String, String) -> String = { entityType, id ->
        "nr-link://host_metrics_route/$entityType?time=$id"
    }

    val hostProcessLink: (String, String) -> String = { entityType, id ->
        "nr-link://host_process_route/$entityType?time=$id"
    }

    val hostSystemLink: (String, String) -> String = { entityType, id ->
        "nr-link://host_system_route/$entityType?time=$id"
    }

    val hostNetworkLink: (String, String) -> String = { entityType, id ->
        "nr-link://host_network_route/$entityType?time=$id"
    }

    val hostStorageLink: (String, String) -> String = { entityType, id ->
        "nr-link://host_storage_route/$entityType?time=$id"
    }

    /**
     * Differs from genericEntityMetricExplorerQueryLink by its route name and by carrying only
     * entityType and time.
     */
    val metricsExplorerLink: (String, String) -> String = { entityType, id ->
        "nr-link://metric_explorer_route/$entityType?time=$id"
    }

    /**
     * Only id, type and config pass through encodePathSegment; entityType and time are inserted
     * raw. A config of "a b" becomes a%20b, and the multi-line ${ } is a single template
     * expression.
     */
    val hostVizDetailLink: (String, String, String, String, String) -> String = { entityType, id, type, config, time ->
        "nr-link://host_viz_detail_link/" +
                "$entityType/${encodePathSegment(id)}/${encodePathSegment(type)}/${
                    encodePathSegment(
                        config
                    )
                }?time=$time"
    }

    /**
     * logId is a third path segment after entityType and id, so all three must be free of '/' for
     * the route to keep its segment count.
     */
    val logsLink: (String, String, String, String) -> String = { entityType, id, logId, time ->
        "nr-link://logs_list/$entityType/$id/$logId?time=$time"
    }

    val logsDetailLink: (String, String) -> String = { id, time ->
        "nr-link://logs_detail/$id?time=$time"
    }

    /**
     * Same layout as apmDetailLink and browserDetailLink, with the second argument carried as
     * time.
     */
    val mobileDetailLink: (String, String) -> String = { entityType, id ->
        "nr-link://mobile_entity_detail_nested/$entityType?time=$id"
    }

    /**
     * The route name is entityType plus _nested, so the entityType string selects the destination;
     * the apm, browser and monitor nested builders use this same template.
     */
    val mobileDetailNestedLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://${entityType}_nested/$id?time=$time"
    }

    /**
     * traceId may be null, and a string template renders it as the text null in the traceId
     * parameter; filterSet is appended unencoded.
     */
    val mobileDetailNestedTraceLink: (String, String, String?, String) -> String = { entityType, id, traceId, filterSet ->
        "nr-link://${entityType}/$id?traceId=$traceId&filterSet=${filterSet}"
    }

    val monitorDetailLink: (String, String) -> String = { entityType, id ->
        "nr-link://monitor_entity_detail_nested/$entityType?time=$id"
    }

    val monitorDetailNestedLink: (String, String, String) -> String = { entityType, id, time ->
        "nr-link://${entityType}_nested/$id?time=$time"
    }

    val serviceLevelLink: (String, String) -> String = { entityType, id ->
        "nr-link://service_level/$entityType?time=$id"
    }

    /**
     * Same shape as serviceLevelLink: the first argument fills the path and the second fills the
     * time parameter.
     */
    val unsupportedEntityLink: (String, String) -> String = { entityType, id ->
        "nr-link://unsupported_entity/$entityType?time=$id"
    }


    /**
     * The argument is a path segment; the custom and logs pickers below take no arguments.
     */
    val timePickerLink: (String) -> String = { id ->
        "nr-link://time_picker/$id"
    }
    val timePickerCustomLink = "nr-link://time_picker_custom"
    val logsTimePickerLink = "nr-link://logs_time_picker"
    val logsTimePickerCustomLink = "nr-link://logs_time_picker_custom"

    val k8Summary: (String, String) -> String = { id, time ->
        "nr-link://k8_summary_route/$id?time=$time"
    }

    val k8ClusterDetailLink: (String, String, String) -> String = { clusterId, timeRange, clusterName ->
        "nr-link://k8_cluster_detail_route/$clusterId?cluster=$clusterName&time=$timeRange"
    }

    /**
     * id and guid are consecutive path segments, so passing them in reverse still yields a
     * well-formed but different link.
     */
    val k8ContainerLink: (String, String, String) -> String = { id, guid, time ->
        "nr-link://kubernetes_container_route/$id/$guid?time=$time"
    }


    val teamListLink = "nr-link://team_list"
    /**
     * teamGuid is the only path segment and is not encoded.
     */
    val teamDetailAndEntitiesLink: (String) -> String = { teamGuid ->
        "nr-link://team_detail_and_entities_route/$teamGuid"
    }

    // dynamic path is team detail arg and search type to query
    val teamSectionSearchLink: (String, String) -> String = { teamDetail, searchType ->
        "nr-link://team_section_search_route?team_detail_arg=$teamDetail&team_section_search_type=$searchType"
    }

    /**
     * All six arguments become query parameters with no path segments, in the order scope_type,
     * overview_sort, time, filters, entity_guids, workload_id. Nothing here joins or encodes
     * list-like values such as entityGuids.
     */
    val zennoNoLink: (String, String, String, String, String, String) -> String =
        { scopeType, overviewSort, time, filters, entityGuids, workloadId ->
            "nr-link://errors_inbox?scope_type=$scopeType&overview_sort=$overviewSort&time=$time&filters=$filters&entity_guids=$entityGuids&workload_id=$workloadId"
        }

    /**
     * queryArg fills filter_to_workloads verbatim.
     */
    val zennoNoEntitySelectorLink: (String) -> String = { queryArg ->
        "nr-link://errors_inbox_entity_selector?filter_to_workloads=$queryArg"
    }

    val zennoNoFilterLink = "nr-link://errors_inbox_filter"

    val zennoNoDetailLink: (String) -> String = { errorGroupId ->
        "nr-link://errors_inbox_detail_route/$errorGroupId"
    }

    /**
     * Takes the same errorGroupId as zennoNoDetailLink, so one id can open both the detail and the
     * profiles route.
     */
    val zennoNoDetailProfilesLink: (String) -> String = { errorGroupId ->
        "nr-link://errors_inbox_detail_profiles_route/$errorGroupId"
    }

    /**
     * errorGroupId and occurrenceId are two path segments, in that order.
     */
    val stackTraceDetailLink: (String, String) -> String = { errorGroupId, occurrenceId ->
        "nr-link://stack_trace_detail_route/$errorGroupId/$occurrenceId"
    }

    // admin tab
    val administrationLink = "nr-link://delete_user"
    // user and accounts
    val userAndAccountsLink = "nr-link://user_and_accounts"
    // other users
    val otherUserLink = "nr-link://other_users"
    // invite teammate
    val inviteTeammateLink = "nr-link://invite_teammate"
    // settings
    val settingsLink = "nr-link://settings"
    // my devices
    val devicesLink = "nr-link://devices"
    // sizzle
    val sizzleLink = "nr-link://sizzle"
    // what's new
    val whatsNewLink = "nr-link://whats_new"


    /**
     * Percent-encodes a value for use as one path segment, except values judged to be server
     * macros, which pass through unchanged. queryResultsLink, queryResultDetailLink,
     * infrastructureVizDetailLink and hostVizDetailLink call it.
     */
    internal fun encodePathSegment(value: String): String {
        // A macro is any value that contains '{' anywhere and ends with '}': "{{entity.guid}}" and
        // "x{y}" qualify, while "{x" and "a}" do not.
        val isServerMacro = value.contains("{") && value.endsWith("}")
        return if (isServerMacro) {
            // Returned unchanged so the braces are not turned into %7B and %7D and the macro text
            // survives in the link.
            value
        } else {
            // Uri.encode keeps letters, digits and _-!.~'()* and escapes everything else as UTF-8
            // octets, including '/', '?', '&' and space. So "a/b c" becomes a%2Fb%20c and stays
            // one segment.
            Uri.encode(value, "")
        }
    }
}
