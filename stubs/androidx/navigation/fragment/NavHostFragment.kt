// Stand-in for androidx.navigation.fragment.NavHostFragment (navigation-fragment, an AAR): a
// Fragment holding a FragmentNavController (navController), its graph from app:navGraph or
// setGraph(resId, args), a FragmentContainerView for the destinations' fragments, and, while it is
// the primary navigation fragment (app:defaultNavHost makes it so), the activity's back press
// popping its back stack.
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.setViewNavController

open class NavHostFragment : Fragment() {
    private var graphId = 0
    private var defaultNavHost = false
    private var _navController: FragmentNavController? = null

    val navController: NavHostController
        get() = checkNotNull(_navController) { "NavController is not available before onCreate()" }

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() { navController.popBackStack() }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        for (i in 0 until attrs.attributeCount) {
            when (attrs.getAttributeName(i)) {
                "navGraph" -> graphId = attrs.getAttributeResourceValue(i, 0)
                "defaultNavHost" -> defaultNavHost = attrs.getAttributeBooleanValue(i, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (defaultNavHost) parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = requireContext()
        val controller = FragmentNavController(context)
        _navController = controller
        controller.setLifecycleOwner(this)
        controller.setViewModelStore(viewModelStore)
        controller.navigatorProvider.addNavigator(FragmentNavigator(context, childFragmentManager, containerId, controller))
        controller.addOnDestinationChangedListener { _, _, _ -> updateBackEnabled() }
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        super.onCreate(savedInstanceState)
        // Unlike the real host, this one saves no navigation state and restores none from
        // savedInstanceState.
        if (graphId != 0) controller.setGraphFromResource(graphId, arguments?.getBundle(KEY_START_DESTINATION_ARGS))
    }

    /** As the real one: the back press pops this host's stack while it is the primary navigation fragment (app:defaultNavHost makes it so). */
    private fun updateBackEnabled() {
        val c = _navController ?: return
        // The real host also updates this from onPrimaryNavigationFragmentChanged, which this stub
        // does not override.
        backCallback.isEnabled = isAdded && parentFragmentManager.primaryNavigationFragment === this && c.previousBackStackEntry != null
    }

    override fun onStart() {
        super.onStart()
        updateBackEnabled()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentContainerView(inflater.context)
        view.id = containerId
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewNavController(view, navController)
        val parent = view.parent as? View
        if (parent != null && parent.id == view.id) setViewNavController(parent, navController)
    }

    private val containerId: Int get() = if (id != 0 && id != View.NO_ID) id else R_ID_NAV_HOST_FRAGMENT_CONTAINER

    companion object {
        const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"
        private const val R_ID_NAV_HOST_FRAGMENT_CONTAINER = 0x7f0fff01

        @JvmStatic @JvmOverloads
        fun create(graphResId: Int, startDestinationArgs: Bundle? = null): NavHostFragment = NavHostFragment().apply {
            // The real create puts the graph id in the arguments under KEY_GRAPH_ID, but here it
            // is only a field, so a host rebuilt from its arguments gets no graph.
            graphId = graphResId
            if (startDestinationArgs != null) arguments = Bundle().apply { putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs) }
        }

        /** The NavController of [fragment]'s nearest NavHostFragment (itself or an ancestor), or of its view. */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var f: Fragment? = fragment
            while (f != null) {
                if (f is NavHostFragment) return f.navController
                val primary = f.parentFragmentManager.primaryNavigationFragment
                if (primary is NavHostFragment) return primary.navController
                f = f.parentFragment
            }
            // Unlike the real lookup, this one never searches a DialogFragment that has no view
            // through its dialog's decor view.
            fragment.view?.let { v -> androidx.navigation.findViewNavController(v)?.let { return it } }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}
