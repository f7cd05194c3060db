/*
 * The root rollup object, holding the label list, the category list and a services holder,
 * parcelable in that order. Unparceling always yields non-null lists, while a default-constructed
 * model leaves all three fields null.
 */
package com.newrelic.rpm.model.rollup;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the root of the rollups object
 */
public class RollupModel implements Parcelable {

    private List<RollupLabel> labels;
    private List<RollupCategory> label_categories;
    private ServicesLabelHolder services;

    public RollupModel() {
    }

    /**
     * The lists are created first because readTypedList fills an existing list in place using each
     * type's CREATOR.
     */
    RollupModel(Parcel in) {
        labels = new ArrayList<>();
        label_categories = new ArrayList<>();
        in.readTypedList(labels, RollupLabel.CREATOR);
        in.readTypedList(label_categories, RollupCategory.CREATOR);
        services = in.readParcelable(ServicesLabelHolder.class.getClassLoader());
    }

    public static final Creator<RollupModel> CREATOR = new RollupModelCreator();

    public List<RollupLabel> getLabels() {
        return labels;
    }

    public void setLabels(List<RollupLabel> labels) {
        this.labels = labels;
    }

    public List<RollupCategory> getLabel_categories() {
        return label_categories;
    }

    public void setLabel_categories(List<RollupCategory> label_categories) {
        this.label_categories = label_categories;
    }

    public ServicesLabelHolder getServices() {
        return services;
    }

    public void setServices(ServicesLabelHolder services) {
        this.services = services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both lists are written as typed lists, which the constructor reads with the matching
        // CREATOR in the same order.
        dest.writeTypedList(labels);
        dest.writeTypedList(label_categories);
        dest.writeParcelable(services, 0);
    }
}
