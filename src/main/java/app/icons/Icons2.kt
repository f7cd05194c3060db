/*
 * Collects the icons that the screens refer to in one object. Each is a @JvmField, so Java callers
 * read Icons2.X as a static field, with no getter and no INSTANCE. The first block holds Int
 * drawable ids from the app's R class, which ColorMapper.fromResource can wrap as an IconResource.
 * The second block holds Material ImageVectors, which ColorMapper.fromVector can wrap. Many names
 * are aliases for the same image, but each alias is its own field, so changing one leaves the
 * others on the old image. Every field is a val, set once when the object initializes.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.automirrored.filled.AddToHomeScreen
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.DonutLarge
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Hexagon
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Hub
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Memory
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.QueryStats
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sell
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.ViewModule
import androidx.compose.material.icons.filled.Warning
import com.newrelic.rpm.R

/**
 * The app's icons by the names the screens use: drawable resources (ints) for the drawer,
 * detail chips and actions, Material vectors for navigation and state glyphs.
 */
object Icons2 {
    // Drawable resources
    @JvmField val AGE: Int = R.drawable.ic_age
    /**
     * Drawable entries are Int ids from the generated R class, fixed at build time. Drawing one
     * still needs a Resources or Compose painter lookup, and renaming a drawable file breaks these
     * lines at compile time.
     */
    @JvmField val apmIcon: Int = R.drawable.ic_apm
    @JvmField val browserIcon: Int = R.drawable.ic_browser
    @JvmField val cloudWatch: Int = R.drawable.ic_cloud_watch
    @JvmField val CORES: Int = R.drawable.ic_cores
    @JvmField val CUSTOM_TIME: Int = R.drawable.ic_time_custom
    @JvmField val dashboardIcon: Int = R.drawable.ic_dashboard
    @JvmField val Dropdown: Int = R.drawable.ic_dropdown
    @JvmField val EDIT: Int = R.drawable.ic_edit
    /**
     * Holds the same drawable as emptyErrors below; the two names can only diverge if one of them
     * is edited.
     */
    @JvmField val errors: Int = R.drawable.ic_errors
    @JvmField val explorerIcon: Int = R.drawable.ic_explorer
    /**
     * Its resource does not use the ic_ prefix that the other drawables use, so a search for ic_
     * names misses it. The vector Feedback further down differs from this field only in letter
     * case.
     */
    @JvmField val feedback: Int = R.drawable.feedback_icon
    /**
     * HOME_WIDGET, HOMESCREEN and widget all hold ic_homescreen_widget. To give one of them a
     * different image, point that field at another resource; the others keep the shared one.
     */
    @JvmField val HOME_WIDGET: Int = R.drawable.ic_homescreen_widget
    @JvmField val homeIcon: Int = R.drawable.ic_home
    @JvmField val HOMESCREEN: Int = R.drawable.ic_homescreen_widget
    /**
     * hostTags, tag and tagsIcon all hold ic_tags.
     */
    @JvmField val hostTags: Int = R.drawable.ic_tags
    @JvmField val httpsIcon: Int = R.drawable.ic_https
    @JvmField val infrastructureIcon: Int = R.drawable.ic_infrastructure
    /**
     * invocations and emptyInvocations both hold ic_invocations.
     */
    @JvmField val invocations: Int = R.drawable.ic_invocations
    @JvmField val keyTransactionsIcon: Int = R.drawable.ic_key_transactions
    @JvmField val kubernetesIcon: Int = R.drawable.ic_kubernetes
    @JvmField val lock: Int = R.drawable.ic_lock
    /**
     * logs and logsIcon both hold ic_logs; the vector Logs below is a separate Material glyph.
     */
    @JvmField val logs: Int = R.drawable.ic_logs
    @JvmField val logsIcon: Int = R.drawable.ic_logs
    @JvmField val MEMORY: Int = R.drawable.ic_memory
    @JvmField val metrics: Int = R.drawable.ic_metrics
    @JvmField val metricsExplorer: Int = R.drawable.ic_metrics_explorer
    @JvmField val mobileIcon: Int = R.drawable.ic_mobile
    @JvmField val network: Int = R.drawable.ic_network
    @JvmField val nrqlIcon: Int = R.drawable.ic_nrql_query
    @JvmField val PODS_AVAILABLE: Int = R.drawable.ic_pods_available
    @JvmField val PODS_MISSING: Int = R.drawable.ic_pods_missing
    @JvmField val refresh: Int = R.drawable.ic_refresh
    @JvmField val RESTARTS: Int = R.drawable.ic_restarts
    /**
     * SAVED_VIEWS and savedViews name the same drawable in two naming styles, and Java reads them
     * as Icons2.SAVED_VIEWS and Icons2.savedViews.
     */
    @JvmField val SAVED_VIEWS: Int = R.drawable.ic_saved_views
    @JvmField val savedViews: Int = R.drawable.ic_saved_views
    @JvmField val serviceLevelIcon: Int = R.drawable.ic_service_level
    @JvmField val SHARE: Int = R.drawable.ic_share
    @JvmField val emptyErrors: Int = R.drawable.ic_errors
    @JvmField val emptyInvocations: Int = R.drawable.ic_invocations
    /**
     * showControls and showControlsRes both hold ic_show_controls.
     */
    @JvmField val showControls: Int = R.drawable.ic_show_controls
    @JvmField val showControlsRes: Int = R.drawable.ic_show_controls
    @JvmField val storage: Int = R.drawable.ic_storage
    @JvmField val syntheticsIcon: Int = R.drawable.ic_synthetics_monitor
    @JvmField val system: Int = R.drawable.ic_system
    @JvmField val tag: Int = R.drawable.ic_tags
    @JvmField val tagsIcon: Int = R.drawable.ic_tags
    @JvmField val teamsIcon: Int = R.drawable.ic_teams
    /**
     * TIME (ic_time) and CUSTOM_TIME (ic_time_custom) are separate drawables.
     */
    @JvmField val TIME: Int = R.drawable.ic_time
    @JvmField val widget: Int = R.drawable.ic_homescreen_widget
    @JvmField val workloadsIcon: Int = R.drawable.ic_workloads

