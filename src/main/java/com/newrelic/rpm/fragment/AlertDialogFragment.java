/*
 * Shows a non-cancelable alert dialog whose title, message and button labels come from resource
 * ids packed into the fragment arguments, and sends button clicks to a CallBack. The CallBack is
 * the host activity or, failing that, the target fragment. newInstance stores the ids, onAttach
 * picks the listener, and onCreateDialog reads the arguments back and chooses a three-button,
 * two-button or negative-only builder. Each builder first tries custom-font text from
 * NRStringUtils and rebuilds with plain strings if that throws. Each builder then swaps in an icon
 * title view when an icon id was given. onStart and onStop report to ApplicationStateMonitor.
 */
package com.newrelic.rpm.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.rpm.R;
import com.newrelic.rpm.util.NRStringUtils;

/**
 * @brief Alert dialog with up to three buttons that reports clicks to a CallBack listener
 *
 */

@Instrumented
public class AlertDialogFragment extends DialogFragment{

	public static final String TAG = AlertDialogFragment.class.getName();
	public static final String DIALOG_ALERT_ICON_TITLE_ID = "icon_title_id";

	public static final String DIALOG_ALERT_TITLE_ID = "title_id";
	public static final String DIALOG_ALERT_MSG_ID = "msg_id";
	/**
	 * Read only in onCreateDialog, when the message id is -1 and the message is the
	 * DIALOG_EXCEPTION_NONE sentinel; neither newInstance overload puts this key.
	 */
	public static final String DIALOG_ALERT_MSG_STRING = "alert_message_string";

	public static final String DIALOG_ALERT_NEG_BUTTON_TEXT_ID = "neg_but_text_id";
	public static final String DIALOG_ALERT_NEUTRAL_BUTTON_TEXT_ID = "neu_but_text_id";
	public static final String DIALOG_ALERT_POS_BUTTON_TEXT_ID = "pos_but_text_id";

	public static final String DIALOG_EXCEPTION_MSG = "ex_msg";
	/**
	 * Sentinel message value meaning the text should come from the message resource id instead of
	 * the passed string.
	 */
	public static final String DIALOG_EXCEPTION_NONE = "empty_ex";

	/**
	 * Each builder wires only the buttons it shows, so a negative-only dialog never calls the
	 * positive or neutral methods.
	 */
	public interface CallBack {
		public void onNegativeButtonClicked();
		public void onPositiveButtonClicked();
		public void onNeutralButtonClicked();
	}
	
	/**
	 * The click lambdas read this field when a button is pressed, not when the dialog is built, so
	 * a later reassignment still takes effect.
	 */
	CallBack mListener;
	private Activity mActivity;

	/**
	 * Holds either the caller's error text or, after onCreateDialog resolves the sentinel, the
	 * text of the message resource.
	 */
	private String msg;
	private int msgInt;
	private int iconTitle;
	private int title;
	private int negButton;
	private int neutralButton;
	private int posButton;

	/**
	 * @brief creates new instance of this fragment
	 *
	 * @param title string resource id of the title
	 * @param msgId string resource id of the message
	 */
	public static AlertDialogFragment newInstance(int title, int msgId, int negButtonId, int neutralButton, int posButtonId, String errorMsg){
		// An icon id of -1 means no custom title view is inflated.
		return newInstance(-1, title, msgId, negButtonId, neutralButton, posButtonId, errorMsg);
	}

	/**
	 * Everything goes into the arguments Bundle rather than fields, so the values are still there
	 * when the framework recreates the fragment and onCreateDialog reads them again.
	 */
	public static AlertDialogFragment newInstance(int iconTitle, int title, int msgId, int negButtonId, int neutralId, int posButtonId, String errorMsg){
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString(DIALOG_EXCEPTION_MSG, errorMsg);
		bundle.putInt(DIALOG_ALERT_ICON_TITLE_ID, iconTitle);
		bundle.putInt(DIALOG_ALERT_TITLE_ID, title);
		bundle.putInt(DIALOG_ALERT_MSG_ID, msgId);
		bundle.putInt(DIALOG_ALERT_NEG_BUTTON_TEXT_ID, negButtonId);
		bundle.putInt(DIALOG_ALERT_NEUTRAL_BUTTON_TEXT_ID, neutralId);
		bundle.putInt(DIALOG_ALERT_POS_BUTTON_TEXT_ID, posButtonId);

		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Verify that the host activity implements the callback interface
		try {
			// A listener already set, for example by setTargetFragmentAsListener, is kept rather
			// than replaced by the activity.
			if (mListener == null) {
				// Instantiate the callback so we can send events to the host
				mListener = (CallBack) activity;
			}
			mActivity = activity;
		} catch (Exception e) {
			// Reached when the activity does not implement CallBack and the cast throws; the
			// target fragment becomes the listener, or the dialog is dismissed if there is none.
			if (getTargetFragment() != null) {
				mActivity = getTargetFragment().getActivity();
				mListener = (CallBack) getTargetFragment();
			} else {
				dismiss();
			}

		}
	}


