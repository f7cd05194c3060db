/*
 * Builds the Android notification shown for an alert incident and the PendingIntents behind its
 * tap, share and acknowledge actions. generateHawthorneNotification is the entry point: it takes a
 * builder already set up from user preferences, attaches a content intent to the startup activity,
 * merges the message through GlobalPreferences, and hands off to buildHawthorneNotification for
 * style, color and icons. The state string passed as version picks the branches by substring match
 * on "open", "ack" and "close". Every PendingIntent here uses the notification id as its request
 * code, so a repeat for the same id updates or replaces the earlier one.
 */
package com.newrelic.rpm.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import com.newrelic.rpm.NRStartupActivity;
import com.newrelic.rpm.R;
import com.newrelic.rpm.model.NRNotification;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.service.NRHawthornAcknowledgeService;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HawthornNotificationUtils {

	private static final String TAG = HawthornNotificationUtils.class.getName();
	/**
	 * Vibration timings in milliseconds, alternating off and on starting with an initial delay;
	 * the all-zero pattern is set when vibration is disabled in preferences.
	 */
	private static final long[] vibratePattern = {300, 150, 180, 150, 300, 100};
	private static final long[] noVibratePattern = {0, 0};

	/**
	 * Example title: version "open" with incident "42" gives "OPEN : " plus the incident string
	 * and " 42"; a version containing "ack" gives "ACK # 42" instead.
	 */
	public static NotificationCompat.Builder generateHawthorneNotification(GlobalPreferences p, Context context, String version, String message, String incidentId, NRAccount account, int id, String incidentVersion, String timestamp, String userId, String accID, String httpCallback) {

		NotificationCompat.Builder notif = getNotificationBuilder(context, p);

		String title = version.toUpperCase() + " : " + context.getString(R.string.incident) + " " + String.valueOf(incidentId);

		if(version.contains("ack")) {
			title = version.toUpperCase() + " # " + String.valueOf(incidentId);
		}

		Intent hawthornIntent = getHawthorneStartupIntent(context, incidentId, account, null, null, timestamp, id, accID);
		PendingIntent startupIntent = getNotificationPendingIntent(context, hawthornIntent, id);

		// Reset the pending intent to new intent.
		if(startupIntent != null) {
			// The lookup above either finds or creates the PendingIntent for this request code;
			// cancelling it makes the next call create a fresh one, so an older notification with
			// the same id stops firing the previous intent.
			startupIntent.cancel();
		}

		notif.setContentIntent(getNotificationPendingIntent(context, hawthornIntent, id));
		// The returned object may carry a count above one and text holding earlier messages, which
		// changes how the builder lays out the body.
		NRNotification notification = getHawthornNotification(p, title, message, id, version);

		// The acknowledge intent passed here receives incidentVersion as its version extra and the
		// state string as its state extra; it is used only by the separate wear notification below
		// Android N.
		buildHawthorneNotification(context, notif, notification, version, userId, incidentId, timestamp, id, account, getHawthorneAcknowledgentent(context, message, accID, incidentId, id, incidentVersion, title, version), accID, httpCallback);

		// Show the incident id in the notification.
		notif.b(incidentId).f();

		notif.addAction(R.drawable.android_icon_share, context.getString(R.string.share), getHawthorneShareIntent(context, message, accID, incidentId, id));

		// Only open incidents can offer the acknowledge action, and only when httpCallback is
		// exactly the string "true".
		if(version != null && version.toLowerCase().contains("open")) {
			if(httpCallback != null && httpCallback.equals("true")) {
				notif.addAction(new NotificationCompat.Action.Builder(R.drawable.android_icon_acknowledge, context.getString(R.string.acknowledge), getHawthorneAcknowledgentent(context, message, accID, incidentId, id, incidentVersion, title, version)).build());
			}
			// WearableExtender.extend changes the builder in place, so the open branch can ignore
			// its return value while the other two branches reassign it.
			notif.extend(new NotificationCompat.WearableExtender().setBackground(WearNotificationUtil.getWearBg(version, userId)));
		}
		else if(version != null && version.contains("close")) {
			notif = new NotificationCompat.WearableExtender().setBackground(WearNotificationUtil.getWearBg(version, userId)).a().extend(notif);
		}
		else if(version != null && version.contains("ack")) {
			notif = new NotificationCompat.WearableExtender().setBackground(WearNotificationUtil.getWearBg(version, userId)).a().extend(notif);
		}

		return notif;
	}

	/**
	 * For a merged notification the text holds several messages joined by the marker "M:L:M".
	 * Example: count 7 with seven parts gives start 2, so the loop appends parts 6 down to 2, the
	 * five newest with the newest first, skipping empty parts, and the summary reads "+ 2 more".
	 */
	public static void buildHawthorneNotification(Context context, NotificationCompat.Builder mBuilder, NRNotification inNotification, String version, String userID, String incidentId, String timestamp, int notiId , NRAccount account, PendingIntent intent, String accID, String httpCallback) {
		String bigText = inNotification.getText();
		String title = inNotification.getTitle();

		StringBuffer sb = new StringBuffer();
		NotificationCompat.BigTextStyle bts;
		int len;

		bts = new NotificationCompat.BigTextStyle();

		if(inNotification.getCount() > 1) {
			len = 0;
			String[] temp = bigText.split("M:L:M");
			if(temp != null) {
				len = temp.length;
				// Caps the expanded body at the last five parts; with fewer than five, start stays
				// at 0 and every part is shown.
				int start = len - 5 > 0 ? len - 5 : 0;
				for(int i = len - 1; i >= start; i--) {
					temp[i] = temp[i].replace("M:L:M", "\n");
					if(temp[i].length() > 0) {
						sb.append(temp[i]);
						sb.append("\n");
					}
				}
			}
			bts.bigText(sb.toString());

			// Generate separate notification for wear below Android N.
			int SDK_INT = Build.VERSION.SDK_INT;
			if(SDK_INT < Build.VERSION_CODES.N) {
				try {
					// The wear notification shows only the newest part and uses notiId + len as
					// its id, keeping it apart from the phone notification's id.
					WearNotificationUtil.generateWearNotification(context, version, account, temp[len - 1], incidentId, notiId + len, timestamp, intent, accID);
				// Failures of the wear notification are ignored.
				} catch(Exception e) {}
			}

			if(inNotification.getCount() > 5) {
				bts.setSummaryText("+ " + String.valueOf(inNotification.getCount() - 5) + " " + context.getString(R.string.more));
			}
			title = inNotification.getTitle();
		}
		else {
			// With a single message the summary text doubles as the expanded body.
			bts.bigText(inNotification.getSummaryText());

			// Generate separate notification for wear below Android N.
			int SDK_INT = Build.VERSION.SDK_INT;
			if(SDK_INT < Build.VERSION_CODES.N) {
				try {
					WearNotificationUtil.generateWearNotification(context, version, account, inNotification.getSummaryText(), incidentId, notiId + 1, timestamp, intent, accID);
				// Failures of the wear notification are ignored.
				} catch(Exception e) {}
			}
		}

		bts.setBigContentTitle(inNotification.getTitle());

		// Auto-cancel is off, so tapping the notification does not dismiss it; the count goes into
		// setNumber.
		mBuilder.setContentTitle((CharSequence) title).setStyle(bts).setContentText((CharSequence) inNotification.getSummaryText()).a().setNumber(inNotification.getCount()).setAutoCancel(false).setWhen(System.currentTimeMillis());

		// Extend the builder for wearables.
		new NotificationCompat.WearableExtender().extend(mBuilder).build();

		// States are tested in order and the first substring match wins; any other or null state
		// gets the sea-green color.
		if(version != null && version.contains("open")) {
			mBuilder.setColor(ContextCompat.getColor(context, R.color.nr_health_red));
		}
		else if(version != null && version.contains("ack")) {
			// Acknowledged incidents show the acknowledging user's avatar, fetched from a URL
			// sized to the screen density; the download blocks the calling thread.
			try {
				String imageURL = NRUtils.getNotificationGravatarString(userID, context.getResources().getDisplayMetrics().densityDpi);
				URL url = new URL(imageURL);
				InputStream in = (InputStream) url.getContent();
				Bitmap image;
				try {
					image = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				if(image == null) {
					// A stream that does not decode becomes an IOException so it takes the same
					// catch path, leaving no large icon while the color below is still set.
					throw new IOException("Avatar image could not be decoded");
				}
				// The avatar is drawn as a disc of radius half the width onto a transparent
				// ARGB_8888 bitmap, so for a square image the corners stay transparent.
				Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
				BitmapShader shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
				Paint paint = new Paint();
				paint.setShader(shader);
				paint.setAntiAlias(true);
				Canvas c = new Canvas(bitmap);
				c.drawCircle(image.getWidth() / 2, image.getHeight() / 2, image.getWidth() / 2, paint);
				mBuilder.setLargeIcon(bitmap);
			}catch(IOException e) {
				e.printStackTrace();
			}
			mBuilder.setColor(ContextCompat.getColor(context, R.color.nr_health_red));
		}
		else if(version != null && version.contains("close")) {
			mBuilder.setColor(ContextCompat.getColor(context, R.color.nr_health_green));
		}
		else {
			mBuilder.setColor(ContextCompat.getColor(context, R.color.nr_seagreen));
		}

		int currentapiVersion = Build.VERSION.SDK_INT;
		// Devices before Lollipop get a different small icon drawable from newer ones.
		if(currentapiVersion < android.os.Build.VERSION_CODES.LOLLIPOP){
			mBuilder.setSmallIcon(R.drawable.ic_stat_logo_new_relic);
		}else{
			mBuilder.setSmallIcon(R.drawable.notify);
		}
	}

	/**
	 * A null title falls back to a fixed label; the same text is stored as both body and summary
	 * before preferences decide what notification to display.
	 */
	public static NRNotification getHawthornNotification(GlobalPreferences globalPreferences, String tag, String text, int id, String version) {

		NRNotification nrNotification = new NRNotification();

		if(tag == null) {
			tag = "New Relic";
		}

		nrNotification.setState(version);
		nrNotification.setTitle(tag);
		nrNotification.setText(text);
		nrNotification.setId(id);
		nrNotification.setSummaryText(text);

		return globalPreferences.getPendingNotifcationToDisplay(nrNotification);
	}

	/**
	 * Share text is the open-incident label and message, a newline, the details prompt, then the
	 * incident link appended by getHawthorneShareUrl.
	 */
	public static String getHawthornBigText(Context context, String accID, String message, String incidentId) {

		StringBuffer sb = new StringBuffer();
		sb.append(context.getString(R.string.incident_open));
		sb.append(": ");
		sb.append(message);
		sb.append("\n");
		sb.append(context.getString(R.string.for_details_see));
		getHawthorneShareUrl(context, sb, accID, incidentId);

		return sb.toString();
	}

	/**
	 * Appends to the caller's buffer rather than returning a string; for account "123" and
	 * incident "42" the path ends in accounts/123/incidents/42/violations.
	 */
	public static void getHawthorneShareUrl(Context context, StringBuffer sb, String accID, String incidentId) {
		sb.append("https://alerts.newrelic.com/");
		sb.append("accounts/");
		sb.append(accID);
		sb.append("/incidents/");
		sb.append(incidentId);
		sb.append("/violations");
	}

	public static Intent getHawthorneStartupIntent(Context context, String incedentId, NRAccount account, Object start, Object stop, String timestamp, int notiId, String accID) {
		Intent mInt = new Intent(context, NRStartupActivity.class);
		// SINGLE_TOP with CLEAR_TOP reuses a running startup activity and clears activities above
		// it instead of stacking a new one.
		mInt.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mInt.setAction(Intent.ACTION_VIEW);
		mInt.putExtra("extras_hawthorn_incident_id", incedentId);
		mInt.putExtra("push_data", timestamp);
		mInt.putExtra("from_notification", false);
		mInt.putExtra("notification_to_cancel_key", notiId);
		mInt.putExtra("notification_account_id", accID);

		// Account, user and notification-type extras are added only when an account is given; the
		// incident, timestamp, notification id and account id extras are always set.
		if(account != null) {
			mInt.putExtra("extras_user_id_key", account.getUserId());
			mInt.putExtra("account_key", account);
			mInt.putExtra("extras_is_crash_notification", false);
			mInt.putExtra("extras_is_hawthorn_notification", true);
			mInt.putExtra("extras_notification_login", true);
		}

		return mInt;


	}

	public static PendingIntent getHawthorneShareIntent(Context context, String message, String accID, String incidentId, int notificationId) {
		String BigText = getHawthornBigText(context, accID, message, incidentId);
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/*");
		sendIntent.putExtra(Intent.EXTRA_TEXT, BigText);
		
		// FLAG_ONE_SHOT lets the share PendingIntent be sent once; FLAG_UPDATE_CURRENT refreshes
		// its text if one with this request code already exists.
		return PendingIntent.getActivity(context, notificationId, Intent.createChooser(sendIntent, "share..."), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Builds a service intent carrying everything needed to acknowledge the incident, with its
	 * creation time fixed when the notification is built, not when the action is tapped.
	 */
	public static PendingIntent getHawthorneAcknowledgentent(Context context, String message, String accID, String incidentId, int notificationId, String version, String title, String state) {

		Intent acknIntent = new Intent(context, NRHawthornAcknowledgeService.class);

		acknIntent.setAction("com.newrelic.rpm.service.action.ACKNOWLEDGE");
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_ACC_ID", accID);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_NOTIFICATION_TITLE", title);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_NOTIFICATION_MSG", message);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_NOTIFICATION_ID", notificationId);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_IN_ID", incidentId);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_VERSION", version);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_STATE", state);
		acknIntent.putExtra("com.newrelic.rpm.service.extra.HAWTHORN_CREATION_TIME", System.currentTimeMillis());

		return PendingIntent.getService(context, notificationId, acknIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	}

	/**
	 * Wraps the startup intent with its declared parent stack so Back behaves as if the app had
	 * been opened normally; if that throws, the error is logged and a plain one-shot activity
	 * PendingIntent is used instead.
	 */
	public static PendingIntent getNotificationPendingIntent(Context context, Intent startupIntent, int notificationId) {
		PendingIntent stackPendingIntent;
		try {
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
			stackBuilder.addParentStack(NRStartupActivity.class);
			stackBuilder.addNextIntent(startupIntent);

			stackPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
		}catch(Exception e) {
			NRConfig.logExceptionWithCollector(e);
			stackPendingIntent = PendingIntent.getActivity(context, notificationId, startupIntent, PendingIntent.FLAG_ONE_SHOT);
		}

		return stackPendingIntent;
	}

	/**
	 * Priority comes straight from the stored alert level, where 2 matches
	 * NotificationCompat.PRIORITY_MAX; a null or empty ringtone path sets no sound.
	 */
	public static NotificationCompat.Builder getNotificationBuilder(Context context, GlobalPreferences globalPreferences) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		boolean vibrate = globalPreferences.getShouldVibrateNotification();
		boolean showLED = globalPreferences.getShouldShowNotificationLED();
		int alertLevel = globalPreferences.getNotificationAlertLevel();
		mBuilder.setPriority(alertLevel);
		if(alertLevel == 2) {
			mBuilder.c();
		}

		String alertPath = globalPreferences.getPreferredNotificationRingtone();
		if(alertPath != null && alertPath.length() > 0) {
			mBuilder.setSound(Uri.parse(alertPath));
		}
		else {
			mBuilder.setSound((Uri) null);
		}

		if(vibrate) {
			mBuilder.setVibrate(vibratePattern);
		}
		else {
			mBuilder.setVibrate(noVibratePattern);
		}

		if(showLED) {
			mBuilder.b();
		}

		return mBuilder;
	}
}
