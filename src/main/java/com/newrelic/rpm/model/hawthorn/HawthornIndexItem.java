/*
 * One incident row in an incident list, fitting raw incident fields to IncidentListCoreItem and to
 * Parcelable. Many interface methods are fixed or derived. The name and first metric are the
 * message. Status and health colour both depend on whether closedAt is positive. hasData always
 * returns true, hidden and favorite always return false, and the host, last-reported and entity
 * getters return null. The Parcel constructor and writeToParcel share one field order, and equals
 * and hashCode use only the id.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

public class HawthornIndexItem implements Parcelable, IncidentListCoreItem {
    private long id;
    private String message;
    private int involvedTargetsCount;
    private int openViolationCount;
    private long openedAt;
    private long closedAt;
    private long acknowledgedAt;
    private String acknowledgedBy;
    private String acknowledgedByEmail;

    public HawthornIndexItem() {
    }

    /**
     * Protected so subclasses can build on it. The order must mirror writeToParcel: id, message,
     * the two counts, three timestamps, then the two acknowledger strings.
     */
    protected HawthornIndexItem(Parcel src) {
        id = src.readLong();
        message = src.readString();
        involvedTargetsCount = src.readInt();
        openViolationCount = src.readInt();
        openedAt = src.readLong();
        closedAt = src.readLong();
        acknowledgedAt = src.readLong();
        acknowledgedBy = src.readString();
        acknowledgedByEmail = src.readString();
    }

    /**
     * The row's name is the incident message; there is no separate title field.
     */
    @Override
    public String getName() {
        return message;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getStatus() {
        // Closed incidents report status 3, open ones status 1.
        return closedAt > 0 ? 3 : 1;
    }

    @Override
    public boolean hasData() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    /**
     * The five metric slots give, in order, the message, the id, the open violation count, the
     * opened time and the closed time as boxed Objects, so callers must cast them to String, Long,
     * Integer, Long and Long.
     */
    @Override
    public Object getFirstMetric() {
        return message;
    }

    @Override
    public Object getSecondMetric() {
        return id;
    }

    @Override
    public Object getThirdMetric() {
        return openViolationCount;
    }

    @Override
    public Object getFourthMetric() {
        return openedAt;
    }

    @Override
    public Object getFifthMetric() {
        return closedAt;
    }

    @Override
    public String getLastReportedAt() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        // Uses the same test as getStatus: a closedAt of 0 or below gives "red", while for example
        // 1500 gives "green".
        return closedAt > 0 ? "green" : "red";
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns id, the same value as getId.
     */
    @Override
    public long getIncidentId() {
        return id;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public long getOpenedTimestamp() {
        return openedAt;
    }

    @Override
    public long getClosedTimestamp() {
        return closedAt;
    }

    /**
     * getInvolvedCount and getInvolvedTargetsCount return the same field, as do getOpenCount and
     * getOpenViolationCount.
     */
    @Override
    public int getInvolvedCount() {
        return involvedTargetsCount;
    }

    @Override
    public String getEntityType() {
        return null;
    }

    @Override
    public int getOpenCount() {
        return openViolationCount;
    }

    @Override
    public long getAcknowledgedAt() {
        return acknowledgedAt;
    }

    public void setAcknowledgedAt(long acknowledgedAt) {
        this.acknowledgedAt = acknowledgedAt;
    }

    @Override
    public String getAcknowledgedBy() {
        return acknowledgedBy;
    }

    @Override
    public String getAcknowledgedByEmail() {
        return acknowledgedByEmail;
    }

    /**
     * This is the only acknowledger setter the interface declares; setAcknowledgedBy below belongs
     * to this class alone.
     */
    @Override
    public void setAcknowledgedByEmail(String acknowledgedByEmail) {
        this.acknowledgedByEmail = acknowledgedByEmail;
    }

    public void setAcknowledgedBy(String acknowledgedBy) {
        this.acknowledgedBy = acknowledgedBy;
    }

    public int getInvolvedTargetsCount() {
        return involvedTargetsCount;
    }

    public void setInvolvedTargetsCount(int involvedTargetsCount) {
        this.involvedTargetsCount = involvedTargetsCount;
    }

    public int getOpenViolationCount() {
        return openViolationCount;
    }

    public void setOpenViolationCount(int openViolationCount) {
        this.openViolationCount = openViolationCount;
    }

    public long getOpenedAt() {
        return openedAt;
    }

    public void setOpenedAt(long openedAt) {
        this.openedAt = openedAt;
    }

    public long getClosedAt() {
        return closedAt;
    }

    public void setClosedAt(long closedAt) {
        this.closedAt = closedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the protected Parcel constructor; a change on one side without
        // the other misreads every following value.
        dest.writeLong(id);
        dest.writeString(message);
        dest.writeInt(involvedTargetsCount);
        dest.writeInt(openViolationCount);
        dest.writeLong(openedAt);
        dest.writeLong(closedAt);
        dest.writeLong(acknowledgedAt);
        dest.writeString(acknowledgedBy);
        dest.writeString(acknowledgedByEmail);
    }

    public static final Creator<HawthornIndexItem> CREATOR = new Creator<HawthornIndexItem>() {
        @Override
        public final HawthornIndexItem createFromParcel(Parcel src) {
            return new HawthornIndexItem(src);
        }

        @Override
        public final HawthornIndexItem[] newArray(int size) {
            return new HawthornIndexItem[size];
        }
    };

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, consistent with
        // equals, which also compares only the id.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so a subclass instance with the same id
        // compares equal.
        if (!(o instanceof HawthornIndexItem)) return false;

        HawthornIndexItem that = (HawthornIndexItem) o;

        return id == that.id;
    }
}
