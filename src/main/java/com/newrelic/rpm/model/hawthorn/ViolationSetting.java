/*
 * Holds six string settings that describe how a violation is evaluated, and carries them across
 * Android Parcel boundaries. Each field is filled separately through its setter. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is the hook Android uses to rebuild instances, one at a time or as arrays.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

public class ViolationSetting implements Parcelable {

    /**
     * The six fields have no defaults; any field left unset stays null, and
     * Parcel.writeString/readString carry that null through unchanged.
     */
    private String evaluation_nrql_since_value;
    private String evaluation_nrql_time_period;
    private String evaluation_nrql_event_type;
    private String evaluation_nrql_result_key;
    private String evaluation_analyzer;
    private String evaluation_nrql_query;

    public String getEvaluation_nrql_since_value() {
        return evaluation_nrql_since_value;
    }

    public void setEvaluation_nrql_since_value(String evaluation_nrql_since_value) {
        this.evaluation_nrql_since_value = evaluation_nrql_since_value;
    }

    public String getEvaluation_nrql_time_period() {
        return evaluation_nrql_time_period;
    }

    public void setEvaluation_nrql_time_period(String evaluation_nrql_time_period) {
        this.evaluation_nrql_time_period = evaluation_nrql_time_period;
    }

    public String getEvaluation_nrql_event_type() {
        return evaluation_nrql_event_type;
    }

    public void setEvaluation_nrql_event_type(String evaluation_nrql_event_type) {
        this.evaluation_nrql_event_type = evaluation_nrql_event_type;
    }

    public String getEvaluation_nrql_result_key() {
        return evaluation_nrql_result_key;
    }

    public void setEvaluation_nrql_result_key(String evaluation_nrql_result_key) {
        this.evaluation_nrql_result_key = evaluation_nrql_result_key;
    }

    public String getEvaluation_analyzer() {
        return evaluation_analyzer;
    }

    public void setEvaluation_analyzer(String evaluation_analyzer) {
        this.evaluation_analyzer = evaluation_analyzer;
    }

    public String getEvaluation_nrql_query() {
        return evaluation_nrql_query;
    }

    public void setEvaluation_nrql_query(String evaluation_nrql_query) {
        this.evaluation_nrql_query = evaluation_nrql_query;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled form contains no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format and must match the read order in the Parcel
        // constructor field for field. Swapping the first two writes, for example, would restore
        // the time period into the since value and the reverse.
        dest.writeString(this.evaluation_nrql_since_value);
        dest.writeString(this.evaluation_nrql_time_period);
        dest.writeString(this.evaluation_nrql_event_type);
        dest.writeString(this.evaluation_nrql_result_key);
        dest.writeString(this.evaluation_analyzer);
        dest.writeString(this.evaluation_nrql_query);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public ViolationSetting() {
    }

    /**
     * Reads the six strings in exactly the order writeToParcel wrote them.
     */
    protected ViolationSetting(Parcel in) {
        this.evaluation_nrql_since_value = in.readString();
        this.evaluation_nrql_time_period = in.readString();
        this.evaluation_nrql_event_type = in.readString();
        this.evaluation_nrql_result_key = in.readString();
        this.evaluation_analyzer = in.readString();
        this.evaluation_nrql_query = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size for parcelled arrays.
     */
    public static final Creator<ViolationSetting> CREATOR = new Creator<ViolationSetting>() {
        @Override
        public ViolationSetting createFromParcel(Parcel source) {
            return new ViolationSetting(source);
        }

        @Override
        public ViolationSetting[] newArray(int size) {
            return new ViolationSetting[size];
        }
    };
}
