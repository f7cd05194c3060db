/*
 * Opens an android.os.Trace section when built and ends it on close, so try-with-resources pairs
 * the two calls. The name is cut to 127 characters, and a CyneNexLoader built with 12 is created
 * once at class load.
 */
package app.core;

import android.os.Trace;

import app.cynenex.CyneNexLoader;

import java.io.Closeable;

public final class TraceSection implements Closeable {
    public static final CyneNexLoader tracer;
    public final boolean enabled;

    static {
        CyneNexLoader.getInstance();
        tracer = new CyneNexLoader(12);
    }

    public TraceSection(String str) {
        // Boolean.TRUE makes enabled always true; close ends a section only if the constructor
        // began one.
        boolean enabled = Boolean.TRUE.booleanValue();
        this.enabled = enabled;
        if (enabled) {
            // Section names are limited to 127 characters.
            if (str.length() > 127) {
                str = str.substring(0, 127);
            }
            Trace.beginSection(str);
        }
    }

    @Override
    public final void close() {
        if (this.enabled) {
            // Trace sections nest, so close must run on the thread that began the section.
            Trace.endSection();
        }
    }
}
