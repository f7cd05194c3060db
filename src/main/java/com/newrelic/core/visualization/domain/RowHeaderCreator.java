/*
 * Restores a table row header from two strings and one untyped value, decoded by readValue with
 * this class's loader.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class RowHeaderCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new VisualizationViewData.TableParentData.RowHeader(parcel.readString(), parcel.readString(), parcel.readValue(VisualizationViewData.TableParentData.RowHeader.class.getClassLoader()));
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData.RowHeader[size];
   }
}
