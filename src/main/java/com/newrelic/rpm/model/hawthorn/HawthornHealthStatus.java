/*
 * Health status of one target instance within a target group, made Parcelable so Android
 * components can pass it to each other. The Parcel constructor and writeToParcel read and write
 * the same three values in the same order, and CREATOR connects that constructor to the Parcelable
 * machinery. Identity is the pair of instance id and group id; the status code takes no part in
 * equality.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

public class HawthornHealthStatus implements Parcelable {
    private long targetInstanceId;
    private long targetGroupId;
    private int status;

    public HawthornHealthStatus() {
    }

    /**
     * Reads must mirror writeToParcel: a long instance id, a long group id, then an int status.
     * Reordering either side shifts every later value.
     */
    HawthornHealthStatus(Parcel src) {
        targetInstanceId = src.readLong();
        targetGroupId = src.readLong();
        status = src.readInt();
    }

    public long getTargetInstanceId() {
        return targetInstanceId;
    }

    public void setTargetInstanceId(long targetInstanceId) {
        this.targetInstanceId = targetInstanceId;
    }

    public long getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(long targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HawthornHealthStatus)) return false;

        HawthornHealthStatus status = (HawthornHealthStatus) o;

        // Status is left out of the comparison, so two snapshots of the same target with different
        // statuses compare equal and collapse into one set entry.
        if (targetGroupId != status.targetGroupId) return false;
        return targetInstanceId == status.targetInstanceId;

    }

    @Override
    public int hashCode() {
        // Each 64-bit id is folded to 32 bits by XORing its two halves, then the two results are
        // combined with 31. For example, instance id 1 and group id 2 give 31*1 + 2 = 33.
        int result = (int) (targetInstanceId ^ (targetInstanceId >>> 32));
        result = 31 * result + (int) (targetGroupId ^ (targetGroupId >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(targetInstanceId);
        dest.writeLong(targetGroupId);
        dest.writeInt(status);
    }

    public static final Creator<HawthornHealthStatus> CREATOR = new Creator<HawthornHealthStatus>() {
        @Override
        public final HawthornHealthStatus createFromParcel(Parcel src) {
            return new HawthornHealthStatus(src);
        }

        @Override
        public final HawthornHealthStatus[] newArray(int size) {
            return new HawthornHealthStatus[size];
        }
    };
}
