/*
 * Builds the HTTP header name and value pairs that tag an outgoing query with the component,
 * capability and feature it came from. A QuerySourceHeader pairs a capability string with the
 * Feature values grouped under it, and the companion holds one ready-made instance per capability.
 * getCcuHeaders turns a capability and a feature into a three-entry map. Both QuerySourceHeader
 * and Feature override toString so that their string forms are exactly the header values sent. Any
 * Feature can be paired with any capability, because the features list is not consulted when
 * headers are built.
 */
package com.pribeto.basemodels.common

import java.util.Collections

/**
 * Within this class no method reads features; it only records which Feature values are grouped
 * under the capability string.
 */
class QuerySourceHeader(val capability: String, val features: List<Feature>) {
	/**
	 * The typed getCcuHeaders overload sends this string as the capability header value, so adding
	 * anything to it would change what goes on the wire.
	 */
	override fun toString(): String {
		return capability
	}

	/**
	 * The three names are the header keys used by getCcuHeaders. COMPONENT_HEADER_VALUE is fixed,
	 * so every map built here carries the same component entry.
	 */
	object Header {
		const val COMPONENT_HEADER_NAME: String = "X-Query-Source-Component-Id"
		const val CAPABILITY_HEADER_NAME: String = "X-Query-Source-Capability-Id"
		const val COMPONENT_HEADER_VALUE: String = "nr.android.app"
		const val FEATURE_HEADER_NAME: String = "X-Query-Source-Feature"
	}

