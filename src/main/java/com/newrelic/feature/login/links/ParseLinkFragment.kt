package com.newrelic.feature.login.links

import analytics.AnalyticsEvents
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navigate
import com.newrelic.common.FragmentViewBindingDelegate
import com.newrelic.core.ext.hide
import com.newrelic.core.ext.show
import com.newrelic.core.ext.snack
import com.newrelic.core.ui.SizzleSpinner
import com.newrelic.feature.login.R
import com.newrelic.feature.login.databinding.FragmentParseLinkBinding
import com.newrelic.feature.login.startup.StartupFragmentConfig
import dagger.hilt.android.AndroidEntryPoint
import fragment.AddUserDialog
import fragment.LinkNeedsStartUpExecution
import app.login.navigation.NavToStartup
import fragment.Loading
import fragment.NavigationReady
import fragment.UrlReady
import javax.inject.Inject
import app.di5.GlobalNavigator
import app.analytics.AppState
import tracking.TracerEvents

@AndroidEntryPoint
class ParseLinkFragment : Hilt_ParseLinkFragment() {

	private val binding by FragmentViewBindingDelegate(this, FragmentParseLinkBinding::bind)

	private val viewModel by viewModels<ParseLinkViewModel>()

	@Inject
	lateinit var router: GlobalNavigator

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Bound to the view lifecycle, so no state reaches the binding after the view is
		// destroyed.
		viewModel.state.observe(viewLifecycleOwner) { state ->
			when (state) {
				Loading -> {
					binding.composeView.show()
				}
				is UrlReady -> {
					binding.composeView.hide()
					// Skips the prompt when the fragment is no longer attached to an activity.
					activity?.let { act ->
						val url = state.url
						AppState.analyticsConfig.markError(AnalyticsEvents.LINK_UNSUPPORTED)
						AppState.analyticsConfig.recordEventWithAttributes(
							AnalyticsEvents.LINK_UNSUPPORTED,
							mapOf("url" to url)
						)
						q1.b(act, 0).h(act.getString(R.string.want_to_browse_web)).c(
							act.getString(
								R.string.link_unsupported_message_link_may_take_you
							)
						).d(
							act.getString(R.string.cancel),
							DialogInterface.OnClickListener { _, _ ->
								requireActivity().finishAndRemoveTask()
							}
						).e(
							R.string.open_in_browser,
							DialogInterface.OnClickListener { dialog, _ ->
								dialog.dismiss()
								act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
								// Ends the link task once the browser is launched, so this task
								// does not linger in recents.
								act.finishAndRemoveTask()
							}
						).show()
					}
				}
				is NavigationReady -> {
					binding.composeView.hide()
					this@ParseLinkFragment.view?.let {
						snack(it, "taking you to link destination")
					}
					router.navigate(requireActivity(), state.navigation)
					// The link task is done once navigation is handed off, and finishing also
					// removes it from recents.
					activity?.finishAndRemoveTask()
				}
				is AddUserDialog -> {
					activity?.let { act ->
						AppState.tracer.logTracer(TracerEvents.LINK_ADD_USER_DIALOG)
						q1.b(act, 0).h(act.getString(R.string.no_user)).c(
							act.getString(
								R.string.cannot_follow_this_link
							)
						).d(
							act.getString(R.string.dismiss),
							DialogInterface.OnClickListener { _, _ ->
								requireActivity().finishAndRemoveTask()
							}
						).e(R.string.add_new_user, DialogInterface.OnClickListener { _, _ ->
							requireActivity().finishAndRemoveTask()
							// The activity is still attached right after finishAndRemoveTask, so
							// requireActivity() does not throw here.
							router.navigateToLogin(true, requireActivity())
						}).show()
					}
				}
				is LinkNeedsStartUpExecution -> {
					binding.composeView.hide()
					// Startup has not run yet, so the URL is passed on in the startup config
					// instead of being handled here.
					findNavController().navigate(
						directions = NavToStartup(StartupFragmentConfig(state.url))
					)
				}
			}
		}
		// Set only once here. Each state just toggles visibility, and AddUserDialog leaves it as
		// it was.
		binding.composeView.setContent {
			SizzleSpinner()
		}
	}
}