    // Vectors
    @JvmField val AccountSettings: ImageVector = Icons.Filled.ManageAccounts
    /**
     * Vector entries start here. AutoMirrored icons flip horizontally in right-to-left layouts,
     * while Icons.Filled icons are drawn the same in both directions, so moving an arrow between
     * the two sets changes how it looks in RTL locales.
     */
    @JvmField val AddWidget: ImageVector = Icons.AutoMirrored.Filled.AddToHomeScreen
    @JvmField val Administration: ImageVector = Icons.Filled.AdminPanelSettings
    @JvmField val alertsIcon: ImageVector = Icons.Filled.Notifications
    /**
     * ArrowBack, arrowBack, Back, back, BACK, BackArrow, backIcon, navigationBack and
     * navigationIcon all hold the mirrored back arrow. The names that differ only in case are
     * separate fields, since Kotlin and Java names are case-sensitive.
     */
    @JvmField val ArrowBack: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val arrowBack: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val arrowRight: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmField val Back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val BACK: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val BackArrow: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * Holds the Close cross rather than an arrow, the same glyph as Close and close below.
     */
    @JvmField val backCloseIcon: ImageVector = Icons.Filled.Close
    @JvmField val backIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    /**
     * check, Check, checkIcon and Selected all hold the plain Check glyph, while selectedIcon and
     * unselectedIcon use the checkbox pair.
     */
    @JvmField val check: ImageVector = Icons.Filled.Check
    @JvmField val Menu: ImageVector = Icons.Filled.Menu
    @JvmField val Check: ImageVector = Icons.Filled.Check
    @JvmField val checkIcon: ImageVector = Icons.Filled.Check
    @JvmField val Close: ImageVector = Icons.Filled.Close
    @JvmField val close: ImageVector = Icons.Filled.Close
    /**
     * collapse and expandIcon both hold KeyboardArrowDown, while collapseIcon holds
     * KeyboardArrowUp.
     */
    @JvmField val collapse: ImageVector = Icons.Filled.KeyboardArrowDown
    @JvmField val collapseIcon: ImageVector = Icons.Filled.KeyboardArrowUp
    /**
     * controlPanelIcon, controlsIcon and toolbarIcon all hold the Tune glyph.
     */
    @JvmField val controlPanelIcon: ImageVector = Icons.Filled.Tune
    @JvmField val controlsIcon: ImageVector = Icons.Filled.Tune
    /**
     * currentDomain and otherDomain are the checked and unchecked radio-button pair.
     */
    @JvmField val currentDomain: ImageVector = Icons.Filled.RadioButtonChecked
    @JvmField val Databases: ImageVector = Icons.Filled.Storage
    /**
     * This is the vector counterpart of the drawable EDIT. One is an ImageVector and the other an
     * Int, so passing one where the other is expected fails to compile. Errors, Feedback, Logs and
     * Share pair with drawables in the same way.
     */
    @JvmField val Edit: ImageVector = Icons.Filled.Edit
    @JvmField val Errors: ImageVector = Icons.Filled.Error
    @JvmField val expandIcon: ImageVector = Icons.Filled.KeyboardArrowDown
    @JvmField val ExternalServices: ImageVector = Icons.Filled.Cloud
    /**
     * favoriteChecked and favoriteUnchecked are the filled and outlined star; Star below holds the
     * same filled star as favoriteChecked.
     */
    @JvmField val favoriteChecked: ImageVector = Icons.Filled.Star
    @JvmField val favoriteUnchecked: ImageVector = Icons.Filled.StarBorder
    @JvmField val Feedback: ImageVector = Icons.Filled.Feedback
    @JvmField val Filter: ImageVector = Icons.Filled.FilterList
    /**
     * healthIcon and HealthIcon differ only in case and both hold the Hexagon glyph.
     */
    @JvmField val healthIcon: ImageVector = Icons.Filled.Hexagon
    @JvmField val HealthIcon: ImageVector = Icons.Filled.Hexagon
    @JvmField val home: ImageVector = Icons.Filled.Home
    @JvmField val hostProcess: ImageVector = Icons.Filled.Memory
    @JvmField val InviteTeammate: ImageVector = Icons.Filled.PersonAdd
    @JvmField val Issues: ImageVector = Icons.Filled.Warning
    @JvmField val Kubernetes: ImageVector = Icons.Filled.Hub
    @JvmField val Logs: ImageVector = Icons.AutoMirrored.Filled.Article
    @JvmField val MetricsExplorer: ImageVector = Icons.Filled.QueryStats
    @JvmField val navigate: ImageVector = Icons.AutoMirrored.Filled.OpenInNew
    @JvmField val navigationBack: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val openDashboard: ImageVector = Icons.Filled.Dashboard
    @JvmField val queryBuilder: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmField val openInBrowserIcon: ImageVector = Icons.Filled.OpenInBrowser
    @JvmField val otherDomain: ImageVector = Icons.Filled.RadioButtonUnchecked
    @JvmField val OtherUsers: ImageVector = Icons.Filled.People
    @JvmField val partitions: ImageVector = Icons.Filled.ViewModule
    /**
     * arrowRight above, rightArrowVector, MoreContent and PreviewIcon all hold the mirrored
     * KeyboardArrowRight, which points left in right-to-left layouts.
     */
    @JvmField val rightArrowVector: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmField val MoreContent: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmField val PreviewIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    /**
     * Search and searchIcon both hold the same glyph.
     */
    @JvmField val Search: ImageVector = Icons.Filled.Search
    @JvmField val searchIcon: ImageVector = Icons.Filled.Search
    @JvmField val segmentIcon: ImageVector = Icons.Filled.DonutLarge
    @JvmField val Selected: ImageVector = Icons.Filled.Check
    /**
     * selectedIcon holds CheckBox and unselectedIcon holds CheckBoxOutlineBlank; together they are
     * the filled and empty checkbox pair.
     */
    @JvmField val selectedIcon: ImageVector = Icons.Filled.CheckBox
    @JvmField val Share: ImageVector = Icons.Filled.Share
    @JvmField val Star: ImageVector = Icons.Filled.Star
    @JvmField val SUPPORTED_ACCOUNT: ImageVector = Icons.Filled.VerifiedUser
    @JvmField val Tags: ImageVector = Icons.Filled.Sell
    /**
     * teams, Teams and teamsImage all hold Groups; the drawable teamsIcon above is a separate
     * image.
     */
    @JvmField val teams: ImageVector = Icons.Filled.Groups
    @JvmField val Teams: ImageVector = Icons.Filled.Groups
    @JvmField val teamsImage: ImageVector = Icons.Filled.Groups
    @JvmField val toolbarIcon: ImageVector = Icons.Filled.Tune
    @JvmField val Transactions: ImageVector = Icons.Filled.SwapHoriz
    @JvmField val unselectedIcon: ImageVector = Icons.Filled.CheckBoxOutlineBlank
    @JvmField val visualization: ImageVector = Icons.Filled.BarChart
    @JvmField val WhatsNew: ImageVector = Icons.Filled.NewReleases
    /**
     * Each Icons.Filled or Icons.AutoMirrored entry depends on its own import at the top, so
     * removing an import while its field remains stops compilation.
     */
    @JvmField val zennoNoIcon: ImageVector = Icons.Filled.BugReport
}
