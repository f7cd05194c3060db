/*
 * Turns the navigation document's filtered menu entries into drawer items. buildMenuItems goes
 * through the entries in order and maps each known id to a route, icons and a label resource. It
 * drops ids it does not recognise or whose feature flag is off, then trims the list to an optional
 * maximum. askAiEnabled and teamsEnabled control whether their entries appear, and
 * useNrpDashboards picks between two dashboard routes.
 */
package app.nav.menu;

import app.icons.ColorMapper;
import app.icons.Icons2;

import androidx.compose.ui.graphics.vector.ImageVector;

import com.newrelic.core.entity.guid.GuidDomain;
import com.newrelic.core.entity.guid.GuidType;
import com.newrelic.domain.login.model.LeftNavNerdstoreDocument;
import com.newrelic.feature.nrai.chat.NRAIDestination;
import com.newrelic.feature.nrql.features.history.QueryHistoryDestination;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import guid.GuidFormatter;

public abstract class NavMenuBuilder {
    /**
     * A null maxItems keeps every built item; a negative maxItems makes the final take call throw
     * IllegalArgumentException.
     */
    public static final List buildMenuItems(LeftNavNerdstoreDocument nerdStoreDocument, boolean askAiEnabled, boolean teamsEnabled, Integer maxItems, boolean menuFilterFlag, boolean useNrpDashboards) {
        // The document filters its entries first, using the AI flag and menuFilterFlag, so any id
        // it removes never reaches the switch.
        ArrayList filteredMenuItems = nerdStoreDocument.getFilteredMenuItems(askAiEnabled, menuFilterFlag);
        ArrayList arrayList = new ArrayList();
        // Output order follows the document's order, and a repeated id gives a repeated drawer
        // item because nothing here removes duplicates.
        Iterator it = filteredMenuItems.iterator();
        while (it.hasNext()) {
            String id = ((LeftNavNerdstoreDocument.MenuItem) it.next()).getId();
            // Stays null for an unknown id, and the check after the switch uses that to skip the
            // entry.
            DrawerItem drawerItem = null;
            // The hash selects a case quickly, and each case then confirms the match with equals,
            // because different strings can share a hash; a null id throws NullPointerException
            // here.
            switch (id.hashCode()) {
                case -2015525726:
                    if (!id.equals("MOBILE")) {
                        break;
                    } else {
                        // Entity list entries build their route from a domain and entity type
                        // pair, here mobile applications.
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.MOBILE, GuidType.APPLICATION), ColorMapper.fromResource(Icons2.mobileIcon), ColorMapper.fromResource(Icons2.mobileIcon), 2131886890, 0);
                        break;
                    }
                case -1992927942:
                    if (!id.equals("SERVICE_LEVEL")) {
                        break;
                    } else {
                        // Service levels and key transactions both use the EXT domain and differ
                        // only by entity type.
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.EXT, GuidType.SERVICE_LEVEL), ColorMapper.fromResource(Icons2.serviceLevelIcon), ColorMapper.fromResource(Icons2.serviceLevelIcon), 2131887290, 0);
                        break;
                    }
                case -1933814689:
                    if (!id.equals("DASHBOARDS")) {
                        break;
                    } else {
                        // useNrpDashboards chooses nrp_dashboard_list_route over
                        // dashboard_list_route; the icon and label stay the same either way.
                        drawerItem = new DrawerItem(useNrpDashboards ? "nrp_dashboard_list_route" : "dashboard_list_route", ColorMapper.fromResource(Icons2.dashboardIcon), ColorMapper.fromResource(Icons2.dashboardIcon), 2131886335, 0);
                        break;
                    }
                case -1789269597:
                    if (!id.equals("INFRASTRUCTURE")) {
                        break;
                    } else {
                        // Infrastructure hosts and Kubernetes clusters share the INFRA domain with
                        // different entity types.
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.INFRA, GuidType.HOST), ColorMapper.fromResource(Icons2.infrastructureIcon), ColorMapper.fromResource(Icons2.infrastructureIcon), 2131886618, 0);
                        break;
                    }
                case -1146271681:
                    if (!id.equals("EXPLORER")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem("explorer_route", ColorMapper.fromResource(Icons2.explorerIcon), ColorMapper.fromResource(Icons2.explorerIcon), 2131886530, 0);
                        break;
                    }
                case -674073454:
                    if (!id.equals("ERRORS_INBOX")) {
                        break;
                    } else {
                        // The route gives every query parameter an empty value, so the screen
                        // opens with no scope, sort, time, filters, entities or workload preset.
                        // Unlike the other entries, its icon comes from a vector rather than a
                        // resource.
                        drawerItem = new DrawerItem("errors_inbox_route?scope_type=&overview_sort=&time=&filters=&entity_guids=&workload_id=", ColorMapper.fromVector(Icons2.zennoNoIcon), ColorMapper.fromVector(Icons2.zennoNoIcon), 2131886426, 0);
                        break;
                    }
                case -406002756:
                    if (!id.equals("WORKLOADS")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.NR1, GuidType.WORKLOADS), ColorMapper.fromResource(Icons2.workloadsIcon), ColorMapper.fromResource(Icons2.workloadsIcon), 2131887502, 0);
                        break;
                    }
                case 65022:
                    if (!id.equals("APM")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.APM, GuidType.APPLICATION), ColorMapper.fromResource(Icons2.apmIcon), ColorMapper.fromResource(Icons2.apmIcon), 2131886161, 0);
                        break;
                    }
                case 2223327:
                    if (!id.equals("HOME")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem("home_route", ColorMapper.fromResource(Icons2.homeIcon), ColorMapper.fromResource(Icons2.homeIcon), 2131886560, 0);
                        break;
                    }
                case 2342319:
                    if (!id.equals("LOGS")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.LOG, GuidType.LOG), ColorMapper.fromResource(Icons2.logsIcon), ColorMapper.fromResource(Icons2.logsIcon), 2131886730, 0);
                        break;
                    }
                case 2405087:
                    if (!id.equals("NRQL")) {
                        break;
                    } else {
                        // The route comes from the query history destination object rather than
                        // from a fixed string.
                        drawerItem = new DrawerItem(QueryHistoryDestination.INSTANCE.getRoute(), ColorMapper.fromResource(Icons2.nrqlIcon), ColorMapper.fromResource(Icons2.nrqlIcon), 2131887189, 0);
                        break;
                    }
                case 79696278:
                    // Needs both the TEAMS id and teamsEnabled; with the flag off the entry is
                    // dropped even when the document lists it.
                    if (id.equals("TEAMS") && teamsEnabled) {
                        drawerItem = new DrawerItem("team_list_route", ColorMapper.fromResource(Icons2.teamsIcon), ColorMapper.fromResource(Icons2.teamsIcon), 2131887367, 0);
                        break;
                    }
                    break;
                case 868923144:
                    if (!id.equals("BROWSER")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.BROWSER, GuidType.APPLICATION), ColorMapper.fromResource(Icons2.browserIcon), ColorMapper.fromResource(Icons2.browserIcon), 2131886210, 0);
                        break;
                    }
                case 1083305422:
                    if (!id.equals("SYNTHETICS")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.SYNTH, GuidType.MONITOR), ColorMapper.fromResource(Icons2.syntheticsIcon), ColorMapper.fromResource(Icons2.syntheticsIcon), 2131887359, 0);
                        break;
                    }
                case 1429378901:
                    if (!id.equals("KEY_TRANSACTIONS")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.EXT, GuidType.KEY_TXN), ColorMapper.fromResource(Icons2.keyTransactionsIcon), ColorMapper.fromResource(Icons2.keyTransactionsIcon), 2131886670, 0);
                        break;
                    }
                case 1722922822:
                    if (!id.equals("KUBERNETES")) {
                        break;
                    } else {
                        drawerItem = new DrawerItem(GuidFormatter.routeFor(GuidDomain.INFRA, GuidType.KUBERNETES_CLUSTER), ColorMapper.fromResource(Icons2.kubernetesIcon), ColorMapper.fromResource(Icons2.kubernetesIcon), 2131886671, 0);
                        break;
                    }
                case 1933219479:
                    if (!id.equals("ALERTS")) {
                        break;
                    } else {
                        ImageVector alertsVector = Icons2.alertsIcon;
                        // Alerts uses a fixed drawable resource id for both icon arguments rather
                        // than a value from the icon table.
                        drawerItem = new DrawerItem("alerts_route", ColorMapper.fromResource(2131230945), ColorMapper.fromResource(2131230945), 2131886151, 0);
                        break;
                    }
                case 1939874766:
                    // askAiEnabled is checked again here on top of the document's filter, so this
                    // entry appears only when the flag is true.
                    if (id.equals("ASK_AI") && askAiEnabled) {
                        // Appends two slashes to the destination's base route; like alerts, it
                        // takes its icon from a fixed drawable resource id.
                        drawerItem = new DrawerItem(NRAIDestination.INSTANCE.getRoute() + "//", ColorMapper.fromResource(2131231085), ColorMapper.fromResource(2131231085), 2131886190, 0);
                        break;
                    }
                    break;
            }
            if (drawerItem != null) {
                arrayList.add(drawerItem);
            }
        }
        // Trimming happens after mapping, so maxItems counts built items, not document entries.
        // For example, five entries with one unknown id and maxItems 3 build four items and return
        // the first three. With a null maxItems the limit is the entry count, which is never below
        // the built count, so every item stays.
        return kotlin.collections.CollectionsKt.take(arrayList, maxItems != null ? maxItems.intValue() : filteredMenuItems.size());
    }
}
