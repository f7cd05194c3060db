/*
 * Rebuilds the login screens' configuration objects from a Parcel and allocates arrays of them.
 * Each creator handles one configuration type, chosen by the integer passed at construction.
 * createFromParcel and newArray switch on the same kind field, so a creator built with kind 1
 * reads and sizes only RefreshTokenFragmentConfig values. A kind outside 0 to 3 makes both methods
 * throw IllegalArgumentException.
 */
package app.login.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.feature.login.email.LoginEmailFragmentConfig;
import com.newrelic.feature.login.refreshtoken.RefreshTokenFragmentConfig;
import com.newrelic.feature.login.saml.SamlFragmentConfig;
import com.newrelic.feature.login.startup.StartupFragmentConfig;

/**
 * Parcelable creator for the login fragments' configuration classes.
 */
public final class ConfigParcelCreator implements Parcelable.Creator {
    /**
     * Chooses the type for both methods: 0 LoginEmailFragmentConfig, 1 RefreshTokenFragmentConfig,
     * 2 SamlFragmentConfig, 3 StartupFragmentConfig.
     */
    public final int kind;
    
    public ConfigParcelCreator(int i) {
        this.kind = i;
    }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            switch (this.kind) {
                case 0:
                    // Fields are read in the order they were written: an int turned into a boolean
                    // (any non-zero value is true), then two strings. A different order would put
                    // values in the wrong fields.
                    return new LoginEmailFragmentConfig(parcel.readInt() != 0, parcel.readString(), parcel.readString());
                case 1:
                    // The Intent is read first with the config class's loader, then two ints
                    // become booleans. The cast throws ClassCastException if the stored parcelable
                    // is not an Intent.
                    Parcelable readParcelable = parcel.readParcelable(RefreshTokenFragmentConfig.class.getClassLoader());
                    RefreshTokenFragmentConfig refreshTokenFragmentConfig = new RefreshTokenFragmentConfig((Intent) readParcelable, parcel.readInt() != 0, parcel.readInt() != 0);
                    return refreshTokenFragmentConfig;
                case 2:
                    // Kinds 2 and 3 carry only an Intent, read with their own class loader.
                    Parcelable readParcelable2 = parcel.readParcelable(SamlFragmentConfig.class.getClassLoader());
                    SamlFragmentConfig samlFragmentConfig = new SamlFragmentConfig((Intent) readParcelable2);
                    return samlFragmentConfig;
                case 3:
                    Parcelable readParcelable3 = parcel.readParcelable(StartupFragmentConfig.class.getClassLoader());
                    StartupFragmentConfig startupFragmentConfig = new StartupFragmentConfig((Intent) readParcelable3);
                    return startupFragmentConfig;
                default:
                    // The shrinker had merged a Play services parcel creator into this class under
                    // the other kinds; the app uses kinds 0 to 3 only.
                    throw new IllegalArgumentException("Unknown config kind " + this.kind);
            }
        }

    @Override
    public final Object[] newArray(int i) {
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
                throw new IllegalArgumentException("Unknown config kind " + this.kind);
        }
    }
}
