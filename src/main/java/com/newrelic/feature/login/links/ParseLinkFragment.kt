/*
 * Turns the outcome of ParseLinkViewModel's link parsing into UI. While loading it shows a
 * spinner. It then shows one of three things: a prompt to open the link in a browser, a deep-link
 * jump, or a no-user prompt. It can also move to the startup screen. The observer is attached
 * first, and the spinner content is set afterwards. Error, Deeplink and Intent hide the spinner,
 * while Nothing leaves it behind its dialog. Deeplink, and every button in the Error and Nothing
 * dialogs, finish the activity and remove its task.
 */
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
import fragment.LinkState
import app.login.navigation.NavToStartup
import javax.inject.Inject
import app.di5.GlobalNavigator
import app.analytics.AppState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fragment.HiltFragment

@AndroidEntryPoint
class ParseLinkFragment : HiltFragment() {

	private val binding by FragmentViewBindingDelegate(this, FragmentParseLinkBinding::bind)

	private val viewModel by viewModels<ParseLinkViewModel>()

	@Inject
	lateinit var router: GlobalNavigator

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Observing through viewLifecycleOwner means the binding is touched only while the
		// fragment's view exists.
		viewModel.state.observe(viewLifecycleOwner) { state ->
			when (state) {
				LinkState.Loading -> {
					binding.composeView.show()
				}
				is LinkState.Error -> {
					binding.composeView.hide()
					// A detached fragment has no activity, so in that case neither the analytics
					// nor the dialog for the error happens.
					activity?.let { act ->
						val url = state.url
						AppState.analyticsConfig.markError(AnalyticsEvents.LINK_UNSUPPORTED)
						AppState.analyticsConfig.recordEventWithAttributes(
							AnalyticsEvents.LINK_UNSUPPORTED,
							mapOf("url" to url)
						)
						MaterialAlertDialogBuilder(act, 0).setTitle(act.getString(R.string.want_to_browse_web)).setMessage(
							act.getString(
								R.string.link_unsupported_message_link_may_take_you
							)
						).setNegativeButton(
							act.getString(R.string.cancel),
							DialogInterface.OnClickListener { _, _ ->
								requireActivity().finishAndRemoveTask()
							}
						).setPositiveButton(
							R.string.open_in_browser,
							DialogInterface.OnClickListener { dialog, _ ->
								dialog.dismiss()
								// Hands the unsupported URL to whatever app handles ACTION_VIEW
								// before this task is removed.
								act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
								act.finishAndRemoveTask()
							}
						).show()
					}
				}
				is LinkState.Deeplink -> {
					binding.composeView.hide()
					this@ParseLinkFragment.view?.let {
						it.snack("taking you to link destination")
					}
					// The router is given the activity before finishAndRemoveTask is called on it.
					router.navigate(requireActivity(), state.navigation)
					activity?.finishAndRemoveTask()
				}
				LinkState.Nothing -> {
					activity?.let { act ->
						AppState.logTracer.recordEvent(app.analytics.AnalyticsEvents.linkAddUserDialog)
						MaterialAlertDialogBuilder(act, 0).setTitle(act.getString(R.string.no_user)).setMessage(
							act.getString(
								R.string.cannot_follow_this_link
							)
						).setNegativeButton(
							act.getString(R.string.dismiss),
							DialogInterface.OnClickListener { _, _ ->
								requireActivity().finishAndRemoveTask()
							}
						).setPositiveButton(R.string.add_new_user, DialogInterface.OnClickListener { _, _ ->
							requireActivity().finishAndRemoveTask()
							router.navigateToLogin(true, requireActivity())
						}).show()
					}
				}
				is LinkState.Intent -> {
					binding.composeView.hide()
					// Intent is the only outcome that stays in the app. It passes the URL to the
					// startup screen through StartupFragmentConfig.
					findNavController().navigate(
						directions = NavToStartup(StartupFragmentConfig(state.url))
					)
				}
			}
		}
		// Loading only toggles visibility, so this content is what makes the spinner appear.
		binding.composeView.setContent {
			SizzleSpinner()
		}
	}
}
