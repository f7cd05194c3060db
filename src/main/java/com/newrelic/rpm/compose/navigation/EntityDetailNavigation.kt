/*
 * Sends an entity to the detail screen for its kind. It builds a DOMAIN-TYPE key from the entity
 * GUID and uses that key to pick a route. Restricted accounts or users are sent to a restricted
 * route instead, and no further routing happens for them. Every route is put after the caller's
 * current route and carries the GUID as a path segment and the time as a query value. The one
 * exception is the dashboard-fragment case, which uses a route that does not start with the
 * current route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavController
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.isRestricted
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.safeNavigate

object EntityDetailNavigation {
    /**
     * Seven keys in the same dash-joined DOMAIN-TYPE form that is built from the GUID below;
     * VIZ-DASHBOARD, AIOPS-ENTITY and EXT-ENDPOINT are also handled by the router but are not in
     * this set.
     */
    val supportedEntityTypes =
        setOf(
            "APM-APPLICATION",
            "BROWSER-APPLICATION",
            "MOBILE-APPLICATION",
            "SYNTH-MONITOR",
            "EXT-KEY_TRANSACTION",
            "EXT-SERVICE_LEVEL",
            "NR1-WORKLOAD",
        )

    /**
     * currentDestinationRoute and time are put into the route strings unchanged, so any reserved
     * route characters in them go straight into the navigated route.
     */
    fun navigateToEntityDetail(
        fragmentNavController: NavController,
        currentDestinationRoute: String,
        entityGuid: String,
        time: String,
        account: Account? = null,
        user: User? = null,
        isNavigateToDashboardDetailFragment: Boolean = false,
        fromScreen: String? = null,
    ) {
        // The domain and the type come from the GUID separately and are then joined with a dash,
        // so a GUID whose domain is APM and whose type is APPLICATION gives the key
        // APM-APPLICATION, which the when block below matches.
        val guidDomain = GuidUtil.getGuidDomainFromGuid(entityGuid)
        val guidType = GuidUtil.getGuidTypeFromGuid(entityGuid)
        val entityDomainType = "$guidDomain-$guidType"

        // The restriction check runs before any routing by type and receives the same key, so the
        // type of entity can decide whether the upgrade prompt is required.
        if (isRestricted(
                account,
                user,
                EntityDetailRouterUpgradePromptCheck(entityDomainType),
            )
        ) {
            fragmentNavController.safeNavigate(
                "$currentDestinationRoute/basic_user_restricted_route",
                EntityDetailRouterNavigateToEntityDetail,
            )
            // Returning here keeps the when block below from pushing a second destination on top
            // of the restricted one.
            return
        }

        when (entityDomainType) {
            "APM-APPLICATION" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/apm_entity_detail_route/$entityGuid?time=$time")
            }

            "MOBILE-APPLICATION" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/mobile_entity_detail_route/$entityGuid?time=$time")
            }

            "BROWSER-APPLICATION" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/browser_entity_detail_route/$entityGuid?time=$time")
            }

            "SYNTH-MONITOR" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/monitor_entity_detail_route/$entityGuid?time=$time")
            }

            "EXT-KEY_TRANSACTION" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/key_transaction_detail_route/$entityGuid?time=$time")
            }

            "NR1-WORKLOAD" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/workload_detail_route/$entityGuid?time=$time")
            }

            "VIZ-DASHBOARD" -> {
                when {
                    // With the flag set, the dashboard opens on a route outside the current route,
                    // fromScreen falls back to currentDestinationRoute when it is null, and time
                    // is not passed on this path.
                    isNavigateToDashboardDetailFragment -> {
                        fragmentNavController.safeNavigate(
                            "dashboardDetail?entityGuid=$entityGuid&fromScreen=${fromScreen ?: currentDestinationRoute}",
                        )
                    }

                    else -> {
                        fragmentNavController.safeNavigate("$currentDestinationRoute/dashboard_detail_route/$entityGuid?time=$time")
                    }
                }
            }

            "AIOPS-ENTITY",
            "EXT-ENDPOINT",
            -> {
                // These two keys get an explicit unsupported screen rather than the generic
                // fallback.
                fragmentNavController.safeNavigate("$currentDestinationRoute/unsupported_entity_route/$entityGuid?time=$time")
            }

            "EXT-SERVICE_LEVEL" -> {
                fragmentNavController.safeNavigate("$currentDestinationRoute/service_level_route/$entityGuid?time=$time")
            }

            else -> {
                // Any key that is not listed above, whether it is in supportedEntityTypes or not,
                // goes to the generic detail route.
                fragmentNavController.safeNavigate("$currentDestinationRoute/generic_entity_detail_route/$entityGuid?time=$time")
            }
        }
    }
}
