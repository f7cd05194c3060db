/*
 * Carries one crash summary (two long ids, a fingerprint string, a formatted rate change, four int
 * counts and an optional list of Crash entries) and lets it cross Android component boundaries as
 * a Parcelable. writeToParcel emits the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together. The crash list is preceded by a presence byte, so a null list and an empty list each
 * survive the round trip as they were.
 */
package com.newrelic.rpm.model.crash;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CrashReport implements Parcelable {

    private String crashNotificationCrashFingerPrint;

    private long accId;
    private long appId;
    private String formatted_rate_change;
    private int affected_user_change;
    private int affected_users;
    private int resolved_count;
    private int all_count;

    public String getCrashNotificationCrashFingerPrint() {
        return crashNotificationCrashFingerPrint;
    }

    public void setCrashNotificationCrashFingerPrint(String crashNotificationCrashFingerPrint) {
        this.crashNotificationCrashFingerPrint = crashNotificationCrashFingerPrint;
    }

    public long getAccId() {
        return accId;
    }

    public void setAccId(long accId) {
        this.accId = accId;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getFormatted_rate_change() {
        return formatted_rate_change;
    }

    public void setFormatted_rate_change(String formatted_rate_change) {
        this.formatted_rate_change = formatted_rate_change;
    }

    public int getAffected_user_change() {
        return affected_user_change;
    }

    public void setAffected_user_change(int affected_user_change) {
        this.affected_user_change = affected_user_change;
    }

    public int getAffected_users() {
        return affected_users;
    }

    public void setAffected_users(int affected_users) {
        this.affected_users = affected_users;
    }

    public int getResolved_count() {
        return resolved_count;
    }

    public void setResolved_count(int resolved_count) {
        this.resolved_count = resolved_count;
    }

    public int getAll_count() {
        return all_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public List<Crash> getCrashes() {
        return crashes;
    }

    public void setCrashes(List<Crash> crashes) {
        this.crashes = crashes;
    }

    private List<Crash> crashes;

    /**
     * Reads in exactly the order writeToParcel writes: two longs, two strings, four ints, then the
     * list marker. Reading any field out of turn would shift every value after it.
     */
    protected CrashReport(Parcel in) {
        accId = in.readLong();
        appId = in.readLong();
        crashNotificationCrashFingerPrint = in.readString();
        formatted_rate_change = in.readString();
        affected_user_change = in.readInt();
        affected_users = in.readInt();
        resolved_count = in.readInt();
        all_count = in.readInt();
        // Only a byte equal to 0x01 means a list follows; the 0x00 written for a null list leaves
        // crashes null. Example: an empty list is written as 0x01 followed by a size of zero, so
        // it comes back as an empty ArrayList, not null.
        if (in.readByte() == 0x01) {
            crashes = new ArrayList<>();
            // Passing Crash's class loader lets Parcel resolve the element class when it rebuilds
            // each list entry.
            in.readList(crashes, Crash.class.getClassLoader());
        } else {
            crashes = null;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accId);
        dest.writeLong(appId);
        dest.writeString(crashNotificationCrashFingerPrint);
        dest.writeString(formatted_rate_change);
        dest.writeInt(affected_user_change);
        dest.writeInt(affected_users);
        dest.writeInt(resolved_count);
        dest.writeInt(all_count);
        // The marker byte is the only thing that tells the reader whether a list was present, so
        // the constructor's check depends on it being written first.
        if (crashes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(crashes);
        }
    }

    /**
     * Android looks up this static field by name to rebuild a CrashReport from a Parcel or to
     * allocate a typed array of them.
     */
    public static final Parcelable.Creator<CrashReport> CREATOR = new Parcelable.Creator<CrashReport>() {
        @Override
        public CrashReport createFromParcel(Parcel in) {
            return new CrashReport(in);
        }

        @Override
        public CrashReport[] newArray(int size) {
            return new CrashReport[size];
        }
    };
}
