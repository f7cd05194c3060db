/*
 * Rebuilds a TimePickerViewModel.TimePickerConfig from a Parcel by reading ten values in one fixed
 * order: a label, three NRTime values, a compare type given by enum name, and five flags stored as
 * ints. Reading in any other order than the one the config was written in would put values into
 * the wrong fields.
 */
package com.newrelic.feature.timepicker.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.common.date.NRTime;

public final class TimePickerViewModel_TimePickerConfig_CREATOR implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean fifthOption = false;
        String label = parcel.readString();
        NRTime firstTime = (NRTime) parcel.readParcelable(TimePickerViewModel.TimePickerConfig.class.getClassLoader());
        NRTime secondTime = (NRTime) parcel.readParcelable(TimePickerViewModel.TimePickerConfig.class.getClassLoader());
        boolean firstOption = parcel.readInt() != 0;
        // valueOf throws IllegalArgumentException for a name that is not a CompareType constant,
        // and fails on a null string as well.
        NRTime.CompareType compareType = NRTime.CompareType.valueOf(parcel.readString());
        NRTime thirdTime = (NRTime) parcel.readParcelable(TimePickerViewModel.TimePickerConfig.class.getClassLoader());
        boolean secondOption = parcel.readInt() != 0;
        boolean thirdOption = parcel.readInt() != 0;
        boolean fourthOption = parcel.readInt() != 0;
        // Any nonzero int counts as true, the same rule as the other four flags.
        if (parcel.readInt() != 0) {
            fifthOption = true;
        }

        return new TimePickerViewModel.TimePickerConfig(label, firstTime, secondTime, firstOption, compareType, thirdTime, secondOption, thirdOption, fourthOption, fifthOption);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimePickerViewModel.TimePickerConfig[i];
    }
}