	@Override
	public AlertDialog onCreateDialog(Bundle savedInstanceState) {
		mActivity = getActivity();
		// Defaults to -1, the "no icon" value, when the key is absent.
		iconTitle = getArguments().getInt(AlertDialogFragment.DIALOG_ALERT_ICON_TITLE_ID, -1);
		msg = getArguments().getString(AlertDialogFragment.DIALOG_EXCEPTION_MSG);

		title = getArguments().getInt(AlertDialogFragment.DIALOG_ALERT_TITLE_ID);
		msgInt = getArguments().getInt(AlertDialogFragment.DIALOG_ALERT_MSG_ID);

		negButton = getArguments().getInt(AlertDialogFragment.DIALOG_ALERT_NEG_BUTTON_TEXT_ID);
		neutralButton = getArguments().getInt(AlertDialogFragment.DIALOG_ALERT_NEUTRAL_BUTTON_TEXT_ID);
		posButton = getArguments().getInt(AlertDialogFragment.DIALOG_ALERT_POS_BUTTON_TEXT_ID);

		// Example: neutral 0, positive 5, negative 0, message "boom" gives the negative-only
		// dialog; neutral 0, positive 0, message sentinel gives the two-button dialog with the
		// resolved resource text.
		if (neutralButton > 0) {
			return get3Button();
		} else if (posButton == -1) {
			// Only in this branch is the sentinel turned into resource text before the
			// negative-only dialog is built.
			if (msg != null && msg.equals(AlertDialogFragment.DIALOG_EXCEPTION_NONE)) {
				msg = mActivity.getString(msgInt);
			}
			return getExitOnlyMsg();
		} else {
			if (DIALOG_EXCEPTION_NONE.equals(msg)) {
				if (msgInt == -1) {
					msg = getArguments().getString(DIALOG_ALERT_MSG_STRING);
				} else {
					msg = mActivity.getString(msgInt);
				}
				return getDefaultMsg();
			}
			else if (negButton > 0 && posButton > 0) {
				return getDefaultMsg();
			} else {
				// otherwise only the negative button is shown
				return getExitOnlyMsg();
			}
		}
	}

	/**
	 * The field is cleared first, so if the cast throws the listener stays null and the exception
	 * is swallowed.
	 */
	public void setTargetFragmentAsListener() {
		try {
			mListener = null;
			mListener = (CallBack) getTargetFragment();
		} catch (Exception e) {}
	}


