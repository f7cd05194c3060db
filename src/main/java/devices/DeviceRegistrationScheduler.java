/*
 * Queues a background job that registers this device for push messages, and does nothing when the
 * push token is null or empty. All arguments go into WorkManager input data under fixed keys. The
 * job for RegisterDeviceForPushWorker is enqueued under one unique name with REPLACE, so a newer
 * call supersedes a registration that has not finished yet. The request needs a connected network,
 * asks to run expedited but falls back to ordinary work when the expedited quota is used up, and
 * retries with exponential backoff starting at 10 seconds.
 */
package devices;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkManager;

import com.newrelic.domain.devices.workmanager.RegisterDeviceForPushWorker;

import java.util.concurrent.TimeUnit;

public abstract class DeviceRegistrationScheduler {

    public static void enqueueDeviceRegistration(
            Context context,
            String accessToken,
            String tokenType,
            String version,
            String deviceId,
            String name,
            String fcmToken,
            String os,
            boolean isStaging,
            String regionCode
    ) {
        // Without a token there is nothing to register, so no work is queued.
        if (fcmToken == null || fcmToken.length() == 0) return;
        WorkManager workManager = WorkManager.getInstance(context);

        @SuppressLint("RestrictedApi") Data data = new Data.Builder()
                .put("accessTokenArg", accessToken)
                .put("tokenTypeArg", tokenType)
                .put("versionArg", version)
                .put("deviceIdArg", deviceId)
                .put("nameArg", name)
                .put("fcmTokenArg", fcmToken)
                .put("osArg", os)
                .put("isStagingArg", isStaging)
                .put("regionCodeArg", regionCode)
                .build();

        OneTimeWorkRequest workRequest = (new OneTimeWorkRequest.Builder(RegisterDeviceForPushWorker.class))
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                .setInputData(data).setConstraints(
                        new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                )
                .build();

        workManager.enqueueUniqueWork("RegisterDeviceForPushWorker", ExistingWorkPolicy.REPLACE, workRequest);

    }

}
