// Stand-in for com.google.android.play.core.splitinstall.internal.zzbl (Play split install): the failure it
// throws when a reflective call on the class loader fails.
package com.google.android.play.core.splitinstall.internal;

public class zzbl extends RuntimeException {
    public zzbl(String message) { super(message); }

    public zzbl(String message, Throwable cause) { super(message, cause); }
}
