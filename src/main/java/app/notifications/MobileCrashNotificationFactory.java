/*
 * Turns a crash push payload into an Android notification builder that opens the crash detail
 * screen. It reads account and user ids as longs, then reads the app, fingerprint and occurrence
 * fields, and fails fast when a required field is missing. Three AND-joined equality filters are
 * encoded into a deep link, and an intent carries that link together with bookkeeping extras. The
 * result pairs a key derived from the occurrence id with a builder that also holds a redacted
 * public version. Every failure leaves through sneakyThrow unchanged.
 */
package app.notifications;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.core.ext.UiExtensionsKt;
import com.newrelic.core.link.DeepLinks;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlFilter;
import com.newrelic.core.nrql.domain.NrqlFilters;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class MobileCrashNotificationFactory {
   /**
    * Returns the notification key and builder, leaving posting to the caller. notificationId is
    * only copied into the intent extras.
    */
   public final Pair<Integer, NotificationCompat.Builder> createMobileCrashNotification(Context context, String notificationId, Bundle payload) {
      try {
         LogInstrumentation.d(UiExtensionsKt.getTAG(this), "createMobileCrashNotification: " + payload);
         // A missing account, or one that does not parse as a long (for example "12a"), skips to
         // the final "Account ID" exception.
         String accountText = payload.getString("account");
         if (accountText != null) {
            Long accountId = StringsKt.toLongOrNull(accountText);
            if (accountId != null) {
               long accountIdValue = accountId;
               // A missing or non-numeric userId falls through to the "User ID" exception, even
               // though the account was valid.
               String userIdText = payload.getString("userId");
               if (userIdText != null) {
                  Long userId = StringsKt.toLongOrNull(userIdText);
                  if (userId != null) {
                     long userIdValue = userId;
                     String applicationId = payload.getString("application");
                     String appName = payload.getString("appName");
                     String appVersion = payload.getString("appVersion");
                     // Version and crash location are optional and default to empty strings, so
                     // the text never contains "null".
                     if (appVersion == null) {
                        appVersion = "";
                     }
                     String crashLocation = payload.getString("crashLocation");
                     if (crashLocation == null) {
                        crashLocation = "";
                     }
                     String fingerprint = payload.getString("crash_fingerprint");
                     String occurrenceId = payload.getString("occurrence");
                     // App id, fingerprint, occurrence and app name are required; a bare
                     // NullPointerException is thrown when any of them is absent.
                     if (applicationId == null || fingerprint == null || occurrenceId == null || appName == null) {
                        throw new NullPointerException();
                     }
                     // The key is the occurrence string's hash, so the same occurrence maps to the
                     // same key; for example "ab" gives 97*31+98 = 3105.
                     Integer notificationKey = Integer.valueOf(occurrenceId.hashCode());
                     NrqlFilter.Operator operator = NrqlFilter.Operator.EQUALS;
                     // The three filters pin the detail query to this app, this crash fingerprint
                     // and this occurrence, each joined with AND.
                     ArrayList filters = CollectionsKt.arrayListOf(new NrqlFilter[]{
                           new NrqlFilter(new FilterAttribute("appId", "string"), operator,
                                 Collections.singletonList(applicationId), NrqlFilter.FilterVerb.AND),
                           new NrqlFilter(new FilterAttribute("fingerprint", "string"), operator,
                                 Collections.singletonList(fingerprint), NrqlFilter.FilterVerb.AND),
                           new NrqlFilter(new FilterAttribute("occurrenceId", "string"), operator,
                                 Collections.singletonList(occurrenceId), NrqlFilter.FilterVerb.AND)});
                     Intent intent = new Intent("android.intent.action.VIEW");
                     Function4 mobileDetailNestedTraceLink = DeepLinks.INSTANCE.getMobileDetailNestedTraceLink();
                     // The deep-link function gets the explorer path, an empty second argument,
                     // the occurrence id and the encoded filters, and its String result becomes
                     // the intent data.
                     intent.setData(Uri.parse((String) mobileDetailNestedTraceLink.invoke("explorer/mobile_crash_detail",
                           "", occurrenceId, NrqlFilters.encodeFilters(filters))));
                     // The extras mark the launch as coming from a notification and carry the ids
                     // as decimal strings, the type "Crash", the fingerprint as type id and the
                     // caller's notificationId.
                     Bundle extras = new Bundle();
                     extras.putBoolean("from_notification", true);
                     extras.putString("extras_user_id_key", String.valueOf(userIdValue));
                     extras.putString("notification_account_id", String.valueOf(accountIdValue));
                     extras.putString("notification_type", "Crash");
                     extras.putString("notification_type_id", fingerprint);
                     extras.putString("notification_id", notificationId);
                     intent.putExtras(extras);
                     // The occurrence hash doubles as the request code, so occurrences with
                     // different hashes do not share one PendingIntent.
                     PendingIntent contentIntent = PendingIntent.getActivity(context, occurrenceId.hashCode(), intent,
                           1140850688);
                     // For example, version "1.2" and app "Shop" give "v1.2 Shop"; the expanded
                     // text adds the crash location on a second line.
                     String summary = "v" + appVersion + " " + appName;
                     String details = summary + "\n" + crashLocation;
                     // Grouping by application id stacks crashes of one app together. The public
                     // version shows only fixed strings, without app or crash details.
                     NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                           "com.newrelic.rpm.mobile.crash.channel")
                           .setContentTitle(context.getString(2131886891)).setContentText(summary)
                           .setStyle(new NotificationCompat.BigTextStyle().bigText(details))
                           .setSmallIcon(2131231203).setAutoCancel(true).setCategory("status")
                           .setGroup(applicationId).setContentIntent(contentIntent)
                           .setPublicVersion(new NotificationCompat.Builder(context,
                                 "com.newrelic.rpm.mobile.crash.channel")
                                 .setContentTitle(context.getString(2131887185))
                                 .setContentText(context.getString(2131887184)).setSmallIcon(2131231203)
                                 .setAutoCancel(true).setCategory("status").setGroup(applicationId)
                                 .setContentIntent(contentIntent).build());
                     return new Pair<>(notificationKey, builder);
                  }
               }
               throw new Exception("User ID is null in payload");
            }
         }
         throw new Exception("Account ID is null in payload");
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type variable is erased and never checked, so the throwable escapes as is;
      // the RuntimeException return type only lets callers write "throw".
      throw (T) thrown;
   }
}
