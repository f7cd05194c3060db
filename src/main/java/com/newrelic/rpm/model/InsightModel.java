/*
 * Builds one event record that describes this app, device and account, ready to post to Insights.
 * Either constructor stamps fixed values, device details and the current time. It also reads the
 * identifier, package name and version through the given Context. The setters fill the optional
 * fields afterwards, such as the device token, notification data, exception text and account name.
 * The record implements Parcelable, so it can be flattened and rebuilt with no Context, and the
 * two sides must read and write the same field order.
 */
package com.newrelic.rpm.model;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.util.NRUtils;

/**
 * Class that represents an event that can be posted to Insights
 */
public class InsightModel implements Parcelable {
    private String category;
    private String event;
    private String eventType;
    private String buildType;
    private String uuid;
    private String osVersion;
    private long timestamp;
    private String appName;
    private String bundleID;
    private String appVersion;
    private String deviceType;
    private String deviceName;
    private String deviceToken;
    private String accountName;
    private long accountID;
    private String notificationsEnabled;
    private String notificationPayload;
    private String exception;

    /**
     * Stores the category by its enum name, so Category.Custom becomes "Custom"; a null category
     * throws NullPointerException here. Here accountID stays 0 until setAccountID is called.
     */
    public InsightModel(Context context, String event, Category category) {
        this.category = category.name();
        this.event = event;
        this.eventType = "Mobile";
        this.buildType = "release";
        this.deviceName = NRUtils.getDeviceName();
        this.deviceType = android.os.Build.BRAND;
        this.osVersion = Build.VERSION.RELEASE;
        this.timestamp = System.currentTimeMillis();
        this.appName = "New Relic";

        // All three Context lookups share one try. If getUUID throws, bundleID and appVersion are
        // never reached and stay null; if only getPackageInfo fails, uuid and bundleID are kept.
        // The failure is printed, and the constructor still returns a usable object.
        try {
            this.uuid = NRUtils.getUUID(context);
            this.bundleID = context.getPackageName();
            this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the first constructor's setup and also stores accountID. The two constructors copy
     * each other line for line, so a field added to one must be added to the other.
     */
    public InsightModel(Context context, String event, Category category, long accountID) {
        this.category  = category.name();
        this.event = event;
        this.eventType = "Mobile";
        this.buildType = "release";
        this.deviceName = NRUtils.getDeviceName();
        this.deviceType = android.os.Build.BRAND;
        this.osVersion = Build.VERSION.RELEASE;
        this.timestamp = System.currentTimeMillis();
        this.appName = "New Relic";
        this.accountID = accountID;

        try {
            this.uuid = NRUtils.getUUID(context);
            this.bundleID = context.getPackageName();
            this.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public enum Category {
        Notification,
        Custom
    }

    public String getCategory() {
        return category;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    public String getEvent() {
        return event;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setNotificationsEnabled(String notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setNotificationPayload(String notificationPayload) {
        this.notificationPayload = notificationPayload;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 18 values in a fixed order, with longs in the 7th (timestamp) and 14th
        // (accountID) places. The Parcel constructor reads them back in the same order and with
        // the same types. Moving or adding a field on only one side shifts every later value into
        // the wrong field.
        dest.writeString(this.category);
        dest.writeString(this.event);
        dest.writeString(this.eventType);
        dest.writeString(this.buildType);
        dest.writeString(this.uuid);
        dest.writeString(this.osVersion);
        dest.writeLong(this.timestamp);
        dest.writeString(this.appName);
        dest.writeString(this.bundleID);
        dest.writeString(this.appVersion);
        dest.writeString(this.deviceType);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceToken);
        dest.writeLong(this.accountID);
        dest.writeString(this.notificationsEnabled);
        dest.writeString(this.notificationPayload);
        dest.writeString(this.exception);
        dest.writeString(this.accountName);
    }

    /**
     * Restores every field straight from the parcel without using a Context, so the lookups are
     * not repeated and the original timestamp is kept instead of being reset to the current time.
     */
    protected InsightModel(Parcel in) {
        this.category = in.readString();
        this.event = in.readString();
        this.eventType = in.readString();
        this.buildType = in.readString();
        this.uuid = in.readString();
        this.osVersion = in.readString();
        this.timestamp = in.readLong();
        this.appName = in.readString();
        this.bundleID = in.readString();
        this.appVersion = in.readString();
        this.deviceType = in.readString();
        this.deviceName = in.readString();
        this.deviceToken = in.readString();
        this.accountID = in.readLong();
        this.notificationsEnabled = in.readString();
        this.notificationPayload = in.readString();
        this.exception = in.readString();
        this.accountName = in.readString();
    }

    /**
     * Android's parcel machinery looks up this static CREATOR to rebuild instances and typed
     * arrays.
     */
    public static final Parcelable.Creator<InsightModel> CREATOR = new Creator<InsightModel>() {
        @Override
        public InsightModel createFromParcel(Parcel source) {
            return new InsightModel(source);
        }

        @Override
        public InsightModel[] newArray(int size) {
            return new InsightModel[size];
        }
    };
}
