// Stand-in for com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation (the agent SDK): hands on to BitmapFactory.
package com.newrelic.agent.android.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

/**
 * Plain BitmapFactory pass-through; the agent's version also traces each decode.
 */
public final class BitmapFactoryInstrumentation {
    private BitmapFactoryInstrumentation() {}

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        return BitmapFactory.decodeStream(is, outPadding, opts);
    }

    public static Bitmap decodeStream(InputStream is) { return BitmapFactory.decodeStream(is); }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
        return BitmapFactory.decodeByteArray(data, offset, length, opts);
    }
}
