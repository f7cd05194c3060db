/*
 * Builds the phone notifications for alerts and crashes. Each generate method gets a builder from
 * getNotificationBuilder, which applies the user's priority, sound, vibration and light
 * preferences, then adds title, text, style, colour and icons and attaches a content PendingIntent
 * that opens NRStartupActivity. Normal and crash notifications carry extras from getStartupIntent
 * and a share action whose text comes from getBigText. While laying them out, they post a wearable
 * companion through WearNotificationUtil under a derived id. Each generator cancels the
 * PendingIntent already held for its request code before fetching it again, and the builders are
 * returned here without being posted.
 */
package com.newrelic.rpm.util.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.newrelic.rpm.util.NRConfig;

public class NotificationUtils {

    private static final String TAG = "GCMIntentService";

    /**
     * Vibration timing in milliseconds, alternating wait and buzz, starting with a wait: 300 ms
     * wait, 150 ms buzz, 180 ms wait, 150 ms buzz, 300 ms wait, 100 ms buzz.
     */
    private static final long[] vibratePattern = new long[]{300, 150, 180, 150, 300, 100};
    /**
     * Zero wait and zero buzz, so the builder carries a pattern that produces no vibration.
     */
    private static final long[] noVibratePattern = new long[]{0, 0};

    /**
     * Uses the app name as title and the given text, and opens NRStartupActivity with ACTION_MAIN
     * and no extras; the badge number is the pending test notification count from prefs.
     */
    public static NotificationCompat.Builder generateSimpleNotifcation(GlobalPreferences prefs, Context context, String title) {
        String app_name = context.getString(R.string.app_name);
        Intent resultIntent = new Intent(context,NRStartupActivity.class);
        // SINGLE_TOP with CLEAR_TOP makes a tap reuse a running NRStartupActivity and clear
        // activities above it, rather than stacking another copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.setAction(Intent.ACTION_MAIN);
        NotificationCompat.Builder builder = getNotificationBuilder(context, prefs);

        // Before Lollipop the large logo bitmap is shown beside the status-bar icon; from Lollipop
        // on only the small icon resource is set.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_nr_logo));
            builder.setSmallIcon(R.drawable.ic_stat_logo_new_relic);
        } else {
            builder.setSmallIcon(R.drawable.notify);
        }

        int notifAlertLevel = prefs.getNotificationAlertLevel();
        // HIGH and MAX preferences are both raised to PRIORITY_MAX. Vibration then follows the
        // vibrate preference, replacing the pattern getNotificationBuilder set. The category
        // string "msg" is the value of Notification.CATEGORY_MESSAGE.
        if(notifAlertLevel == Notification.PRIORITY_HIGH || notifAlertLevel == Notification.PRIORITY_MAX) {
           builder.setPriority(Notification.PRIORITY_MAX)
                   .setContentTitle((CharSequence) app_name)
                   .setContentText((CharSequence) title)
                   .setColor(ContextCompat.getColor(context, R.color.nr_seagreen))
                   .a()
                   .setNumber(prefs.getPendingTestNotificationsCount())
                   .setAutoCancel(true)
                   .setWhen(System.currentTimeMillis())
                   .setVibrate(prefs.getShouldVibrateNotification() ? new long[]{1, 300, 100, 300, 100, 300} : noVibratePattern).setCategory("msg").setAutoCancel(true);
        } else {
            // Lower levels keep the priority, sound and vibration from getNotificationBuilder and
            // only add content.
            builder.setContentTitle((CharSequence) app_name)
                    .setContentText((CharSequence) title)
                    .setColor(ContextCompat.getColor(context, R.color.nr_seagreen))
                    .a()
                    .setNumber(prefs.getPendingTestNotificationsCount())
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
        }

        // The request code 92513 is fixed, and this intent is equal for PendingIntent matching on
        // every call, so the lookup finds any PendingIntent left by an earlier call here or in
        // generateTestNotifcation. Cancelling it makes the second lookup create a new one.
        PendingIntent pendingIntent = getNotificationPendingIntent(context, resultIntent, 92513);
        if(pendingIntent!=null) {
            pendingIntent.cancel();
        }
        builder.setContentIntent(getNotificationPendingIntent(context, resultIntent, 92513));

