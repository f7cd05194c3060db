package stubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.newrelic.rpm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.navigation.navigate

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class ComposeActivity : ComponentActivity() {
    var backHandled = 0
    var navigated = false
    lateinit var navc: androidx.navigation.NavHostController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val nav = rememberNavController()
            navc = nav
            NavHost(nav, startDestination = "home") {
                composable("home") {
                    Text(stringResource(R.string.app_name) + " in " + LocalContext.current.javaClass.simpleName)
                    androidx.compose.runtime.LaunchedEffect(Unit) { if (!navigated) { navigated = true; nav.navigate("detail") } }
                }
                composable("detail") {
                    val vm: DetailViewModel = hiltViewModel()
                    Text("detail " + vm.handle.keys().size)
                }
            }
        }
    }
}

class DetailViewModel(val handle: SavedStateHandle) : ViewModel()

class CountingViewModel(val handle: SavedStateHandle) : ViewModel() {
    val live = MutableLiveData("first")
}

class ComposeFragment : Fragment() {
    val vm: CountingViewModel by viewModels()
    var observed = ArrayList<String>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vm.live.observe(viewLifecycleOwner) { observed.add(it) }
        (view as ComposeView).setContent {
            Text("fragment " + (arguments?.getString("who") ?: "?"))
            val clipboard = androidx.compose.ui.platform.LocalClipboardManager.current
            androidx.compose.runtime.LaunchedEffect(Unit) { clipboard.setText(androidx.compose.ui.text.AnnotatedString("copied")) }
        }
    }
}

class HostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = 0x7f0e0001 })
    }
}

@RunWith(RobolectricTestRunner::class)
class AndroidxStandInsTest {
    private fun texts(view: AbstractComposeView): List<String> {
        val host = view.host!!
        host.settle()
        val out = ArrayList<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            n.children.forEach { walk(it) }
        }
        host.scene.semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    @Test
    fun setContentComposesWithTheAppResourcesAndNavigates() {
        val controller = Robolectric.buildActivity(ComposeActivity::class.java).setup()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val view = AbstractComposeView.liveViews.last { it.context === activity }
        var shown = texts(view)
        shadowOf(Looper.getMainLooper()).idle()
        shown = texts(view)
        assertTrue(shown.toString(), shown.any { it.startsWith("detail ") })
        // back goes to the NavHost first, then finishes the activity
        activity.onBackPressedDispatcher.onBackPressed()
        shown = texts(view)
        assertTrue(shown.toString(), shown.any { it.startsWith("RPM in ComposeActivity") })
        val callback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { activity.backHandled++ } }
        activity.onBackPressedDispatcher.addCallback(activity, callback)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, activity.backHandled)
        callback.remove()
        controller.pause().stop().destroy()
        assertEquals(Lifecycle.State.DESTROYED, activity.lifecycle.currentState)
    }

    @Test
    fun fragmentTransactionsAttachViewsAndDriveLifecycles() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val fragment = ComposeFragment().apply { arguments = Bundle().apply { putString("who", "one") } }
        activity.supportFragmentManager.beginTransaction().add(0x7f0e0001, fragment).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.isResumed)
        assertNotNull(fragment.view?.parent)
        assertEquals(Lifecycle.State.RESUMED, fragment.viewLifecycleOwner.lifecycle.currentState)
        assertEquals(listOf("first"), fragment.observed)
        fragment.vm.live.value = "second"
        assertEquals(listOf("first", "second"), fragment.observed)
        assertTrue(texts(fragment.view as ComposeView).contains("fragment one"))
        val platformClipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("copied", platformClipboard!!.primaryClip?.getItemAt(0)?.text?.toString())

        val second = ComposeFragment()
        activity.supportFragmentManager.beginTransaction().replace(0x7f0e0001, second).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(second.isResumed)
        assertEquals(null, fragment.view)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isAdded)
        assertTrue(fragment.isResumed)
        assertNotNull(fragment.view?.parent)
        controller.pause().stop().destroy()
    }
}

class ArgsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())
}

class NavHostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = 0x7f0e0002 })
        val host = androidx.navigation.fragment.NavHostFragment()
        supportFragmentManager.beginTransaction()
            .add(0x7f0e0002, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }
}

@RunWith(RobolectricTestRunner::class)
class NavHostFragmentStandInTest {
    @Test
    fun fragmentDestinationsGetTheirBundleArgumentsAndPopOnBack() {
        val controller = Robolectric.buildActivity(NavHostActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(0x7f0e0002) as androidx.navigation.fragment.NavHostFragment
        val nav = host.navController
        val navigator = nav.navigatorProvider.getNavigator<androidx.navigation.fragment.FragmentNavigator>("fragment")
        val graph = androidx.navigation.NavGraph(nav.navigatorProvider.getNavigator<androidx.navigation.NavGraphNavigator>("navigation"))
        graph.route = "dest/100"; graph.id = 100
        for (id in listOf(101, 102)) {
            graph.addDestination(navigator.createDestination().apply { route = "dest/$id"; this.id = id; className = ArgsFragment::class.java.name })
        }
        graph.setStartDestination("dest/101")
        nav.setGraph(graph, null)
        shadowOf(Looper.getMainLooper()).idle()
        val first = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(first is ArgsFragment && first.isResumed)
        nav.navigate(102, Bundle().apply { putString("who", "second") })
        shadowOf(Looper.getMainLooper()).idle()
        val second = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("second", second.arguments?.getString("who"))
        assertTrue(second.isResumed)
        assertEquals(null, first.view)
        assertEquals(102, nav.currentDestination?.id)
        assertEquals(nav, androidx.navigation.fragment.NavHostFragment.findNavController(second))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(101, nav.currentDestination?.id)
        assertFalse(second.isAdded)
        assertTrue(first.isResumed)
        controller.pause().stop().destroy()
    }
}

class ProviderApp : android.app.Application(), dagger.hilt.android.lifecycle.HiltViewModelFactoryProvider {
    var asked = 0
    override fun hiltViewModelFactory(
        owner: androidx.lifecycle.ViewModelStoreOwner,
        delegateFactory: androidx.lifecycle.ViewModelProvider.Factory,
    ): androidx.lifecycle.ViewModelProvider.Factory {
        asked++
        return object : androidx.lifecycle.ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: kotlin.reflect.KClass<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T {
                @Suppress("UNCHECKED_CAST")
                return if (modelClass == DetailViewModel::class) DetailViewModel(SavedStateHandle(mapOf("from" to "graph"))) as T
                else delegateFactory.create(modelClass, extras)
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = ProviderApp::class)
class HiltViewModelLookupTest {
    @Test
    fun hiltViewModelTakesTheFactoryFromTheApplication() {
        val controller = Robolectric.buildActivity(ComposeActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = AbstractComposeView.liveViews.last { it.context === activity }
        view.host!!.settle()
        val app = activity.application as ProviderApp
        assertTrue(app.asked > 0)
        controller.pause().stop().destroy()
    }
}
