/*
 * Runs the login flow once the screen is built, and picks one of five paths. The paths are an
 * emailed-link login, a token refresh or re-authentication for an account switch, a refresh for a
 * notification's account, a refresh of the current account's saved token, or the plain login form.
 * Each server reply comes back as an event-bus event handled on the main thread. Successful paths
 * write the account and token through ProviderHelper and then post LoginSuccessEvent. The
 * fingerprint dialog reports back through the FingerPrintListener methods at the end, either
 * saving an encrypted password or decrypting one to log in again. The switch target account and
 * user, plus the mode flags, are shared by every handler and restored with Icepick.
 */
package com.newrelic.rpm.fragment.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.ShowProgressEvent;
import com.newrelic.rpm.event.login.AuthRefreshRetrievedEvent;
import com.newrelic.rpm.event.login.AuthTypeRetrievedEvent;
import com.newrelic.rpm.event.login.AuthUrlForAccountRetrived;
import com.newrelic.rpm.event.login.LoginRetrievedEvent;
import com.newrelic.rpm.event.login.LoginSuccessEvent;
import com.newrelic.rpm.event.login.NoPasswordLoginEvent;
import com.newrelic.rpm.event.login.ShowLoginFragmentEvent;
import com.newrelic.rpm.fragment.AlertDialogFragment;
import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.NRAlertUtils;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRViewUtils;
import com.newrelic.rpm.util.login.LoginUtils;
import com.newrelic.rpm.view.NRCrouton;

import de.keyboardsurfer.android.widget.crouton.Style;