        return builder;
    }

    /**
     * Built the same way as generateSimpleNotifcation, with msg as the text. It uses the same
     * intent and request code 92513, so both methods resolve to the same PendingIntent.
     */
    public static NotificationCompat.Builder generateTestNotifcation(GlobalPreferences prefs, Context context, String msg) {
        String app_name = context.getString(R.string.app_name);
        Intent resultIntent = new Intent(context,NRStartupActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.setAction(Intent.ACTION_MAIN);
        NotificationCompat.Builder builder = getNotificationBuilder(context, prefs);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_nr_logo));
            builder.setSmallIcon(R.drawable.ic_stat_logo_new_relic);
        } else {
            builder.setSmallIcon(R.drawable.notify);
        }

        int notifAlertLevel = prefs.getNotificationAlertLevel();
        if(notifAlertLevel == Notification.PRIORITY_HIGH || notifAlertLevel == Notification.PRIORITY_MAX) {
            builder.setPriority(Notification.PRIORITY_MAX)
                    .setContentTitle((CharSequence) app_name)
                    .setContentText((CharSequence) msg)
                    .setColor(ContextCompat.getColor(context, R.color.nr_seagreen))
                    .a()
                    .setNumber(prefs.getPendingTestNotificationsCount())
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setVibrate(prefs.getShouldVibrateNotification() ? new long[]{1, 300, 100, 300, 100, 300} : noVibratePattern).setCategory("msg").setAutoCancel(true);
        } else {
            builder.setContentTitle((CharSequence) app_name)
                    .setContentText((CharSequence) msg)
                    .setColor(ContextCompat.getColor(context, R.color.nr_seagreen))
                    .a()
                    .setNumber(prefs.getPendingTestNotificationsCount())
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis());
        }

        // Same cancel and re-fetch on the shared request code 92513.
        PendingIntent pendingIntent = getNotificationPendingIntent(context, resultIntent, 92513);
        if(pendingIntent!=null) {
            pendingIntent.cancel();
        }
        builder.setContentIntent(getNotificationPendingIntent(context, resultIntent, 92513));

        return builder;
    }

    /**
     * Builds an incident alert. The NRNotification comes back from prefs through
     * getNRNotification, and its count decides whether buildNotification uses the single-line or
     * list layout. The startup intent carries incidentId, which must parse as a long, plus the
     * account and the raw push JSON.
     */
    public static NotificationCompat.Builder generateNormalNotification(GlobalPreferences prefs, Context context, String bigText, String incidentId, String accountId, NRAccount account, int key, String jsonPush) {
        String title = context.getString(R.string.old_alerts);

        Intent resultIntent = getStartupIntent(context, incidentId, account, null, null, jsonPush, key, accountId);
        NotificationCompat.Builder builder = getNotificationBuilder(context, prefs);

        NRNotification nrNotif = getNRNotification(prefs, title, bigText, key);

        // Sets title, style, colour and icons, and posts the wearable companion under a derived
        // id; the content intent is attached afterwards.
        buildNotification(context, builder, nrNotif, resultIntent, key);
        // Cancel and re-fetch as in generateSimpleNotifcation, but keyed by key. Extras are not
        // part of PendingIntent matching, so the request code is what keeps each alert's tap
        // target separate.
        PendingIntent pendingIntent = getNotificationPendingIntent(context, resultIntent, key);
        if(pendingIntent!=null) {
            pendingIntent.cancel();
        }
        builder.setContentIntent(getNotificationPendingIntent(context, resultIntent, key));

        // The share PendingIntent also uses key as its request code, but its chooser intent
        // differs from resultIntent, so the two do not match each other.
        builder.addAction(R.drawable.android_icon_share,
                context.getString(R.string.share),
                getShareIntent(context, incidentId, accountId, null, bigText, null, key));

        builder.f().b(String.valueOf(key));
        return builder;
    }

    public static NotificationCompat.Builder generateCrashNotification(GlobalPreferences prefs, Context context, String msg, String title, NRAccount account, String accountId, String appId, String crashFingerprint, int key, String jsonPush) {
        //the message title is crash detected
        String notifTitle = context.getString(R.string.new_relic_detected_crash);
        // crashFingerprint must be non-null: when it is null, getStartupIntent parses incidentId,
        // passed here as null, and Long.parseLong throws NumberFormatException.
        Intent resultIntent = getStartupIntent(context, null, account, appId, crashFingerprint, jsonPush, key, accountId);
        NotificationCompat.Builder builder = getNotificationBuilder(context, prefs);

        // Prefs are not consulted here, so the notification holds exactly the given title, msg and
        // key.
        NRNotification nrNotif = getCrashNotification(notifTitle, msg, key);

        buildCrashNotification(context, builder, nrNotif, resultIntent, key);
        PendingIntent pendingIntent = getNotificationPendingIntent(context, resultIntent, key);
        if(pendingIntent!=null) {
            pendingIntent.cancel();
        }
        builder.setContentIntent(getNotificationPendingIntent(context, resultIntent, key));
        builder.f().b(String.valueOf(key));

        builder.addAction(android.R.drawable.ic_menu_share, context.getString(R.string.share), getShareIntent(context, null, accountId, appId, msg, crashFingerprint, key));

        return builder;
    }

    /**
     * A null title falls back to a fixed default, and msg fills both the text and the summary.
     */
    public static NRNotification getCrashNotification(String title, String msg, int key) {
        NRNotification nrNotification = new NRNotification();
        nrNotification.setTitle(title == null ? "New Relic" : title);
        nrNotification.setText(msg);
        nrNotification.setId(key);
        nrNotification.setSummaryText(msg);
        return nrNotification;
    }

    /**
     * BigTextStyle shows the full text when expanded and the summary as the collapsed line, in the
     * blue accent rather than the green used for alerts. The wearable companion is posted first
     * under key + 1, so its id differs from key.
     */
    private static void buildCrashNotification( Context context, NotificationCompat.Builder builder, NRNotification nrNotification, Intent resultIntent, int key) {
        WearNotificationUtil.generateWearNotification(context, nrNotification.getTitle(), nrNotification.getSummaryText(), key + 1, resultIntent, String.valueOf(key));
        builder.setContentTitle((CharSequence) nrNotification.getTitle())
                .setContentText((CharSequence) nrNotification.getSummaryText())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(nrNotification.getText()))
                .setColor(ContextCompat.getColor(context, R.color.nr_active_blue))
                .a()
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            builder.setSmallIcon(R.drawable.ic_stat_logo_new_relic);
        } else {
            builder.setSmallIcon(R.drawable.notify);
        }
    }

    /**
     * The NRNotification's count decides the form. Above 1, the text holds several violations
     * joined by a delimiter and becomes an inbox list of the last five; otherwise it is a single
     * line. Either way a wearable companion is posted, and the content intent is left to the
     * caller.
     */
    public static void buildNotification( Context context, NotificationCompat.Builder builder, NRNotification nrNotification, Intent resultIntent, int key) {

        String summaryText = nrNotification.getText();

        String summarySubject = nrNotification.getTitle();

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        if (nrNotification.getCount()>1) {
            // pending violations are joined with the "M:L:M" delimiter
            String[] violationsArr = summaryText.split("M:L:M");
            int arrayLength = 0;
            if (violationsArr!=null) {
                arrayLength = violationsArr.length;
                int startIndex = 0;
                if (arrayLength-5 >0) {
                    startIndex = arrayLength-5;
                }
                for(int indx=startIndex; indx<arrayLength; indx++) {
                    String violation = violationsArr[indx];
                    inboxStyle.addLine(violation.replace("M:L:M", ""));
                }
                // The companion shows only the last piece, and its id is key plus the piece count;
                // for example, key 100 with 3 pieces gives 103.
                WearNotificationUtil.generateWearNotification(context, summarySubject, violationsArr[violationsArr.length-1], (arrayLength + key), resultIntent, String.valueOf(key));
            }
            // The overflow figure uses getCount, not the split length: a count of 8 shows "+ 3"
            // followed by the more string.
            if(nrNotification.getCount()>5) {
                inboxStyle.setSummaryText("+ "+ String.valueOf(nrNotification.getCount()-5) + " " + context.getString(R.string.more));
            }

            // The collapsed title becomes the count, the incidents_from string and the original
            // title, for example "8 <incidents_from> <title>".
            summarySubject = String.valueOf(nrNotification.getCount()) + " " + context.getString(R.string.incidents_from) + " " + nrNotification.getTitle();
        } else {
            inboxStyle.addLine(nrNotification.getSummaryText());
            //we assign a new key here with the plus 1, key+1, in order to get another
            //notification in addition to the original notification so that people who
            // have their phones around their wrist see the wear notification.
            WearNotificationUtil.generateWearNotification(context, summarySubject, nrNotification.getSummaryText(), key + 1, resultIntent, String.valueOf(key));
        }

        // The expanded title keeps the plain title even when the collapsed title was replaced
        // above.
        inboxStyle.setBigContentTitle(nrNotification.getTitle());
        builder.setContentTitle((CharSequence) summarySubject)
                .setStyle(inboxStyle)
                .setContentText((CharSequence) nrNotification.getSummaryText())
                .setColor(ContextCompat.getColor(context, R.color.nr_seagreen))
                .a()
                .setNumber(nrNotification.getCount())
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
            builder.setSmallIcon(R.drawable.ic_stat_logo_new_relic);
        } else {
            builder.setSmallIcon(R.drawable.notify);
        }
    }

    /**
     * Builds an NRNotification for the incoming push and hands it to prefs; whatever prefs returns
     * is what gets displayed. A null title falls back to a fixed default.
     */
    public static NRNotification getNRNotification(GlobalPreferences prefs, String title, String msg, int key) {
        NRNotification nrNotification = new NRNotification();
        nrNotification.setTitle(title == null ? "New Relic" : title);
        nrNotification.setText(msg);
        nrNotification.setId(key);
        nrNotification.setSummaryText(msg);
        NRNotification realNrNotification = prefs.getPendingNotifcationToDisplay(nrNotification);
        return realNrNotification;
    }

    /**
     * Composes the share text from a label chosen by whether incidentId is null, the message, a
     * newline, the for_details_see string, then a link appended into the same buffer by
     * getShareUrl or getCrashShareUrl. For example, incidentId "42" with "CPU high" gives
     * "<alert_open>: CPU high\n<for_details_see><link>". A null msgText is appended as "null".
     */
    public static String getBigText(Context context, String incidentId, String accountId, String appId, String msgText, String crashFingerprint, int key) {
        StringBuffer msgItBuff = new StringBuffer();
        if(incidentId!=null) {
            msgItBuff.append(context.getString(R.string.alert_open));
            msgItBuff.append(": ");
        } else {
            msgItBuff.append(context.getString(R.string.crash));
            msgItBuff.append(": ");
        }
        msgItBuff.append(msgText);

        msgItBuff.append("\n");
        msgItBuff.append(context.getString(R.string.for_details_see));

        if(incidentId!=null) {
            getShareUrl(context, msgItBuff, accountId, incidentId);
        } else {
            getCrashShareUrl(context, msgItBuff, accountId, appId, crashFingerprint);
        }

        return msgItBuff.toString();
    }

    /**
     * Appends, in place, a link made of a fixed base address followed by accountId, appId and
     * crashFingerprint as path segments; null values appear as "null".
     */
    public static void getCrashShareUrl(Context context, StringBuffer msgItBuff, String accountId, String appId, String crashFingerprint) {
        msgItBuff.append("https://rpm.newrelic.com/");
        msgItBuff.append("accounts/");
        msgItBuff.append(accountId);
        msgItBuff.append("/mobile/");
        msgItBuff.append(appId);
        msgItBuff.append("/crash_reports/");
        msgItBuff.append(crashFingerprint);
    }

    /**
     * Appends, in place, a link to the incident's violations page, built from a fixed base address
     * with accountId and incidentId as path segments.
     */
    public static void getShareUrl(Context context, StringBuffer msgItBuff, String accountId, String incidentId) {
        msgItBuff.append("https://rpm.newrelic.com/");
        msgItBuff.append("accounts/");
        msgItBuff.append(accountId);
        msgItBuff.append("/incidents/");
        msgItBuff.append(incidentId);
        msgItBuff.append("/violations");
    }

    /**
     * crashFingerprint selects the alert or crash branch. ACTION_VIEW keeps this intent from
     * matching the ACTION_MAIN intent of the simple notifications, and key travels under
     * notification_to_cancel_key.
     */
    public static Intent getStartupIntent(Context context,String incidentId, NRAccount account, String appId, String crashFingerprint, String jsonPushData, int key, String accountId) {
        final Intent resultIntent = new Intent(context,NRStartupActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.setAction(Intent.ACTION_VIEW);
        resultIntent.putExtra("push_data", jsonPushData);
        resultIntent.putExtra("notification_to_cancel_key", key);
        resultIntent.putExtra("notification_account_id", accountId);
        // incidentId must be a decimal long; anything else, null included, makes Long.parseLong
        // throw NumberFormatException.
        if(crashFingerprint==null) {
            resultIntent.putExtra("extras_incident_id_key", Long.parseLong(incidentId));
            resultIntent.putExtra("extras_is_crash_notification", false);
            resultIntent.putExtra("from_notification", true);
        } else {
            // appId must parse as a long, for the same reason.
            resultIntent.putExtra("extras_app_id", Long.parseLong(appId));
            resultIntent.putExtra("extras_crash_fingerprint", crashFingerprint);
            resultIntent.putExtra("extras_is_crash_notification", true);
            resultIntent.putExtra("app_name_key", "Crash Detected");
        }
        // Login extras are added only when an account is given.
        if(account!=null) {
            resultIntent.putExtra("extras_notification_login", true);
            resultIntent.putExtra("extras_user_id_key", account.getUserId());
            resultIntent.putExtra("account_key", account);
        }

        return resultIntent;
    }

    /**
     * Wraps an ACTION_SEND text intent in a chooser. FLAG_ONE_SHOT lets it fire once, and
     * FLAG_UPDATE_CURRENT refreshes the text of an existing matching PendingIntent with the same
     * key.
     */
    public static PendingIntent getShareIntent(Context context,String incidentId, String accountId, String appId, String msg, String crashFingerprint, int key) {
        String msgIt = getBigText(context, incidentId, accountId, appId, msg, crashFingerprint, key);

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msgIt);
        return PendingIntent.getActivity(context, key, Intent.createChooser(shareIntent, "share..."), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Prefers a TaskStackBuilder PendingIntent, so back navigation from NRStartupActivity follows
     * its declared parent chain. If building the stack throws, the exception is logged and a plain
     * activity PendingIntent with FLAG_ONE_SHOT is returned for the same key.
     */
    public static PendingIntent getNotificationPendingIntent(Context context, Intent resultIntent, int key) {
        PendingIntent resultPendingIntent = null;
        int flag = PendingIntent.FLAG_ONE_SHOT;
        try {
            // Set notification pending intent
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(NRStartupActivity.class);
            stackBuilder.addNextIntent(resultIntent);

            resultPendingIntent = stackBuilder.getPendingIntent(key, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch(Exception ex) {
            NRConfig.logExceptionWithCollector(ex);
            resultPendingIntent = PendingIntent.getActivity(context, key, resultIntent, flag);
        }

        return resultPendingIntent;
    }

    /**
     * Calls run in an order where later ones win: HIGH or MAX is raised to PRIORITY_MAX with a
     * fixed vibration, then the vibrate preference replaces that pattern with vibratePattern or
     * noVibratePattern.
     */
    public static NotificationCompat.Builder getNotificationBuilder(Context context, GlobalPreferences prefs) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        boolean vibrate = prefs.getShouldVibrateNotification();
        boolean useLED = prefs.getShouldShowNotificationLED();
        int notifAlertLevel = prefs.getNotificationAlertLevel();
        // The stored level is used directly as a Notification priority constant.
        builder.setPriority(notifAlertLevel);
        if(notifAlertLevel == Notification.PRIORITY_HIGH || notifAlertLevel == Notification.PRIORITY_MAX) {
                builder.setPriority(Notification.PRIORITY_MAX)
                        .setVibrate(new long[]{1, 300, 100, 300, 100, 300})
                        .setCategory("msg").setAutoCancel(true);
        }

        if(notifAlertLevel == Notification.PRIORITY_MAX) {
            builder.c();
        }

        String ringtoneStr = prefs.getPreferredNotificationRingtone();
        // A null or empty ringtone string sets a null sound URI so no sound plays; otherwise the
        // string is parsed as a URI.
        if (ringtoneStr != null && ringtoneStr.length() > 0) {
            builder.setSound(Uri.parse(ringtoneStr));
        } else {
            builder.setSound((Uri) null); // Remove default sound if no ringtone is set
        }

        if (vibrate) {
            builder.setVibrate(vibratePattern);
        } else {
            builder.setVibrate(noVibratePattern);
        }

        if(useLED) {
            builder.b();
        }
        return builder;
    }


}
