/*
 * Restores one table cell from two strings, an untyped value and a FormatUnit parcelable, all
 * decoded with the cell class's loader.
 */
package com.newrelic.core.visualization.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.widget.ui.data.FormatUnit;

public final class TableCellCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // readParcelable may yield null, which the cast keeps; a parcelable of another type makes
      // the cast throw.
      return new VisualizationViewData.TableParentData.Cell(parcel.readString(), parcel.readString(), parcel.readValue(VisualizationViewData.TableParentData.Cell.class.getClassLoader()), (FormatUnit)parcel.readParcelable(VisualizationViewData.TableParentData.Cell.class.getClassLoader()));
   }

   @Override
   public final Object[] newArray(int size) {
      return new VisualizationViewData.TableParentData.Cell[size];
   }
}
