package app.widget3;

import android.app.ActivityOptions;
import android.os.Build;
import android.os.Bundle;

import androidx.glance.action.ActionParameters;
import androidx.glance.action.ActionParametersKt;

public abstract class WidgetActions {

    /**
     * userId and accountId must parse as decimal longs, or Long.parseLong throws NumberFormatException.
     * Each value is stored twice: as a Long under the widget_* keys and as the original String
     * under the extras and notification keys. Readers must ask for the matching type.
     */
    public static ActionParameters buildActionParameters(
            String link,
            String userId,
            String accountId,
            boolean isStaging,
            String regionCode
    ) {
        ActionParameters copy = ActionParametersKt.actionParametersOf(
                new ActionParameters.Key<>("link_key")
                .to(link), new ActionParameters.Key<>("widget_user_id")
                .to(Long.parseLong(userId)),
                new ActionParameters.Key<>("widget_acc_id").
                        to(Long.parseLong(accountId)),
                new ActionParameters.Key<>("widget_user_environment").
                        to(isStaging),
                new ActionParameters.Key<>("widget_account_region_code").
                            to(regionCode),
                new ActionParameters.Key<>("extras_user_id_key").to(userId),
                new ActionParameters.Key<>("notification_account_id").to(accountId),
                new ActionParameters.Key<>("extras_is_staging_environment").to(isStaging),
                new ActionParameters.Key<>("extras_region_code_key").to(regionCode)
        );
        return copy;
    }

    public static Bundle createActivityOptionsBundle() {
        ActivityOptions activityOpts = ActivityOptions.makeBasic();
        Bundle bundle;
        // Below API 34 the basic options are bundled unchanged.
        if (Build.VERSION.SDK_INT >= 34) {
            bundle = activityOpts.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle();
        } else {
            bundle = activityOpts.toBundle();

        }
        return bundle;
    }
}
