package app.login.navigation;

import D1.v_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.measurement.zzdw;
import com.newrelic.feature.login.email.LoginEmailFragmentConfig;
import com.newrelic.feature.login.refreshtoken.RefreshTokenFragmentConfig;
import com.newrelic.feature.login.saml.SamlFragmentConfig;
import com.newrelic.feature.login.startup.StartupFragmentConfig;

/**
 * Parcelable creator for the fragment configuration classes and {@link zzdw}.
 */
public final class ConfigParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the type for both methods. 0 to 3 are the fragment configs, and any other value
     * means zzdw, so createFromParcel and newArray must agree on it.
     */
    public final int kind;
    
    public ConfigParcelCreator(int i) {
        this.kind = i;
    }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            switch (this.kind) {
                case 0:
                    // Reads must follow the write order: an int for the flag, where nonzero means
                    // true, then two strings.
                    return new LoginEmailFragmentConfig(parcel.readInt() != 0, parcel.readString(), parcel.readString());
                case 1:
                    // Each config class supplies its own class loader. The value read is cast to
                    // Intent, so any other Parcelable here throws ClassCastException.
                    Parcelable readParcelable = parcel.readParcelable(RefreshTokenFragmentConfig.class.getClassLoader());
                    // Order is the Intent, then two ints read as booleans, each true when nonzero.
                    RefreshTokenFragmentConfig refreshTokenFragmentConfig = new RefreshTokenFragmentConfig((Intent) readParcelable, parcel.readInt() != 0, parcel.readInt() != 0);
                    return refreshTokenFragmentConfig;
                case 2:
                    Parcelable readParcelable2 = parcel.readParcelable(SamlFragmentConfig.class.getClassLoader());
                    SamlFragmentConfig samlFragmentConfig = new SamlFragmentConfig((Intent) readParcelable2);
                    return samlFragmentConfig;
                case 3:
                    Parcelable readParcelable3 = parcel.readParcelable(StartupFragmentConfig.class.getClassLoader());
                    StartupFragmentConfig startupFragmentConfig = new StartupFragmentConfig((Intent) readParcelable3);
                    return startupFragmentConfig;
                default:
                    {
                        // Safe-parcel layout: each field is identified by the id in its header
                        int end = v_2.A0(parcel);
                        // A field absent from the parcel keeps its default here: 0, false or null.
                        long firstLong = 0L;
                        long secondLong = 0L;
                        boolean flag = false;
                        String firstString = null;
                        String secondString = null;
                        String thirdString = null;
                        Bundle extras = null;
                        String fourthString = null;
                        // Fields are matched by id, not by position, so their order in the parcel
                        // does not matter. A repeated id overwrites the earlier value.
                        while (parcel.dataPosition() < end) {
                            int header = v_2.p0(parcel);
                            switch (v_2.H(header)) {
                                case 1:
                                    firstLong = v_2.s0(parcel, header);
                                    continue;
                                case 2:
                                    secondLong = v_2.s0(parcel, header);
                                    continue;
                                case 3:
                                    flag = v_2.o0(parcel, header);
                                    continue;
                                case 4:
                                    firstString = v_2.s(parcel, header);
                                    continue;
                                case 5:
                                    secondString = v_2.s(parcel, header);
                                    continue;
                                case 6:
                                    thirdString = v_2.s(parcel, header);
                                    continue;
                                case 7:
                                    extras = v_2.p(parcel, header);
                                    continue;
                                case 8:
                                    fourthString = v_2.s(parcel, header);
                                    continue;
                                // Ids other than 1 to 8 come here and set no constructor argument.
                                default:
                                    v_2.y0(parcel, header);
                                    continue;
                            }
                        }
                        v_2.w(parcel, end);
                        return new zzdw(firstLong, secondLong, flag, firstString, secondString, thirdString, extras, fourthString);
                    }
            }
        }

    @Override
    public final Object[] newArray(int i) {
        // The array type must match the object createFromParcel builds for the same kind.
        switch (this.kind) {
            case 0:
                return new LoginEmailFragmentConfig[i];
            case 1:
                return new RefreshTokenFragmentConfig[i];
            case 2:
                return new SamlFragmentConfig[i];
            case 3:
                return new StartupFragmentConfig[i];
            default:
                return new zzdw[i];
        }
    }
}
