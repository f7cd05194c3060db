/*
 * Full detail of one alert incident: ids, policy, open and close times and actors, violation
 * counts, message, and the user who acknowledged it. It serves both Parcelable and IncidentDetail.
 * The interface accessors map onto these fields: the opened and closed timestamp getters return
 * openedAt and closedAt, and the acknowledged name, email and gravatar are read through the nested
 * HawthornAcknowledge. The Parcel constructor and writeToParcel must stay in step field by field,
 * or every value after the first mismatch is read into the wrong field.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

public class HawthornIncidentDetail implements Parcelable, IncidentDetail {
    private long id;
    private long policyId;
    private String incidentKey;
    /**
     * Raw longs that the interface's timestamp getters return unchanged, so their unit is whatever
     * the source supplied.
     */
    private long openedAt;
    private long closedAt;
    private String openedBy;
    private String closedBy;
    private long accountIncidentId;
    private long accountId;
    private int rollupStrategy;
    private String message;
    private int criticalViolationCount;
    private int warningViolationCount;
    private String policyName;
    /**
     * Null when no user object was set; the three accessors that read it check for null first and
     * then return null.
     */
    private HawthornAcknowledge acknowledgedByUser;
    /**
     * Kept apart from acknowledgedByUser, so a timestamp can be present while the user object is
     * null.
     */
    private long acknowledgedAt;

    public HawthornIncidentDetail() {
    }

    /**
     * Field order here must match writeToParcel exactly. Note that acknowledgedAt is read before
     * acknowledgedByUser, the reverse of their declaration order.
     */
    HawthornIncidentDetail(Parcel src) {
        id = src.readLong();
        policyId = src.readLong();
        incidentKey = src.readString();
        openedAt = src.readLong();
        closedAt = src.readLong();
        openedBy = src.readString();
        closedBy = src.readString();
        accountIncidentId = src.readLong();
        accountId = src.readLong();
        rollupStrategy = src.readInt();
        message = src.readString();
        criticalViolationCount = src.readInt();
        warningViolationCount = src.readInt();
        policyName = src.readString();
        acknowledgedAt = src.readLong();
        // Read last, using HawthornAcknowledge's class loader. A user written as null reads back
        // as null.
        acknowledgedByUser = src.readParcelable(HawthornAcknowledge.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPolicyId() {
        return policyId;
    }

    public void setPolicyId(long policyId) {
        this.policyId = policyId;
    }

    public String getIncidentKey() {
        return incidentKey;
    }

    public void setIncidentKey(String incidentKey) {
        this.incidentKey = incidentKey;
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

    public String getOpenedBy() {
        return openedBy;
    }

    public void setOpenedBy(String openedBy) {
        this.openedBy = openedBy;
    }

    public String getClosedBy() {
        return closedBy;
    }

    public void setClosedBy(String closedBy) {
        this.closedBy = closedBy;
    }

    public long getAccountIncidentId() {
        return accountIncidentId;
    }

    public void setAccountIncidentId(long accountIncidentId) {
        this.accountIncidentId = accountIncidentId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getRollupStrategy() {
        return rollupStrategy;
    }

    public void setRollupStrategy(int rollupStrategy) {
        this.rollupStrategy = rollupStrategy;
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

    @Override
    public int getCriticalViolationCount() {
        return criticalViolationCount;
    }

    public void setCriticalViolationCount(int criticalViolationCount) {
        this.criticalViolationCount = criticalViolationCount;
    }

    @Override
    public int getWarningViolationCount() {
        return warningViolationCount;
    }

    public void setWarningViolationCount(int warningViolationCount) {
        this.warningViolationCount = warningViolationCount;
    }

    @Override
    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    @Override
    public String getAcknowledgedName() {
        // Joins the first and last name with one space. A null part is concatenated as the text
        // "null": for example, first name "A" and a null last name give "A null".
        return acknowledgedByUser == null ?
                null
                :
                acknowledgedByUser.getFirstName() + " " + acknowledgedByUser.getLastName();
    }

    @Override
    public long getAcknowledgedTimestamp() {
        // Comes from its own field, not from acknowledgedByUser.
        return acknowledgedAt;
    }

    @Override
    public String getAcknowledgedEmail() {
        return acknowledgedByUser == null ? null : acknowledgedByUser.getEmail();
    }

    @Override
    public String getAcknowledgedGravatar() {
        return acknowledgedByUser == null ? null : acknowledgedByUser.getGravatarHash();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads; any new field must be added at
        // the same position on both sides.
        dest.writeLong(id);
        dest.writeLong(policyId);
        dest.writeString(incidentKey);
        dest.writeLong(openedAt);
        dest.writeLong(closedAt);
        dest.writeString(openedBy);
        dest.writeString(closedBy);
        dest.writeLong(accountIncidentId);
        dest.writeLong(accountId);
        dest.writeInt(rollupStrategy);
        dest.writeString(message);
        dest.writeInt(criticalViolationCount);
        dest.writeInt(warningViolationCount);
        dest.writeString(policyName);
        dest.writeLong(acknowledgedAt);
        // The nested user is written last with flag 0, matching the final readParcelable in the
        // constructor.
        dest.writeParcelable(acknowledgedByUser, 0);
    }

    /**
     * Static CREATOR that Android uses to rebuild instances and arrays from a Parcel; newArray
     * only allocates the array, leaving every slot null.
     */
    public static final Creator<HawthornIncidentDetail> CREATOR = new Creator<HawthornIncidentDetail>() {
        @Override
        public final HawthornIncidentDetail createFromParcel(Parcel src) {
            return new HawthornIncidentDetail(src);
        }

        @Override
        public final HawthornIncidentDetail[] newArray(int size) {
            return new HawthornIncidentDetail[size];
        }
    };
}
