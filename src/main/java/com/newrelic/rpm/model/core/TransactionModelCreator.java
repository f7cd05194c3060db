/*
 * Rebuilds TransactionModel objects and arrays from a Parcel for Android by calling the model's
 * protected Parcel constructor from the same package.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionModelCreator implements Parcelable.Creator<TransactionModel> {

	@Override
	public final TransactionModel createFromParcel(Parcel source) {
		return new TransactionModel(source);
	}

	@Override
	public final TransactionModel[] newArray(int size) {
		return new TransactionModel[size];
	}
}
