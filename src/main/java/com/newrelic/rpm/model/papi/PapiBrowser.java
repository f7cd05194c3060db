/*
 * Models a browser entry with an id, name, monitoring key and loader script. It is exposed as a
 * CoreListItem whose status, data and metric methods return fixed placeholders. Parcel support
 * writes the four fields in order, and the Parcel constructor reads them back in that same order.
 */
package com.newrelic.rpm.model.papi;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.rpm.model.interfaces.CoreListItem;

public class PapiBrowser implements Parcelable, CoreListItem {

    private long id;
    private String name;

    private String browser_monitoring_key;
    private String loader_script;

    public PapiBrowser() {
    }

    /**
     * The read order (a long, then name, key and script strings) must stay aligned with
     * writeToParcel, or values land in the wrong fields.
     */
    protected PapiBrowser(Parcel in) {
        id = in.readLong();
        name = in.readString();
        browser_monitoring_key = in.readString();
        loader_script = in.readString();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public int getStatus() {
        // Status is fixed at 0 and hasData is false for every browser, so list code gets no health
        // or data signal from this type.
        return 0;
    }

    @Override
    public boolean hasData() {
        return false;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public Object getFirstMetric() {
        // All five metric slots, the host name, the health string and the last-reported time
        // return null, so none of them carries a value for a browser.
        return null;
    }

    @Override
    public Object getSecondMetric() {
        return null;
    }

    @Override
    public Object getThirdMetric() {
        return null;
    }

    @Override
    public Object getFourthMetric() {
        return null;
    }

    @Override
    public Object getFifthMetric() {
        return null;
    }

    @Override
    public String getHostName() {
        return null;
    }

    @Override
    public String getHealthStatusString() {
        return null;
    }

    @Override
    public String getLastReportedAt() {
        return null;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrowser_monitoring_key() {
        return browser_monitoring_key;
    }

    public void setBrowser_monitoring_key(String browser_monitoring_key) {
        this.browser_monitoring_key = browser_monitoring_key;
    }

    public String getLoader_script() {
        return loader_script;
    }

    public void setLoader_script(String loader_script) {
        this.loader_script = loader_script;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(browser_monitoring_key);
        dest.writeString(loader_script);
    }

    public static final Creator<PapiBrowser> CREATOR = new Creator<PapiBrowser>() {
        @Override
        public PapiBrowser createFromParcel(Parcel in) {
            return new PapiBrowser(in);
        }

        @Override
        public PapiBrowser[] newArray(int size) {
            return new PapiBrowser[size];
        }
    };
}
