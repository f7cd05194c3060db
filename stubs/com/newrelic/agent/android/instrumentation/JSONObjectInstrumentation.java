// Stand-in for com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation (the agent SDK): hands on to org.json.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No trace around these org.json calls, unlike the agent's version.
 */
public final class JSONObjectInstrumentation {
    private JSONObjectInstrumentation() {}

    public static String toString(JSONObject jsonObject) { return jsonObject.toString(); }
    public static String toString(JSONObject jsonObject, int indentSpaces) throws JSONException { return jsonObject.toString(indentSpaces); }
    public static JSONObject init(String json) throws JSONException { return new JSONObject(json); }
}
