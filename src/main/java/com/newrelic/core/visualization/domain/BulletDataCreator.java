/*
 * Restores bullet chart data from ten entries read left to right in constructor order: two
 * int-encoded flags, a header, three strings, a float, a string, a flag and a final string.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class BulletDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new VisualizationViewData.BulletData(parcel.readInt() != 0, parcel.readInt() != 0, HeaderViewData.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readString(), parcel.readInt() != 0, parcel.readString());
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.BulletData[size];
   }
}
