// Stand-in for com.google.android.play.core.splitinstall.internal.zzbh (Play split install): the I/O failure it
// reports when a dex element cannot be made.
package com.google.android.play.core.splitinstall.internal;

import java.io.IOException;

public class zzbh extends IOException {
    public zzbh(String message) { super(message); }

    public zzbh(String message, Throwable cause) { super(message, cause); }
}
