/*
 * Holds one text search for Hawthorn: its query text, a pagination object and an order object. It
 * can be sent through an Android Parcel. writeToParcel and the Parcel constructor both handle the
 * fields in the same order: pagination, order, then text.
 */
package com.newrelic.rpm.model.hawthorn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model object to model text based searches via Hawthorn
 */
public class HawthornSearch implements Parcelable {
	HawthornPagination pagination;
	HawthornOrder order;
	String text;

	public HawthornSearch() {
	}

	public HawthornPagination getPagination() {
		return pagination;
	}

	public void setPagination(HawthornPagination pagination) {
		this.pagination = pagination;
	}

	public HawthornOrder getOrder() {
		return order;
	}

	public void setOrder(HawthornOrder order) {
		this.order = order;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable stores each nested object with its class name, so pagination and order
		// may be null; they are written with flags 0.
		dest.writeParcelable(this.pagination, 0);
		dest.writeParcelable(this.order, 0);
		dest.writeString(this.text);
	}

	HawthornSearch(Parcel in) {
		// The class loaders let the nested types be found when the object is rebuilt.
		this.pagination = in.readParcelable(HawthornPagination.class.getClassLoader());
		this.order = in.readParcelable(HawthornOrder.class.getClassLoader());
		this.text = in.readString();
	}

	public static final Creator<HawthornSearch> CREATOR = new Creator<HawthornSearch>() {
		@Override
		public HawthornSearch createFromParcel(Parcel source) {
			return new HawthornSearch(source);
		}

		@Override
		public HawthornSearch[] newArray(int size) {
			return new HawthornSearch[size];
		}
	};
}
