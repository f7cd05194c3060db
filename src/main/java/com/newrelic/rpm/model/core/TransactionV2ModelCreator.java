/*
 * Lets Android rebuild TransactionV2Model objects and arrays from a Parcel through the model's
 * package-private Parcel constructor.
 */
package com.newrelic.rpm.model.core;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionV2ModelCreator implements Parcelable.Creator<TransactionV2Model> {

  @Override
  public final TransactionV2Model createFromParcel(Parcel source) {
    return new TransactionV2Model(source);
  }

  @Override
  public final TransactionV2Model[] newArray(int size) {
    return new TransactionV2Model[size];
  }
}