import icepick.Icepick;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public abstract class BaseLoginLogicFragment extends BaseLoginUIFragment implements FingerprintAuthenticationDialogFragment.FingerPrintListener {
	/**
	 * The checks short-circuit from left to right, so the fingerprint manager is queried only
	 * after the keyguard manager is present and secure; the result is true only when hardware is
	 * detected and at least one fingerprint is enrolled.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public boolean isFingerPrintEnabled() {
		return keyguardManager != null && keyguardManager.isKeyguardSecure() && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
	}

	/**
	 * These are compared with the server's authentication type; in the auth-type handler, any
	 * value other than PASSWORD or EMAIL, including null, is sent down the SAML browser path.
	 */
	private static final String EMAIL = "email";
	private static final String PASSWORD = "password";
	private static final String SAML = "saml";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The interaction is named after the concrete subclass, not this abstract base.
		NewRelic.startInteraction(this.getClass().getSimpleName());

		// Injection has to come before the argument parsing below, which already uses the injected
		// content resolver for the notification account lookup.
		NewRelicApplication.getInstance().inject(this);
		//get state from saved state if not null
		Icepick.restoreInstanceState(this, savedInstanceState);

		// Defaults are set and arguments read only on a fresh creation; after recreation the
		// Icepick-restored fields are kept and the arguments are not read again.
		if (null == savedInstanceState) {
			//initialize for the first time
			isFirst = true;
			shouldGoBack = false;
			passwordVisibility = View.GONE;
			isEmailLogin = false;
			isNotificationLogin = false;
			mLoginBody = null;
			isSwitchAccounts = false;

			if (getArguments() != null) {
				isSwitchAccounts = getArguments().getBoolean("extras_is_switch_accounts", false);
				isNotificationLogin = getArguments().getBoolean("extras_notification_login", false);
				isEmailLogin = getArguments().getBoolean("email_auth", false);
				mLoginBody = getArguments().getParcelable(" extras_email_loginbody_key");

				// Switch-accounts wins when both flags are set; its target account and user come
				// straight from the arguments as parcelables.
				if (isSwitchAccounts) {
					mAccountToSwitchTo = getArguments().getParcelable("account_to_log_into_key");
					mUserToSwitchTo = getArguments().getParcelable("email_to_log_imntot_key");
				} else if (isNotificationLogin) {
					// A notification can carry the whole account, or only its id; in the second
					// case the account is looked up in the content resolver by that id string.
					NRAccount account = getArguments().getParcelable("account_key");
					if (account == null) {
						String accountId = getArguments().getString("notification_account_id");
						account = ProviderHelper.getAccount(contentResolver, accountId);
					}
					if (account != null) {
						mAccountToSwitchTo = account;
						// The user is rebuilt from the JSON stored on the account; if it parses to
						// null, mUserToSwitchTo is not assigned here.
						NRUser user = new Gson().fromJson(account.getUserJson(), NRUser.class);
						if (user != null) {
							mUserToSwitchTo = user;
						}
					}
				}
			}
		}

		// The fragment is not retained across configuration changes, so its state survives only
		// through the Icepick save and restore.
		this.setHasOptionsMenu(false);
		this.setRetainInstance(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The current account and its stored token are read up front but are only used by the
		// fourth branch below.
		NRAccount currentAccount = ProviderHelper.getCurrentAccount(contentResolver);
		LoginToken token = currentAccount != null? ProviderHelper.getTokenForAccountId(contentResolver, currentAccount.getAccountId(), currentAccount.getUserId()) : null;

		mPrivacyButton.setText(getString(R.string.version_and_privacy_policy) + mPrefs.getVersionNumber() + getString(R.string.privacy_policy));

		// Only the first matching branch runs, in this order: emailed-link login with a body,
		// account switch, notification login, non-empty saved refresh token, and finally the
		// normal form.
		if (isEmailLogin && mLoginBody != null) {
			bus.post(new ShowProgressEvent());

			// The result arrives as a LoginRetrievedEvent and is handled further down.
			loginDAO.login(mLoginBody);
			setUpEmailAuthLayout();
		} else if (isSwitchAccounts) {
			mPrivacyButton.setVisibility(View.INVISIBLE);
			// If either switch target is missing, no request is sent and only the privacy button
			// is hidden.
			if (mAccountToSwitchTo != null && mUserToSwitchTo != null) {
				LoginToken tokenToLoginWith = ProviderHelper.getTokenForAccountId(contentResolver, mAccountToSwitchTo.getAccountId(), mAccountToSwitchTo.getUserId());

				// A saved token for the target account leads to a refresh, answered by
				// AuthRefreshRetrievedEvent; without one, a re-auth URL is requested, answered by
				// AuthUrlForAccountRetrived, and no progress event is posted for it.
				if (tokenToLoginWith != null) {
					bus.post(new ShowProgressEvent());
					setupRefreshLayout();

					loginDAO.refreshTokens(LoginUtils.getRefreshBody(tokenToLoginWith));
				} else {
					loginDAO.getReauthUrlForAccount(mUserToSwitchTo.getEmail(), String.valueOf(mAccountToSwitchTo.getAccountId()));
				}
			}
		} else if (isNotificationLogin) {
			// Progress is shown before it is known whether a saved token exists, so the fallback
			// to the normal layout also starts with the spinner.
			bus.post(new ShowProgressEvent());
			LoginToken tokenToLoginWith = null;
			if (mAccountToSwitchTo != null && mUserToSwitchTo != null) {
				tokenToLoginWith = ProviderHelper.getTokenForAccountId(contentResolver, mAccountToSwitchTo.getAccountId(), mAccountToSwitchTo.getUserId());
			}

			if (tokenToLoginWith != null) {
				loginDAO.refreshTokens(LoginUtils.getRefreshBody(tokenToLoginWith));
				// While the refresh is in flight, the login controls are hidden and the text says
				// the token is refreshing.
				mLoginButton.setVisibility(View.GONE);
				mLoginParent.setVisibility(View.GONE);
				mNoPassText.setVisibility(View.INVISIBLE);
				mLoginText.setText(getString(R.string.refreshing_token));
			} else {
				setupNormalLayout();
			}
		} else if (currentAccount != null && token != null && token.getRefresh_token() != null && (token.getRefresh_token().length() > 0)) {
			bus.post(new ShowProgressEvent());
			loginDAO.refreshTokens(LoginUtils.getRefreshBody(token));
			mLoginButton.setVisibility(View.GONE);
			mLoginParent.setVisibility(View.GONE);
			mNoPassText.setVisibility(View.INVISIBLE);
			mLoginText.setText(getString(R.string.refreshing_token));
		} else {
			setupNormalLayout();
		}
	}

	/**
	 * Handles the re-auth URL lookup started by the account-switch and failed-refresh paths: SAML
	 * accounts are sent to the browser, all other accounts get the email and password form.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AuthUrlForAccountRetrived event) {
		try {
			final NRAuthType authType = event.getAuthType();
			final Response response = event.getResponse();
			final Throwable error = event.getError();

			// If the activity can't show dialogs or the fragment is detached, the reply is dropped
			// before any view is touched.
			if (!NRViewUtils.canShowDialog(getActivity()) || isDetached()) {
				return;
			}
			// With a response, its HTTP code is used. Without one, the code is -2 when the error
			// has a null message and -1 otherwise, and -1 falls to the default branch. For
			// example, no response plus an error with message "timeout" gives -1 and shows
			// "something went wrong".
			int code = response == null && error != null && error.getMessage() == null ? -2 : -1;
			switch (response != null ? response.code() : code) {
				case 403:
					// Setting isFirst and re-enabling the button lets the user try again with a
					// different email.
					NRCrouton.showText((AppCompatActivity) getActivity(), getString(R.string.unregistered_email) + " " + getEmailText().getText().toString(), Style.ALERT);
					isFirst = true;
					mLoginButton.setEnabled(true);
					break;
				case 200:
					// A 200 reply whose type is missing, or is not SAML, falls back to the email
					// and password layout.
					if (authType != null && authType.getAuthentication_type() != null) {
						if (SAML.equals(authType.getAuthentication_type())) {
							if (mAccountToSwitchTo != null) {
								// The target account id is kept in preferences so the login result
								// after the browser step can pick this account; it is read, then
								// cleared, in the LoginRetrievedEvent handler.
								mPrefs.setSwitchToSAMLAccountId(String.valueOf(mAccountToSwitchTo.getAccountId()));
							}
							// Clearing the current account makes the later login result take its
							// no-current-account branch, which then uses the saved SAML account
							// id.
							ProviderHelper.clearCurrentAccount(contentResolver);

							String auth_url = authType.getSaml_auth_url();
							String return_to = authType.getSaml_mobile_return_to();
							return_to = return_to.replace("%scheme%", "newrelic");

							try {
								return_to = URLEncoder.encode(return_to, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								// If encoding throws, return_to stays unencoded and the browser is
								// still opened with it.
								e.printStackTrace();
							}


							Toast.makeText(getActivity(), "SAML Login Required", Toast.LENGTH_SHORT).show();

							//open the SAML login page in the system browser
							String urlToGoTo = auth_url.replace("%return_to%", return_to);
							// The encoded return URL replaces the %return_to% placeholder in the
							// auth URL, and the result is opened with an ACTION_VIEW intent.
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(urlToGoTo));

							// The typed email is stored in preferences before this activity is
							// finished and the browser takes over.
							mPrefs.setEmailAuthEmail(getEmailText().getText().toString());
							startActivity(intent);
							getActivity().finish();

						} else {
							setupEmailPassWordLayout();
						}
					} else {
						setupEmailPassWordLayout();
					}
					break;
				case -2:
					NRCrouton.showText((AppCompatActivity) getActivity(), R.string.no_response_detected, Style.ALERT);
					isFirst = true;
					mLoginButton.setEnabled(true);
					break;
				default:
					NRCrouton.showText((AppCompatActivity) getActivity(), R.string.something_went_wrong, Style.ALERT);
					isFirst = true;
					mLoginButton.setEnabled(true);
					break;
			}
			// Every case hides the progress spinner; only the early return above skips this.
			bus.post(new HideProgressEvent());
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the auth-type lookup for the typed email. It decides the next step from the type:
	 * show the password field, post an emailed-link request, or open the SAML page in the browser.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AuthTypeRetrievedEvent event) {
		try {
			final NRAuthType authType = event.getAuthType();
			final Response response = event.getResponse();
			final Throwable error = event.getError();

			if (!NRViewUtils.canShowDialog(getActivity()) || isDetached()) {
				return;
			}

			// The subscription already runs on the main thread, so runOnUiThread runs the Runnable
			// at once; response codes map the same way as in the handler above.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int code = response == null && error != null && error.getMessage() == null ? -2 : -1;
					switch (response != null ? response.code() : code) {
						case 200:
							if (authType != null) {
								// The type is kept in the field and also written to preferences,
								// before it is branched on.
								mLoginType = authType.getAuthentication_type();
								mPrefs.setILoginType(mLoginType);

								if (PASSWORD.equals(mLoginType)) {
									//check for password
									mLoginButton.setText(getString(R.string.login));
									mLoginButton.setEnabled(true);
									showPassword();
								} else if (EMAIL.equals(mLoginType)) {
									//email based link auth
									bus.post(new NoPasswordLoginEvent(getEmailText().getText().toString()));
								} else {
									// Unlike the re-auth handler, an encoding failure here skips
									// opening the browser entirely, and the screen stays as it is.
									Toast.makeText(getActivity(), "SAML Login Required", Toast.LENGTH_SHORT).show();

									String auth_url = authType.getSaml_auth_url();
									String return_to = authType.getSaml_mobile_return_to();
									return_to = return_to.replace("%scheme%", "newrelic");

									try {
										return_to = URLEncoder.encode(return_to, "UTF-8");

										//open the SAML login page in the system browser
										String urlToGoTo = auth_url.replace("%return_to%", return_to);
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(urlToGoTo));

										mPrefs.setEmailAuthEmail(getEmailText().getText().toString());
										startActivity(intent);
										getActivity().finish();
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
							}
							// A 200 reply with a null auth type does nothing except hide the
							// progress spinner.
							break;
						case 403:
							NRCrouton.showText((AppCompatActivity) getActivity(), getString(R.string.unregistered_email) + " " + getEmailText().getText().toString(), Style.ALERT);
							isFirst = true;
							mLoginButton.setEnabled(true);
							break;
						case -2:
							NRCrouton.showText((AppCompatActivity) getActivity(), R.string.no_response_detected, Style.ALERT);
							isFirst = true;
							mLoginButton.setEnabled(true);
							break;
						default:
							NRCrouton.showText((AppCompatActivity) getActivity(), R.string.something_went_wrong, Style.ALERT);
							isFirst = true;
							mLoginButton.setEnabled(true);
							break;
					}
					bus.post(new HideProgressEvent());
				}
			});
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the result of a login request. A failure shows either an alert (emailed-link login)
	 * or the failed-password layout. A success chooses and stores the current account with the new
	 * token, then ends in LoginSuccessEvent, a fingerprint dialog, or a reset.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LoginRetrievedEvent event) {
		final LoginToken token = event.getToken();
		event.getResponse();
		final Throwable error = event.getError();

		if (error != null) {
			//login failed, show an alert
			if (isEmailLogin) {
				try {
					if (mPrefs.getLoginType().equals(EMAIL)) {
						mAlertFrag = NRAlertUtils.getEmailAuthCorruptDialog();
						mAlertFrag.setTargetFragment(BaseLoginLogicFragment.this, 100);
					} else {
						//guessing it's SAML
						mAlertFrag = NRAlertUtils.getSSOProblemDialog();
						mAlertFrag.setTargetFragment(BaseLoginLogicFragment.this, 88);
					}

					// we need to call this here because we are not using the dialog's setOnDoneListener callback
					mAlertFrag.setTargetFragmentAsListener();

					if (NRViewUtils.canShowDialog(getActivity()) && !isDetached()) {
						mAlertFrag.show(getChildFragmentManager(), AlertDialogFragment.TAG);
					}
				} catch (IllegalStateException e) {
					NRConfig.logExceptionWithCollector(e);
				}
			} else {
				// For a password failure, the email is saved and the failed layout and message are
				// shown; unlike the other branches, there is no detached check here.
				if (NRViewUtils.canShowDialog(getActivity())) {
					mPrefs.setEmail(getEmailText().getText().toString());
					setPasswordFailedLayout();

					NRCrouton.showText((AppCompatActivity) getActivity(), getString(R.string.invalid_password) + " " + getEmailText().getText().toString(), Style.ALERT);
				}
			}
		} else {
			final NRUser user = event.getUser();
			List<NRAccount> accounts = event.getAccounts();

			NRAccount currentAccount = ProviderHelper.getCurrentAccount(contentResolver);

			// This guard runs only after the current account has been read; a missing account list
			// goes to the no-accounts dialog below.
			if (!NRViewUtils.canShowDialog(getActivity()) || isDetached()) {
				return;
			}

			if (accounts != null) {
				// The saved SAML account id is cleared as soon as it is read, so it applies to
				// this one login only.
				String samlLoginAccoutId = mPrefs.getSwitchToSamlAccountId();
				mPrefs.setSwitchToSAMLAccountId(null);
				//make sure to set current account if current didn't get set due to some logging out or timeout issues
				if (currentAccount == null) {
					// With no current account, the account is chosen in this order: the explicit
					// switch target, then the account matching the saved SAML id, then the user's
					// default account.
					if (samlLoginAccoutId != null || mAccountToSwitchTo != null) {
						//this is coming from switching accounts so we know which one we need to solidify
						if (mAccountToSwitchTo != null) {
							ProviderHelper.setCurrentAccount(contentResolver, mAccountToSwitchTo, token);
							bus.post(new LoginSuccessEvent(null, null));
						} else {
							// Ids are compared as strings; for example, account 12345 matches the
							// saved id "12345". Every match is made current, and success is posted
							// even if nothing matched.
							for (NRAccount account : accounts) {

								if (String.valueOf(account.getAccountId()).equals(samlLoginAccoutId)) {
									ProviderHelper.setCurrentAccount(contentResolver, account, token);
								}
							}
							bus.post(new LoginSuccessEvent(null, null));
						}
					} else {
						//login event caught but currentAccount is not set, use the user's default account
						for (NRAccount a : accounts) {
							if (String.valueOf(a.getAccountId()).equals(user.getDefault_account_id())) {
								ProviderHelper.setCurrentAccount(contentResolver, a, token);
							}
						}

						// The fingerprint password save is offered only for password users, with
						// the feature on and API level M or higher. Any exception here, such as a
						// missing auth type, is logged and the login still counts as a success.
						try {
							String type = event.getUser().getAuth_type().getAuthentication_type();
							if (isFingerPrintEnabled() && mPrefs.getShouldUseFingerPrintAuth() && PASSWORD.equals(type) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								setupFingerprintForPasswordEncrypt(event.getUser().getEmail(), event.getPassword());
							} else {
								bus.post(new LoginSuccessEvent(null, null));
							}
						} catch (Exception e) {
							NRConfig.logExceptionWithCollector(e);
							bus.post(new LoginSuccessEvent(null, null));
						}
					}
				} else {
					//a current account is already set
					if (mAccountToSwitchTo != null && mUserToSwitchTo != null && (isSwitchAccounts || isNotificationLogin)) {
						mAccountToSwitchTo.setIsCurrent(true);
						mAccountToSwitchTo.setUserJson(gson.toJson(mUserToSwitchTo));
						mAccountToSwitchTo.setUserId(mUserToSwitchTo.getId());

						ProviderHelper.updateAccountTokenforAccountId(contentResolver, token, mAccountToSwitchTo.getAccountId(), mUserToSwitchTo.getId());
						ProviderHelper.setCurrentAccount(contentResolver, mAccountToSwitchTo, token);
						bus.post(new LoginSuccessEvent(null, null));
						return;
					} else if (mAccountToSwitchTo == null && (isSwitchAccounts || isNotificationLogin)) {
						//no account to switch to, start over
						resetLayout();
						return;
					}

					// The current account is read again. If it is gone, the user's default account
					// is found by comparing ids as numbers, and the token is stored against
					// whichever account results.
					NRAccount currentAccount1 = ProviderHelper.getCurrentAccount(contentResolver);

					if (currentAccount1 == null) {
						String default_account_id = event.getUser().getDefault_account_id();
						List<NRAccount> accounts1 = ProviderHelper.getAccountsForUser(event.getUser(), contentResolver);
						for (NRAccount account : accounts1) {
							if (account.getAccountId() == Long.parseLong(default_account_id)) {
								currentAccount1 = account;
								break;
							}
						}

						ProviderHelper.updateAccountTokenforAccountId(contentResolver, token, currentAccount1.getAccountId(), currentAccount1.getUserId());
					} else {
						ProviderHelper.updateAccountTokenforAccountId(contentResolver, token, currentAccount1.getAccountId(), currentAccount1.getUserId());
					}

					// The fingerprint step runs only for users without a SAML auth URL. If a
					// password is already stored for the email, login succeeds at once; otherwise
					// the encryption dialog is opened on API level M or higher.
					if (user != null && user.getAuth_type() != null && user.getAuth_type().getSaml_auth_url() == null && mPrefs.getShouldUseFingerPrintAuth() && isFingerPrintEnabled()) {
						String loginPW = ProviderHelper.getPasswordForEmail(event.getUser().getEmail(), contentResolver);
						if (loginPW == null) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								setupFingerprintForPasswordEncrypt(event.getUser().getEmail(), event.getPassword());
							}
						} else {
							bus.post(new LoginSuccessEvent(null, null));
						}
					} else {
						bus.post(new LoginSuccessEvent(null, null));
					}
				}
			} else {
				// A null account list is shown as the no-accounts dialog, targeted back at this
				// fragment.
				mAlertFrag = NRAlertUtils.getNoAccountsDialog();
				mAlertFrag.setTargetFragment(BaseLoginLogicFragment.this, 99);

				// we need to call this here because we are not using the dialog's setOnDoneListener callback
				mAlertFrag.setTargetFragmentAsListener();

				if (NRViewUtils.canShowDialog(getActivity()) && !isDetached()) {
					mAlertFrag.show(getChildFragmentManager(), AlertDialogFragment.TAG);
				}
			}
		}
	}

	/**
	 * Handles the result of a token refresh. On failure, it moves to fingerprint login, a reset,
	 * or browser re-auth, depending on the user. On success, it stores the new token and posts
	 * LoginSuccessEvent with the response.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AuthRefreshRetrievedEvent event) {
		final LoginToken token = event.getToken();
		Response r = event.getResponse();
		final Throwable error = event.getError();

		if (!NRViewUtils.canShowDialog(getActivity()) || isDetached()) {
			return;
		}

		if (error != null) {
			try {
				NRAccount account = ProviderHelper.getCurrentAccount(contentResolver);
				NRUser user = ProviderHelper.getCurrentUser(contentResolver, account);

				//password based user: use the fingerprint login if possible
				if (user != null && user.getAuth_type() != null && user.getAuth_type().getSaml_auth_url() == null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFingerPrintEnabled() && mPrefs.getShouldUseFingerPrintAuth()) {
						String userEmail = user != null ? user.getEmail() : null;
						setupFingerprintForFingerprintLogin(userEmail, null);
					} else {
						resetLayout();
					}
				} else {
					//saml auth, reauthenticate in the browser
					Toast.makeText(getActivity(), R.string.reauth_with_browser, Toast.LENGTH_LONG).show();
					// SAML users must re-authenticate in the browser; the re-auth URL reply is
					// handled by the AuthUrlForAccountRetrived handler above.
					loginDAO.getReauthUrlForAccount(user.getEmail(), String.valueOf(ProviderHelper.getCurrentAccountId(contentResolver)));
				}
			} catch (NullPointerException e) {
				//user must be null
				setupNormalLayout();
			}

		} else {
			try {
				if (isSwitchAccounts || isNotificationLogin) {
					// In switch or notification mode, the target account is stored the same way as
					// in the login handler. A null target throws NullPointerException, which the
					// catch below turns into the normal layout.
					mAccountToSwitchTo.setUserJson(gson.toJson(mUserToSwitchTo));
					mAccountToSwitchTo.setIsCurrent(true);
					ProviderHelper.updateAccountTokenforAccountId(contentResolver, token, mAccountToSwitchTo.getAccountId(), mUserToSwitchTo.getId());
					ProviderHelper.setCurrentAccount(contentResolver, mAccountToSwitchTo, token);
					bus.post(new LoginSuccessEvent(null, r));
				} else {
					// Otherwise the token is stored against the current account; without one, the
					// normal login form is shown.
					NRAccount account = ProviderHelper.getCurrentAccount(contentResolver);

					if (account != null) {
						ProviderHelper.updateAccountTokenforAccountId(contentResolver, token, account.getAccountId(), account.getUserId());
						EventBus.getDefault().post(new LoginSuccessEvent(null, r));
					} else {
						//no current account, fall back to the normal login
						setupNormalLayout();
					}
				}
			} catch (NullPointerException e) {
				setupNormalLayout();
			}

		}
	}

	/**
	 * Handles a failed HTTP request: the progress spinner is hidden first, and the follow-up
	 * depends on the status code.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(HttpFailedEvent event) {
		final Throwable error = event.getError();

		if (!NRViewUtils.canShowDialog(getActivity()) || isDetached()) {
			return;
		}

		bus.post(new HideProgressEvent());

		if (error != null) {
			Response r = event.getResponse();
			if (r != null) {
				int code = r.code();
				// The message joins the code and the reason phrase, for example "503 - Service
				// Unavailable".
				String message = String.valueOf(code) + " - " + r.message();

				switch (code) {
					// 500 and 503 open a server error dialog, 401 and 403 post
					// ShowLoginFragmentEvent, and any other code only hides the progress spinner.
					case 503://general server failure
					case 500:

						if (message != null) {
							try {
								//general server error alert
								mAlertFrag = NRAlertUtils.getHttpFailerDailog(message);
								mAlertFrag.setTargetFragment(BaseLoginLogicFragment.this, 101);

								// we need to call this here because we are not using the dialog's setOnDoneListener callback
								mAlertFrag.setTargetFragmentAsListener();

								if (NRViewUtils.canShowDialog(getActivity())) {
									mAlertFrag.show(getChildFragmentManager(), AlertDialogFragment.TAG);
								}
							} catch (IllegalStateException e) {
								NRConfig.logExceptionWithCollector(e);
							}

						}
						break;
					case 403://Forbidden
					case 401://Unauthorized -> user isn't logged in
						bus.post(new ShowLoginFragmentEvent());
						break;
				}
			} else {
				// An error with no response, and an event with no error, both show the same
				// generic "request failed" message.
				NRCrouton.showText((AppCompatActivity) getActivity(), getString(R.string.http_request_failed), Style.ALERT);
			}
		} else {
			NRCrouton.showText((AppCompatActivity) getActivity(), getString(R.string.http_request_failed), Style.ALERT);
		}
	}

	//listen for bus event to show progress and then show
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ShowProgressEvent event) {
		showProgressSpinner();
	}

	//listen for bus event to hide progress
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(HideProgressEvent event) {
		hideProgressSpinner();
	}

	//this will setup and show the fingerprint dialog fragment for saving the password, with an optional opt in stage
	void setupFingerprintForPasswordEncrypt(String email, String password) {
		// The email and password are passed to the dialog in its arguments; the dialog reports
		// back through the listener methods below, and the request code ties it to this fragment.
		Bundle b = new Bundle();
		b.putString("extras_email", email);
		b.putString("extras_pass", password);
		FingerprintAuthenticationDialogFragment fragment = FingerprintAuthenticationDialogFragment.newInstance(b);

		fragment.setTargetFragment(BaseLoginLogicFragment.this, FINGERPRINT_REQUEST);

		// The dialog starts at the opt-in stage while preferences say the opt-in should still be
		// shown; otherwise it goes straight to saving a new password.
		boolean showOptIn = mPrefs.shouldShowFingerprintOptIn();
		if (showOptIn) {
			//set the stage to show an optional alert
			fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.OPT_IN);
		} else {
			fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.NEW_PASSWORD);
		}

		// The dialog is not cancelable, so it can only close through its own outcomes.
		fragment.setCancelable(false);
		fragment.show(getChildFragmentManager(), FINGERPRINT_DIALOG_FRAGMENT_TAG);
	}

	/**
	 * The tag names the dialog in the child fragment manager, and the request code marks it as
	 * this fragment's target.
	 */
	private static final String FINGERPRINT_DIALOG_FRAGMENT_TAG = "fingerprint_dialog_tag";
	private static final int FINGERPRINT_REQUEST = 78;

	/**
	 * Fingerprint login needs a stored password for the email. With one, the dialog opens at the
	 * fingerprint stage; without one, the email is saved for a password login and an alert is
	 * shown instead.
	 */
	void setupFingerprintForFingerprintLogin(String email, String oldTokens) {
		String loginPW = ProviderHelper.getPasswordForEmail(email, contentResolver);
		if (loginPW != null) {
			Bundle b = new Bundle();
			b.putString("extras_email", email);
			b.putString("extras_pass", loginPW);
			FingerprintAuthenticationDialogFragment fragment = FingerprintAuthenticationDialogFragment.newInstance(b);

			fragment.setTargetFragment(BaseLoginLogicFragment.this, FINGERPRINT_REQUEST);

			fragment.setStage(FingerprintAuthenticationDialogFragment.Stage.FINGERPRINT);
			fragment.setCancelable(false);
			fragment.show(getChildFragmentManager(), FINGERPRINT_DIALOG_FRAGMENT_TAG);
		} else {
			mAlertFrag = NRAlertUtils.getNoEncryptedPasswordDialog(getActivity(), email);
			//save these for password login
			mPrefs.setEmail(email);

			try {
				mAlertFrag.setTargetFragment(BaseLoginLogicFragment.this, 101);

				// we need to call this here because we are not using the dialog's setOnDoneListener callback
				mAlertFrag.setTargetFragmentAsListener();

				if (NRViewUtils.canShowDialog(getActivity())) {
					mAlertFrag.show(getChildFragmentManager(), AlertDialogFragment.TAG);
				}
			} catch (IllegalStateException e) {
				NRConfig.logExceptionWithCollector(e);
				// If targeting or showing the alert throws IllegalStateException, the error is
				// logged and the form is reset.
				resetLayout();
			}
		}
	}

	/**
	 * The failure message always shows, but the form is reset only when an exception is passed in.
	 */
	@Override
	public void onFailure(Exception exception) {
		NRCrouton.showText((AppCompatActivity) getActivity(), R.string.fingerprint_failed, Style.ALERT);
		if (exception != null) {
			resetLayout();
		}
	}

	/**
	 * Once the password has been encrypted and saved, the earlier login counts as finished.
	 */
	@Override
	public void onPasswordEncryptedAndSaved() {
		NRCrouton.showText((AppCompatActivity) getActivity(), R.string.fingerprint_success_save, Style.CONFIRM);
		bus.post(new LoginSuccessEvent(null, null));
	}

	@Override
	public void onPasswordDecrypted(String email, String decryptedPassword) {
		if (decryptedPassword != null) {
			NRCrouton.showText((AppCompatActivity) getActivity(), R.string.fingerprint_decrypted_refreshing_tokens, Style.CONFIRM);
			NRAccount currentAccount = ProviderHelper.getCurrentAccount(contentResolver);
			loginDAO.login(LoginUtils.getLoginBody(email, decryptedPassword, "", String.valueOf(currentAccount.getAccountId())));
		} else {
			NRCrouton.showText((AppCompatActivity) getActivity(), R.string.fingerprint_decryption_failed, Style.ALERT);
			resetLayout();
		}
	}

	@Override
	public void onCancel(boolean encrypted) {
		if (encrypted) {
			bus.post(new LoginSuccessEvent(null, null));
		} else {
			resetLayout();
		}
	}
}