	/**
	 * The message is always taken from the message resource here, ignoring any passed error text.
	 */
	private AlertDialog get3Button() {
		mActivity = getActivity();
		msg = mActivity.getString(msgInt);
		AlertDialog dialog;
		try {
			dialog = new AlertDialog.Builder(mActivity)
			.setTitle(NRStringUtils.getCustomFontStringDefault(getString(title), mActivity))
			.setMessage(NRStringUtils.getCustomFontStringDefault(msg, mActivity))
			.setPositiveButton(NRStringUtils.getCustomFontStringDefault(getString(posButton), mActivity), (dialogInterface, i) -> mListener.onPositiveButtonClicked())
			.setNeutralButton(NRStringUtils.getCustomFontStringDefault(getString(neutralButton), mActivity), (dialogInterface, i) -> mListener.onNeutralButtonClicked())
			.setNegativeButton(NRStringUtils.getCustomFontStringDefault(getString(negButton), mActivity), (dialogInterface, i) -> mListener.onNegativeButtonClicked())
			.setCancelable(false).create();
			
			if (iconTitle != -1) {
				dialog.setCustomTitle(getCustomTitleView(getString(title)));
			}
		} catch (Exception e) {
			// Same dialog with unstyled strings, so a failure in the custom-font step still yields
			// a usable dialog.
			dialog = new AlertDialog.Builder(mActivity)
			.setTitle(getString(title))
			.setMessage(msg)
			.setPositiveButton(getString(posButton), (dialogInterface, i) -> mListener.onPositiveButtonClicked())
			.setNeutralButton(getString(neutralButton),(dialogInterface, i) -> mListener.onNeutralButtonClicked())
			.setNegativeButton(getString(negButton),(dialogInterface, i) -> mListener.onNegativeButtonClicked())
			.setCancelable(false).create();
		}
		
		if (iconTitle != -1) {
			dialog.setCustomTitle(getCustomTitleView(getString(title)));
		}
		// Taps outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}


	/**
	 * Uses msg as onCreateDialog left it, so it can show the caller's error text directly.
	 */
	private AlertDialog getDefaultMsg() {
		mActivity = getActivity();
		AlertDialog dialog;
		try {
			dialog = new AlertDialog.Builder(mActivity)
			.setTitle(NRStringUtils.getCustomFontStringDefault(getString(title), mActivity))
			.setMessage(NRStringUtils.getCustomFontStringDefault(msg, mActivity))
			.setPositiveButton(NRStringUtils.getCustomFontStringDefault(getString(posButton), mActivity), (dialogInterface, i) -> mListener.onPositiveButtonClicked())
			.setNegativeButton(NRStringUtils.getCustomFontStringDefault(getString(negButton), mActivity), (dialogInterface, i) -> mListener.onNegativeButtonClicked())
			.setCancelable(false).create();
		} catch (Exception e) {
			dialog = new AlertDialog.Builder(mActivity)
			.setTitle(getString(title))
			.setMessage(msg)
			.setPositiveButton(getString(posButton), (dialogInterface, i) -> mListener.onPositiveButtonClicked())
			.setNegativeButton(getString(negButton), (dialogInterface, i) -> mListener.onNegativeButtonClicked())
			.setCancelable(false).create();
		}
		
		if (iconTitle != -1) {
			dialog.setCustomTitle(getCustomTitleView(getString(title)));
		}
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Shows only the negative button and message, used when no positive label was given or the
	 * two-button condition fails.
	 */
	private AlertDialog getExitOnlyMsg() {
		mActivity = getActivity();
		AlertDialog dialog;
		try {
			dialog = new AlertDialog.Builder(mActivity)
			.setTitle(NRStringUtils.getCustomFontStringDefault(getString(title), mActivity))
			.setMessage(NRStringUtils.getCustomFontStringDefault(msg, mActivity))
			.setNegativeButton(NRStringUtils.getCustomFontStringDefault(getString(negButton), mActivity),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					mListener.onNegativeButtonClicked();
				}
			})
			.setCancelable(false)
			.create();
		} catch (Exception e) {
			dialog = new AlertDialog.Builder(mActivity)
			.setTitle(getString(title))
			.setMessage(msg)
			.setNegativeButton(getString(negButton), (dialogInterface, i) -> mListener.onNegativeButtonClicked())
			.setCancelable(false)
			.create();
		}
		
		if (iconTitle != -1) {
			dialog.setCustomTitle(getCustomTitleView(getString(title)));
		}
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}//getExitOnlyMsg

	public View getCustomTitleView(String title) {
		int color = android.R.color.holo_blue_light; 
		// The dialog_title layout must be a RelativeLayout containing dialog_icon and dialog_text
		// TextViews, or the cast or lookups below fail.
		RelativeLayout v = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_title, null, false);
		TextView dialogIcon = (TextView) v.findViewById(R.id.dialog_icon);
		TextView dialogText = (TextView) v.findViewById(R.id.dialog_text);

		// The icon is a string resource shown as text, tinted with the holo blue colour.
		dialogIcon.setText(getString(iconTitle));
		dialogIcon.setTextColor(getResources().getColor(color));
		// A null title gives an empty label rather than passing null to setText.
		if (title != null) {
			dialogText.setText(title);
		} else {
			dialogText.setText("");
		}
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports this dialog's start and stop to the monitor the same way an activity start and
		// stop would be reported.
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}


}
