/*
 * Turns a list of filter items into a URI-encoded JSON array, using FilterItem.gson when it is set
 * and a default Gson otherwise.
 */
package app.format;

import android.net.Uri;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.core.nrql.domain.FilterItem;

import java.util.List;

public final class FilterJsonEncoder {
    public static String toEncodedJson(final List<FilterItem> list) {
        // An empty list returns [] directly, without URI encoding.
        if (list.isEmpty()) {
            return "[]";
        }
        Object[] array = list.toArray(new FilterItem[0]);
        final Gson gson = FilterItem.gson;
        return Uri.encode(gson == null ? new Gson().toJson(array, FilterItem[].class)
                : GsonInstrumentation.toJson(gson, array, FilterItem[].class));
    }
}
