/*
 * Posts wearable-friendly notifications directly through NotificationManagerCompat, unlike the
 * phone builders, which only return theirs. One generateWearNotification overload renders an
 * incident push and adds an acknowledge action when the title contains "open"; the other is the
 * companion that NotificationUtils posts; generateFailedAcknowledgeNotification reports a failed
 * acknowledgement. Up to Android M, the body is cut into at most five 22-character lines, while
 * later versions show it whole. getBg picks colours from keywords in the title, and getWearBg and
 * getColoredBg build background bitmaps.
 */
package com.newrelic.rpm.util.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WearNotificationUtil {

    /**
     * Characters per line in the pre-N split; with five lines, at most 110 characters of the body
     * are shown.
     */
    private static final int LINE_LENGTH = 22;


    /**
     * Posts an incident notification under key and returns its builder. notifTitle must be
     * non-null because it is read at once, and notifBodyText must be non-null for its length. A
     * title containing "ack" shows as ACKNOWLEDGED; any other is shown in upper case.
     */
    public static NotificationCompat.Builder
    generateWearNotification( Context context, String notifTitle, NRAccount account, String notifBodyText, String msg, int key, String transportData, PendingIntent ackPendingIntent, String accountId) {
        final NotificationManagerCompat notificationMan = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String displayTitle;
        if(notifTitle.contains("ack")) {
            displayTitle = "ACKNOWLEDGED";
        } else {
            displayTitle = notifTitle.toUpperCase();
        }
        Intent resultIntent = HawthornNotificationUtils.getHawthorneStartupIntent(context, msg, account, null, null, transportData, key, accountId);
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(displayTitle);
        inboxStyle.addLine(context.getString(R.string.incident) + ": " + msg);

        int INDX;
        int defVal = notifBodyText.length();

        // Above M the body is one line. Up to M it is sliced in LINE_LENGTH steps: a 50-character
        // body yields 0-22, 22-44 and 44-50, then stops once startIndex reaches the length. Text
        // past 110 characters is dropped, and an empty body adds no lines.
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            inboxStyle.addLine(notifBodyText);
        } else {
            //for phones using APIs up to M, we need to display a wearable notification in line by line format
            int lineCount = 5;
            int startIndex = 0;
            for (int indx = 0; indx < lineCount; indx++) {
                if (startIndex < defVal) {
                    INDX = (indx + 1) * LINE_LENGTH;
                    if (INDX < defVal) {
                        startIndex = INDX;
                    } else {
                        startIndex = defVal;
                    }
                    String lineItem = notifBodyText.substring((indx * LINE_LENGTH), startIndex);
                    inboxStyle.addLine(lineItem);
                }
            }
        }

        // Titles containing "open" keep the notification after a tap, and only those can get the
        // acknowledge action below.
        boolean isOpen = notifTitle != null && notifTitle.contains("open");
        if(isOpen) {
            builder.setAutoCancel(false);
        } else {
            builder.setAutoCancel(true);
        }

        //build main bar item
        builder.e()
               .setContentTitle((CharSequence) displayTitle)
               .setColor(getBg(notifTitle, context))
               .setContentIntent(HawthornNotificationUtils.getNotificationPendingIntent(context, resultIntent, key))
               .setStyle(inboxStyle)
               .setSmallIcon(R.drawable.notify)
               .b(msg);

        // The acknowledge action needs both an open title and a non-null ackPendingIntent;
        // otherwise a WearableExtender is applied instead.
        if (isOpen && ackPendingIntent!=null) {
            builder.addAction(new NotificationCompat.Action.Builder(android.R.drawable.ic_menu_edit, context.getString(R.string.acknowledge), ackPendingIntent).build());
        } else {
            builder.extend(new NotificationCompat.WearableExtender().a());
        }

        // Posting under key replaces any notification already shown with that id.
        notificationMan.notify(key, builder.build());
        NRConfig.logMsg("The key for wearable normal alert : " + String.valueOf(key));
        return builder;
    }

    /**
     * "close" is checked first, so a title containing it is green; any other non-null title is
     * red; null gives the default seagreen.
     */
    private static int getBg(String title, Context context) {
        int bg;
        if (title != null && title.contains("close")) {
            bg = ContextCompat.getColor(context, R.color.nr_health_green);
        } else if (title != null) {
            bg = ContextCompat.getColor(context, R.color.nr_health_red);
        } else {
            bg = ContextCompat.getColor(context, R.color.nr_seagreen);
        }

        return bg;
    }

    /**
     * Checks the title in order: "open" and "close" give solid colour bitmaps, "ack" gives a
     * downloaded image, and anything else gives white. The ack branch reads from the URL NRUtils
     * returns, blocking the calling thread, and returns null if the URL is malformed, the read
     * fails or the data does not decode. The stream is closed in finally.
     */
    public static Bitmap getWearBg(String title, String accountId) {
        Bitmap bg = null;
        if (title != null && title.contains("open")) {
            bg = getColoredBg(Color.argb(255, 219, 87, 100));
        } else if (title != null && title.contains("ack")) {
            InputStream in = null;
            try {
                final String gravatarUrl = NRUtils.getWearNotificationGravatarString(accountId);
                URL urlConnection = new URL(gravatarUrl);

                in = (InputStream) urlConnection.getContent();
                bg = BitmapFactory.decodeStream(in);
            } catch (MalformedURLException ex) {
               ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (title != null && title.contains("close")) {
            bg = getColoredBg(Color.argb(255, 164, 195, 115));
        } else {
            bg = getColoredBg(Color.WHITE);
        }

        return bg;
    }

    /**
     * Fills a new 600 by 400 ARGB_8888 bitmap with one colour; each call allocates a fresh bitmap
     * of 960,000 bytes.
     */
    public static Bitmap getColoredBg(int color) {
        Rect rect = new Rect(0, 0, 600, 400);
        Bitmap bm = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bm);
        Paint paint = new Paint();
        paint.setColor(color);
        cv.drawRect(rect, paint);

        return bm;
    }

    /**
     * The companion posted by NotificationUtils under the id it passes as key, with resultIntent
     * as the tap target and key as the request code. It uses the same line splitting as above and
     * is always auto-cancelled.
     */
    public static void generateWearNotification( Context context, String notifTitle, String notifBodyText, int key, Intent resultIntent, String msg) {
        final NotificationManagerCompat notificationMan = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(notifTitle);
        int INDX;
        int defVal = notifBodyText.length();

        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            inboxStyle.addLine(notifBodyText);
        } else {
            //for phones using APIs up to M, we need to display a wearable notification in line by line format
            int lineCount = 5;
            int startIndex = 0;
            for(int indx=0; indx < lineCount; indx++) {
                if(startIndex < defVal) {
                    INDX = (indx+1) * LINE_LENGTH;
                    if(INDX < defVal) {
                        startIndex = INDX;
                    } else {
                        startIndex = defVal;
                    }
                    String lineItem = notifBodyText.substring((indx*LINE_LENGTH), startIndex);
                    inboxStyle.addLine(lineItem);
                }
            }
        }

        builder.setAutoCancel(true).e().setContentTitle((CharSequence) notifTitle)
               .setContentIntent(HawthornNotificationUtils.getNotificationPendingIntent(context, resultIntent, key))
               .setStyle(inboxStyle)
               .setSmallIcon(R.drawable.notify)
               .b(msg);

        notificationMan.notify(key, builder.build());
    }

    /**
     * Posts under key a notice that acknowledging incidentId failed, coloured as getBg gives for
     * "open", the same as an open alert; a tap goes to resultIntent.
     */
    public static void generateFailedAcknowledgeNotification(Context context, String incidentId, int key, Intent resultIntent) {
        final NotificationManagerCompat notificationMan = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String failedString = "Acknowledge Failed";
        builder.setAutoCancel(true).e().setContentTitle((CharSequence) failedString)
               .c(context.getString(R.string.incident) + ": " + incidentId)
               .d(getBg("open", context))
               .a(HawthornNotificationUtils.getNotificationPendingIntent(context, resultIntent, key))
               .a(R.drawable.notify)
               .b(incidentId);

        notificationMan.notify(key, builder.build());
        NRConfig.logMsg("The key for wearable failed alert : " + String.valueOf(key));
    }
}
