package appholder;

import android.content.Context;

import com.newrelic.rpm.application.NewRelicApplication;

/**
 * Holds the running application. The object graph is built with one instance and reads the
 * context from it; code outside the graph reads the application from the static field, which
 * NewRelicApplication sets before its object graph is created.
 */
public final class ApplicationHolder {
    public static NewRelicApplication application;
    public final Context context;

    public ApplicationHolder(Context context) {
        this.context = context;
    }
}
