/*
 * Restores a table column header from two strings, a flag, an untyped value read with this class's
 * loader, an optional int marked present by a preceding non-zero int, and a final string.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColumnHeaderCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new VisualizationViewData.TableParentData.ColumnHeader(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readValue(VisualizationViewData.TableParentData.ColumnHeader.class.getClassLoader()), parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData.ColumnHeader[size];
   }
}
