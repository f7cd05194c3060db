/*
 * Groups an account's capabilities, feature flags and products into three lists and parcels them
 * as typed lists. writeToParcel and the Parcel constructor handle the lists in the same
 * capabilities, flags, products order, and each element is rebuilt through its own type's CREATOR.
 */
package com.newrelic.rpm.model.quabedor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuabeDorAccountMetaData implements Parcelable {
    /**
     * The lists are package-private as well as settable, so other classes in this package can
     * change them directly.
     */
    List<NRCapabilities> capabilities;
    List<NRFeatureFlag> featureFlags;
    List<QuabeDorProduct> products;

    public List<NRCapabilities> getCapabilities() {
        return capabilities;
    }

    public List<NRFeatureFlag> getFeatureFlags() {
        return featureFlags;
    }

    public List<QuabeDorProduct> getProducts() {
        return products;
    }

    public void setCapabilities(List<NRCapabilities> capabilities) {
        this.capabilities = capabilities;
    }

    public void setFeatureFlags(List<NRFeatureFlag> featureFlags) {
        this.featureFlags = featureFlags;
    }

    public void setProducts(List<QuabeDorProduct> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeTypedList records a length, or a null marker, before its elements. This is
        // what lets createTypedArrayList find where one list ends and the next begins.
        dest.writeTypedList(this.capabilities);
        dest.writeTypedList(this.featureFlags);
        dest.writeTypedList(this.products);
    }

    public QuabeDorAccountMetaData() {
    }

    protected QuabeDorAccountMetaData(Parcel in) {
        this.capabilities = in.createTypedArrayList(NRCapabilities.CREATOR);
        this.featureFlags = in.createTypedArrayList(NRFeatureFlag.CREATOR);
        this.products = in.createTypedArrayList(QuabeDorProduct.CREATOR);
    }

    public static final Parcelable.Creator<QuabeDorAccountMetaData> CREATOR = new Parcelable.Creator<QuabeDorAccountMetaData>() {
        @Override
        public QuabeDorAccountMetaData createFromParcel(Parcel source) {
            return new QuabeDorAccountMetaData(source);
        }

        @Override
        public QuabeDorAccountMetaData[] newArray(int size) {
            return new QuabeDorAccountMetaData[size];
        }
    };
}
