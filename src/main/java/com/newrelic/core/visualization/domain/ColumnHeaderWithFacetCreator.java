/*
 * Restores a faceted column header from two strings followed by an int-encoded flag, read in that
 * order as constructor arguments.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class ColumnHeaderWithFacetCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new VisualizationViewData.TableParentData.ColumnHeaderWithFacet(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData.ColumnHeaderWithFacet[size];
   }
}
