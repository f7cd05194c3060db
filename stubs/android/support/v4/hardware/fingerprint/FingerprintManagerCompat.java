// Stand-in for android.support.v4.hardware.fingerprint.FingerprintManagerCompat (support library): this device has no
// fingerprint hardware.
package android.support.v4.hardware.fingerprint;

import android.content.Context;

public final class FingerprintManagerCompat {
    private final Context context;

    private FingerprintManagerCompat(Context context) {
        this.context = context;
    }

    public static FingerprintManagerCompat from(Context context) {
        return new FingerprintManagerCompat(context);
    }

    public boolean isHardwareDetected() {
        return context.getPackageManager().hasSystemFeature("android.hardware.fingerprint");
    }

    /**
     * Always false in this stub, unlike the support library, which asks the FingerprintManager.
     */
    public boolean hasEnrolledFingerprints() {
        return false;
    }
}
