/*
 * Holds four strings about an error (custom params, request params, request URL and line number)
 * and moves them through a Parcel. Its only declared constructor takes a Parcel, so Java supplies
 * no no-argument constructor.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

public class NRErrorParams implements Parcelable {

    private String custom_params;
    private String request_params;

    /**
     * The line number is kept as a string, not a number, and nothing here parses it.
     */
    private String line_number;
    public String getCustom_params() {
        return custom_params;
    }

    public void setCustom_params(String custom_params) {
        this.custom_params = custom_params;
    }

    public String getRequest_params() {
        return request_params;
    }

    public void setRequest_params(String request_params) {
        this.request_params = request_params;
    }

    private String request_url;
    public String getRequest_url() {
        return request_url;
    }

    public void setRequest_url(String request_url) {
        this.request_url = request_url;
    }

    public String getLine_number() {

        return line_number;
    }

    public void setLine_number(String line_number) {
        this.line_number = line_number;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; a null string that was
     * written reads back as null.
     */
    protected NRErrorParams(Parcel in) {
        custom_params = in.readString();
        request_params = in.readString();
        request_url = in.readString();
        line_number = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order custom_params, request_params, request_url, line_number is the parcel layout
     * shared with the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_params);
        dest.writeString(request_params);
        dest.writeString(request_url);
        dest.writeString(line_number);
    }

    @SuppressWarnings("unused") // its not unused
    public static final Parcelable.Creator<NRErrorParams> CREATOR = new Parcelable.Creator<NRErrorParams>() {
        @Override
        public NRErrorParams createFromParcel(Parcel in) {
            return new NRErrorParams(in);
        }

        @Override
        public NRErrorParams[] newArray(int size) {
            return new NRErrorParams[size];
        }
    };
}