	/**
	 * featureName, not the enum constant's name, is what goes into the feature header.
	 */
	enum class Feature(val featureName: String) {
		ISSUE_LIST("Issue List (via Mobile)"),
		ISSUE_DETAIL("Issue Detail (via Mobile)"),
		INCIDENT_LIST("Incident List (via Mobile)"),
		INCIDENT_DETAIL("Incident Detail (via Mobile)"),
		APM_LIST("APM List (via Mobile)"),
		APM_DETAIL("APM Detail (via Mobile)"),
		APM_TRANSACTIONS("APM Transactions (via Mobile)"),
		APM_ISSUES("APM Issues (via Mobile)"),
		APM_ERRORS("APM Errors (via Mobile)"),
		APM_DATABASES("APM Databases (via Mobile)"),
		APM_EXTERNAL_SERVICES("APM External Services (via Mobile)"),
		APM_LOGS("APM Logs (via Mobile)"),
		APM_DEPENDENCIES("APM Dependencies (via Mobile)"),
		APM_TAGS("APM Tags (via Mobile)"),
		APM_KUBERNETES("APM Kubernetes (via Mobile)"),
		APM_METRICS_EXPLORER("APM Metrics Explorer (via Mobile)"),
		APM_AGENT_DETAIL("APM Agent Detail (via Mobile)"),
		APM_KEY_TRANSACTIONS("APM Key Transactions (via Mobile)"),
		BROWSER_LIST("Browser List (via Mobile)"),
		BROWSER_DETAIL("Browser Detail (via Mobile)"),
		DASHBOARD_DETAIL("Dashboard Detail (via Mobile)"),
		DASHBOARD_FAVORITES("Dashboard Favorites (via Mobile)"),
		DASHBOARD_LIST("Dashboard List (via Mobile)"),
		EXPLORER_FAVORITES("Explorer Favorites (via Mobile)"),
		EXPLORER_VIOLATIONS("Explorer Violations (via Mobile)"),
		EXPLORER_ENTITY_SEARCH("Explorer Entity Search (via Mobile)"),
		EXPLORER_ENTITY_ISSUES("Explorer Entity Issues (via Mobile)"),
		EXPLORER_ENTITY_LIST("Explorer Entity List (via Mobile)"),
		EXPLORER_ENTITY_DETAIL("Explorer Entity Detail (via Mobile)"),
		EXPLORER_METRICS_EXPLORER("Explorer Metrics Explorer (via Mobile)"),
		NRAI_CONVERSATION("Nrai Conversation (via Mobile)"),
		INFRA_ENTITY_LIST("Infra Entity List (via Mobile)"),
		INFRA_ENTITY_DETAIL("Infra Entity Detail (via Mobile)"),
		INFRA_ERROR_DETAIL("Infra Error Detail (via Mobile)"),
		INFRA_EVENT_LIST("Infra Event List (via Mobile)"),
		INFRA_CONTAINER_LIST("Infra Container List (via Mobile)"),
		INFRA_HOST_NETWORK_LIST("Infra Host Network List (via Mobile)"),
		INFRA_HOST_PROCESSES_LIST("Infra Host Processes List (via Mobile)"),
		INFRA_HOST_STORAGE_LIST("Infra Host Storage List (via Mobile)"),
		INFRA_HOST_SYSTEM_LIST("Infra Host System List (via Mobile)"),
		INFRA_INVOCATION_LIST("Infra Invocation List (via Mobile)"),
		INFRA_INVOCATION_DETAIL("Infra Invocation Detail (via Mobile)"),
		K8_CLUSTER_DETAIL("K8 Cluster Detail (via Mobile)"),
		LAMBDA_LIST("Lambda List (via Mobile)"),
		LAMBDA_DETAIL("Lambda Detail (via Mobile)"),
		LOG_CHART("Log Chart (via Mobile)"),
		LOG_LIST("Log List (via Mobile)"),
		LOG_DETAIL("Log Detail (via Mobile)"),
		MOBILE_LIST("Mobile List (via Mobile)"),
		MOBILE_DETAIL("Mobile Detail (via Mobile)"),
		ACCOUNT_INFO("Account Info (via Mobile)"),
		PUSH_NOTIFICATION("Push Notification (via Mobile)"),
		ISSUES_WIDGET("Issues Widget (via Mobile)"),
		ENTITY_DETAIL_WIDGET("Entity Detail Widget (via Mobile)"),
		FAVORITES_WIDGET("Favorites Widget (via Mobile)"),
		SERVICE_LEVELS_WIDGET("Service Levels Widget (via Mobile)"),
		SYNTHETICS_WIDGET("Synthetics Widget (via Mobile)"),
		DASHBOARD_VISUALIZATION_WIDGET("Dashboard Visualization Widget (via Mobile)"),
		TEAMMATE_INVITE("Teammate Invite (via Mobile)"),
		MONITOR_LIST("Monitor List (via Mobile)"),
		MONITOR_DETAIL("Monitor Detail (via Mobile)"),
		QUERY_HISTORY("Query History (via Mobile)"),
		QUERY_EXECUTION("Query Execution (via Mobile)"),
		ERROR_GROUP_LIST("Error Group List (via Mobile)"),
		ERROR_GROUP_DETAIL("Error Group Detail (via Mobile)"),
		SERVICE_LEVEL_LIST("Service Level List (via Mobile)"),
		SERVICE_LEVEL_DETAIL("Service Level Detail (via Mobile)"),
		SYNTHETICS_LIST("Synthetics List (via Mobile)"),
		SYNTHETICS_DETAIL("Synthetics Detail (via Mobile)"),
		WORKLOADS_DETAIL("Workloads Detail (via Mobile)"),
		/**
		 * UNKNOWN is the one Feature that no predefined capability in the companion lists.
		 */
		UNKNOWN("Unknown (via Mobile)"),
		TEAM_LIST("Team List (via Mobile)");

		/**
		 * This makes toString differ from name. For example, LOG_LIST.toString() gives "Log List
		 * (via Mobile)", while LOG_LIST.name gives "LOG_LIST".
		 */
		override fun toString(): String {
			return featureName
		}
	}

