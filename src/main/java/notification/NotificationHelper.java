/*
 * Builds and posts the notifications for acknowledging an issue, and records an analytics event
 * about the attempt. createAcknowledgeChannel defines the channel whose id every builder here
 * uses. showSuccessNotification and showFailedNotification register that channel before building,
 * and both post under the same notification id, so whichever comes later replaces the other.
 * buildAcknowledgeNotification only returns an in-progress notification and posts nothing.
 * recordAcknowledgeEvent reads its dependencies from the app's AppComponent and does not touch
 * notifications.
 */
package notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.di5.AppComponent;
import preferences.DashboardPreferences;
import app.util.KotlinHelpers;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.analytics.insights.InsightModel;
import com.newrelic.analytics.insights.InsightsService;
import com.newrelic.common.EncryptionUtil;
import com.newrelic.common.NotificationPreferencesImpl;
import com.newrelic.core.ext.UiExtensionsKt;

import java.util.Arrays;

public abstract class NotificationHelper {
    public static final NotificationChannel createAcknowledgeChannel() {
        // Badges are turned off and Do Not Disturb bypass is requested for this channel.
        NotificationChannel notificationChannel = new NotificationChannel("com.newrelic.rpm.issue.acknowledge.channel", "Alert Ack Notifications", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription("Service used to acknowledge issues");
        notificationChannel.setShowBadge(false);
        notificationChannel.setBypassDnd(true);
        return notificationChannel;
    }

    public static final Notification buildAcknowledgeNotification(Context context) {
        // An indeterminate bar (max 0, progress 0, indeterminate) marks the acknowledgement as
        // still running; the channel is not created here, so it must already exist when this
        // notification is posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.newrelic.rpm.issue.acknowledge.channel")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentTitle("Attempting to acknowledge issue")
                .setProgress(0, 0, true)
                .setColor(ContextCompat.getColor(context.getApplicationContext(), 2131100576))
                .setSmallIcon(2131231203);

        return builder.build();
    }

    /**
     * Builds an event in the Notification category, sets the account id through three setters and
     * the device token from the stored messaging id, and records it with the dashboard
     * preferences.
     */
    public static final void recordAcknowledgeEvent(Context context, long userId, long accountId, String event, Exception e) {
        AppComponent appComponent = (AppComponent) KotlinHelpers.getServiceFromContext(context, AppComponent.class);
        DashboardPreferences dashboardPreferences = (DashboardPreferences) appComponent.deviceInfoProvider.get();
        NotificationPreferencesImpl notificationPreferences = (NotificationPreferencesImpl) appComponent.notificationPreferences.get();
        InsightsService insightsService = appComponent.createInsightsService();
        InsightModel insightModel = new InsightModel(context, event, InsightModel.Category.Notification, accountId);
        insightModel.setDeviceToken(notificationPreferences.getGoogleCloudMessagingId());
        insightModel.setCustomerAccountId(accountId);
        insightModel.setName(event);
        insightModel.setWorkflow("Notification");
        insightModel.setAccountID(accountId);
        insightModel.setAccountName("no name");
        insightModel.setUserId(userId);
        // A non-null e contributes its message and full stack trace joined by " : "; a null e
        // leaves the exception field unset.
        if (e != null) {
            insightModel.setException(e.getMessage() + " : " + Arrays.toString(e.getStackTrace()));
        }
        // The first argument given to recordEvent is produced at run time by EncryptionUtil from
        // two constant strings.
        EncryptionUtil encryptionUtil = new EncryptionUtil("ayGuMSuDrRqaZclG");
        String decryptedValue = encryptionUtil.decrypt("V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk=");
        insightModel.recordEvent(decryptedValue, insightsService, dashboardPreferences);
    }

    public static final void showSuccessNotification(Context context) {
        Context applicationContext = context.getApplicationContext();
        LogInstrumentation.d(UiExtensionsKt.getTAG(context), "showSuccessNotification: Issue acknowledged");
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(applicationContext);
        notificationManagerCompat.createNotificationChannel(NotificationHelper.createAcknowledgeChannel());
        // A full bar (100 of 100, not indeterminate) shows completion, and setOnlyAlertOnce keeps
        // a later update from alerting again.
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, "com.newrelic.rpm.issue.acknowledge.channel"))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(ContextCompat.getColor(applicationContext, 2131100576))
                .setContentTitle("Success")
                .setContentText("Issue acknowledged")
                .setProgress(100, 100, false)
                .setSmallIcon(2131231203)
                .setOnlyAlertOnce(true);
        // Without the notification permission nothing is posted and no error is raised, though the
        // channel has already been created.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManagerCompat.notify(85202447, builder.build());
        }

    }

    public static final void showFailedNotification(Context context, String event) {
        Context applicationContext = context.getApplicationContext();
        LogInstrumentation.d(UiExtensionsKt.getTAG(context), "showFailedNotification: ".concat(event));
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(applicationContext);
        notificationManagerCompat.createNotificationChannel(NotificationHelper.createAcknowledgeChannel());
        // Same as the success notification except for a different colour resource, the event text
        // as body and an empty bar at 0 of 100.
        NotificationCompat.Builder builder = (new NotificationCompat.Builder(context, "com.newrelic.rpm.issue.acknowledge.channel"))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(ContextCompat.getColor(applicationContext, 2131100543))
                .setContentTitle("Failed")
                .setContentText(event)
                .setProgress(100, 0, false)
                .setSmallIcon(2131231203)
                .setOnlyAlertOnce(true);
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManagerCompat.notify(85202447, builder.build());
        }
    }
}
