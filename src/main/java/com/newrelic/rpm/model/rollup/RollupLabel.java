/*
 * A rollup label identified by its key, carrying a category, a display name, three
 * HealthStatusModel groupings and a links model. It acts as a list item whose header is its
 * category. It round-trips through an Android Parcel by writing three strings and four nested
 * parcelables in a fixed order that the Parcel constructor mirrors. Equality and hashing use only
 * the key.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model that represents the label objects for the rollups
 */
public class RollupLabel implements Parcelable, IRollupsAndLabelsListIem {

    private String key;
    private String category;
    private String name;
    private HealthStatusModel application_health_status;
    private HealthStatusModel server_health_status;

    private HealthStatusModel monitor_health_status;
    private RollupsLinksModel links;

    /**
     * A new label gets three fresh, non-null health models, each marked available, but no links,
     * key, category or name.
     */
    public RollupLabel() {
        server_health_status = new HealthStatusModel();
        application_health_status = new HealthStatusModel();
        monitor_health_status = new HealthStatusModel();
    }

    public HealthStatusModel getMonitor_health_status() {
        return monitor_health_status;
    }

    public void setMonitor_health_status(HealthStatusModel monitor_health_status) {
        this.monitor_health_status = monitor_health_status;
    }

    /**
     * Fields are read in writeToParcel's order. Changing one side without the other would shift
     * every later value.
     */
    RollupLabel(Parcel in) {
        key = in.readString();
        category = in.readString();
        name = in.readString();
        application_health_status = in.readParcelable(HealthStatusModel.class.getClassLoader());
        server_health_status = in.readParcelable(HealthStatusModel.class.getClassLoader());
        monitor_health_status = in.readParcelable(HealthStatusModel.class.getClassLoader());
        // links may be null after unparceling, if it was null when written.
        links = in.readParcelable(RollupsLinksModel.class.getClassLoader());
    }

    public static final Creator<RollupLabel> CREATOR = new RollupLabelCreator();

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getHeader() {
        // The category string doubles as the header, so labels in the same category share a
        // header.
        return category;
    }

    @Override
    public int getListPosition() {
        // Fixed position 2, one after RollupCategory's 1.
        return 2;
    }

    public HealthStatusModel getApplication_health_status() {
        return application_health_status;
    }

    public void setApplication_health_status(HealthStatusModel application_health_status) {
        this.application_health_status = application_health_status;
    }

    public HealthStatusModel getServer_health_status() {
        return server_health_status;
    }

    public void setServer_health_status(HealthStatusModel server_health_status) {
        this.server_health_status = server_health_status;
    }

    public RollupsLinksModel getLinks() {
        return links;
    }

    public void setLinks(RollupsLinksModel links) {
        this.links = links;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(category);
        dest.writeString(name);
        // The health models are written application, server, monitor, then links, and the
        // constructor reads them back in that order.
        dest.writeParcelable(application_health_status, 0);
        dest.writeParcelable(server_health_status, 0);
        dest.writeParcelable(monitor_health_status, 0);
        dest.writeParcelable(links, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RollupLabel)) return false;

        RollupLabel that = (RollupLabel) o;

        // Two labels are equal when their keys match, whatever their names or health data. key
        // must be non-null here and in hashCode.
        return key.equals(that.key);

    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        // links is not included in this text.
        final StringBuffer sb = new StringBuffer("RollupLabel{");
        sb.append("key='").append(key).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", name='").append(name).append('\'');
        // Appends each health model as an object, so a null model prints as "null".
        sb.append(", application_health_status=").append(application_health_status).append('\'');
        sb.append(", server_health_status=").append(server_health_status).append('\'');
        sb.append(", monitor_health_status=").append(monitor_health_status).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