	companion object {
		/**
		 * The map always has exactly these three keys, with the component value fixed and the
		 * other two passed through unchecked, so empty strings are sent as they are. mapOf with
		 * several pairs keeps insertion order: component, capability, feature.
		 */
		fun getCcuHeaders(capability: String, feature: String): Map<String, String> {
			return mapOf(
				Header.COMPONENT_HEADER_NAME to Header.COMPONENT_HEADER_VALUE,
				Header.CAPABILITY_HEADER_NAME to capability,
				Header.FEATURE_HEADER_NAME to feature
			)
		}

		/**
		 * For example, getCcuHeaders(LOGS, Feature.LOG_LIST) yields "nr.android.app", "LOGS" and
		 * "Log List (via Mobile)" for the component, capability and feature headers. The feature
		 * is not checked against capability.features, so pairing LOGS with APM_LIST also succeeds.
		 */
		fun getCcuHeaders(capability: QuerySourceHeader, feature: Feature): Map<String, String> {
			return getCcuHeaders(capability.toString(), feature.featureName)
		}

		/**
		 * TRACES, SERVERLESS, MLOPS and OTEL are built with empty feature lists. Their capability
		 * string can still be sent with any Feature through getCcuHeaders.
		 */
		val TRACES: QuerySourceHeader = QuerySourceHeader("TRACES", emptyList<Feature>())
		val LOGS: QuerySourceHeader = QuerySourceHeader(
			"LOGS", listOf(
				Feature.LOG_CHART,
				Feature.LOG_LIST,
				Feature.LOG_DETAIL
			)
		)
		/**
		 * APM holds the most features of any capability here, 14, all with the APM_ prefix.
		 */
		val APM: QuerySourceHeader = QuerySourceHeader(
			"APM", listOf(
				Feature.APM_LIST,
				Feature.APM_DETAIL,
				Feature.APM_TRANSACTIONS,
				Feature.APM_ISSUES,
				Feature.APM_ERRORS,
				Feature.APM_DATABASES,
				Feature.APM_EXTERNAL_SERVICES,
				Feature.APM_LOGS,
				Feature.APM_DEPENDENCIES,
				Feature.APM_TAGS,
				Feature.APM_KUBERNETES,
				Feature.APM_METRICS_EXPLORER,
				Feature.APM_AGENT_DETAIL,
				Feature.APM_KEY_TRANSACTIONS
			)
		)
		val BROWSER: QuerySourceHeader = QuerySourceHeader(
			"BROWSER", listOf(
				Feature.BROWSER_LIST,
				Feature.BROWSER_DETAIL
			)
		)
		val INFRA: QuerySourceHeader = QuerySourceHeader(
			"INFRA", listOf(
				Feature.INFRA_ENTITY_LIST,
				Feature.INFRA_ENTITY_DETAIL,
				Feature.INFRA_ERROR_DETAIL,
				Feature.INFRA_EVENT_LIST,
				Feature.INFRA_CONTAINER_LIST,
				Feature.INFRA_HOST_NETWORK_LIST,
				Feature.INFRA_HOST_PROCESSES_LIST,
				Feature.INFRA_HOST_STORAGE_LIST,
				Feature.INFRA_HOST_SYSTEM_LIST,
				Feature.INFRA_INVOCATION_LIST,
				Feature.INFRA_INVOCATION_DETAIL
			)
		)
		/**
		 * MOBILE groups only the MOBILE_LIST and MOBILE_DETAIL features. The app's own screens and
		 * widgets belong to MOBILE_APP below.
		 */
		val MOBILE: QuerySourceHeader = QuerySourceHeader(
			"MOBILE",
			listOf(Feature.MOBILE_LIST, Feature.MOBILE_DETAIL)
		)
		val LAMBDA: QuerySourceHeader = QuerySourceHeader(
			"LAMBDA",
			listOf(Feature.LAMBDA_LIST, Feature.LAMBDA_DETAIL)
		)
		val SERVERLESS: QuerySourceHeader = QuerySourceHeader("SERVERLESS", emptyList<Feature>())
		val QUERY_BUILDER: QuerySourceHeader = QuerySourceHeader(
			"QUERY_BUILDER", listOf(
				Feature.QUERY_HISTORY,
				Feature.QUERY_EXECUTION
			)
		)
		val DASHBOARDS: QuerySourceHeader = QuerySourceHeader(
			"DASHBOARDS", listOf(
				Feature.DASHBOARD_DETAIL,
				Feature.DASHBOARD_FAVORITES,
				Feature.DASHBOARD_LIST
			)
		)
		val EXPLORER: QuerySourceHeader = QuerySourceHeader(
			"EXPLORER", listOf(
				Feature.EXPLORER_FAVORITES,
				Feature.EXPLORER_VIOLATIONS,
				Feature.EXPLORER_ENTITY_SEARCH,
				Feature.EXPLORER_ENTITY_ISSUES,
				Feature.EXPLORER_ENTITY_LIST,
				Feature.EXPLORER_ENTITY_DETAIL,
				Feature.EXPLORER_METRICS_EXPLORER
			)
		)
		/**
		 * AIOPS groups the issue and incident features, even though their enum names do not share
		 * its prefix.
		 */
		val AIOPS: QuerySourceHeader = QuerySourceHeader(
			"AIOPS", listOf(
				Feature.ISSUE_LIST,
				Feature.ISSUE_DETAIL,
				Feature.INCIDENT_LIST,
				Feature.INCIDENT_DETAIL
			)
		)
		val MLOPS: QuerySourceHeader = QuerySourceHeader("MLOPS", emptyList<Feature>())
		/**
		 * MOBILE_APP collects app-level features such as widgets, push notifications and teammate
		 * invites, rather than views of monitored data.
		 */
		val MOBILE_APP: QuerySourceHeader = QuerySourceHeader(
			"MOBILE_APP", listOf(
				Feature.ACCOUNT_INFO,
				Feature.PUSH_NOTIFICATION,
				Feature.ISSUES_WIDGET,
				Feature.ENTITY_DETAIL_WIDGET,
				Feature.FAVORITES_WIDGET,
				Feature.SERVICE_LEVELS_WIDGET,
				Feature.SYNTHETICS_WIDGET,
				Feature.DASHBOARD_VISUALIZATION_WIDGET,
				Feature.TEAMMATE_INVITE
			)
		)
		/**
		 * Collections.singletonList gives a read-only list of one element, which serves the same
		 * purpose as listOf for a single Feature. GROK's only feature is NRAI_CONVERSATION.
		 */
		val GROK: QuerySourceHeader =
			QuerySourceHeader("GROK", Collections.singletonList(Feature.NRAI_CONVERSATION))
		val TEAMS: QuerySourceHeader =
			QuerySourceHeader("TEAMS", Collections.singletonList(Feature.TEAM_LIST))
		val NETWORK_MONITORING: QuerySourceHeader = QuerySourceHeader(
			"NETWORK_MONITORING", listOf(
				Feature.MONITOR_LIST,
				Feature.MONITOR_DETAIL
			)
		)
		val OTEL: QuerySourceHeader = QuerySourceHeader("OTEL", emptyList<Feature>())
		/**
		 * K8S pairs with K8_CLUSTER_DETAIL, whose name drops the S used in the capability string.
		 */
		val K8S: QuerySourceHeader =
			QuerySourceHeader("K8S", Collections.singletonList(Feature.K8_CLUSTER_DETAIL))
		val ERRORS_INBOX: QuerySourceHeader = QuerySourceHeader(
			"ERRORS_INBOX", listOf(
				Feature.ERROR_GROUP_LIST,
				Feature.ERROR_GROUP_DETAIL
			)
		)
		val SERVICE_LEVELS: QuerySourceHeader = QuerySourceHeader(
			"SERVICE_LEVELS", listOf(
				Feature.SERVICE_LEVEL_LIST,
				Feature.SERVICE_LEVEL_DETAIL
			)
		)
		val SYNTHETICS: QuerySourceHeader = QuerySourceHeader(
			"SYNTHETICS", listOf(
				Feature.SYNTHETICS_LIST,
				Feature.SYNTHETICS_DETAIL
			)
		)
		/**
		 * Each capability string here matches its property name, so toString on any of these
		 * instances returns that name.
		 */
		val WORKLOADS: QuerySourceHeader =
			QuerySourceHeader("WORKLOADS", Collections.singletonList(Feature.WORKLOADS_DETAIL))
	}
}
