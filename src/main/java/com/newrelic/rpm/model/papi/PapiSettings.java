/*
 * Carries two float threshold values, one for the app side and one for end users, and copies them
 * through an Android Parcel; the Parcel constructor and writeToParcel both handle
 * app_appdex_threshold first.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

public class PapiSettings implements Parcelable {
    private float app_appdex_threshold;
    private float end_user_appdex_threshold;

    public PapiSettings() {
    }

    protected PapiSettings(Parcel in) {
        app_appdex_threshold = in.readFloat();
        // Both fields are floats, so swapping the order here would not fail; it would silently
        // exchange the two values.
        end_user_appdex_threshold = in.readFloat();
    }

    public static final Creator<PapiSettings> CREATOR = new Creator<PapiSettings>() {
        @Override
        public PapiSettings createFromParcel(Parcel in) {
            return new PapiSettings(in);
        }

        @Override
        public PapiSettings[] newArray(int size) {
            return new PapiSettings[size];
        }
    };

    public float getEnd_user_appdex_threshold() {
        return end_user_appdex_threshold;
    }

    public void setEnd_user_appdex_threshold(float end_user_appdex_threshold) {
        this.end_user_appdex_threshold = end_user_appdex_threshold;
    }

    public float getApp_appdex_threshold() {
        return app_appdex_threshold;
    }

    public void setApp_appdex_threshold(float app_appdex_threshold) {
        this.app_appdex_threshold = app_appdex_threshold;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written app first and end user second, as the Parcel constructor expects.
        dest.writeFloat(app_appdex_threshold);
        dest.writeFloat(end_user_appdex_threshold);
    }
}
