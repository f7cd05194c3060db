/*
 * Routes a tap on a view to InAppFeedbackManager.onSurveyClicked, passing along the user,
 * dashboard preferences, context and remote feedback configuration captured at construction,
 * together with the tapped view.
 */
package app.feedback;

import android.content.Context;
import android.view.View;

import com.newrelic.core.account.InAppFeedbackManager;
import com.newrelic.core.account.entity.User;
import com.newrelic.remoteconfig.RemoteConfigProvider;

import preferences.DashboardPreferences;

public final class FeedbackClickListener implements View.OnClickListener {
    public final Context context;
    public final User user;
    public final DashboardPreferences feedbackSettings;
    public final RemoteConfigProvider.AppFeedbackConfig feedbackConfig;

    public FeedbackClickListener(Context context, User user, DashboardPreferences feedbackSettings, RemoteConfigProvider.AppFeedbackConfig feedbackConfig) {
        this.user = user;
        this.feedbackSettings = feedbackSettings;
        this.context = context;
        this.feedbackConfig = feedbackConfig;
    }

    @Override
    public void onClick(View view) {
        // The captured fields go through unchanged on every click, so a null given to the
        // constructor reaches the manager as null.
        InAppFeedbackManager.onSurveyClicked(user, feedbackSettings, context, feedbackConfig, view);

    }

}
