/*
 * Writes a platform item as four fields, each through the call that matches its Java type:
 * platform as an int, version and buildVersion as strings, and jailbroken as a boolean.
 */
package app.lifecycle2;

import java.io.IOException;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class PlatformEncoder implements ObjectEncoder {
    public static final PlatformEncoder INSTANCE = new PlatformEncoder();
    public static final FieldDescriptor PLATFORM = FieldDescriptor.of("platform");
    public static final FieldDescriptor VERSION = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_VERSION = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor JAILBROKEN =FieldDescriptor.of("jailbroken");



    @Override
    public void encode(Object o, Object o2) throws IOException {

        PlatformItem platformItem = (PlatformItem) o;
        ValueEncoder valueEncoder = (ValueEncoder) o2;

        // All four values are read from the item cast to PlatformData before anything is written,
        // so a failed cast leaves the encoder untouched.
        int platform = ((PlatformData) platformItem).platform;
        String version = ((PlatformData) platformItem).version;
        String build = ((PlatformData) platformItem).buildVersion;
        boolean jailbroken = ((PlatformData) platformItem).jailbroken;

        // Fields are written in the order their descriptors are declared.
        valueEncoder.encodeInt(PLATFORM, platform);
        valueEncoder.encode(VERSION, version);
        valueEncoder.encode(BUILD_VERSION, build);
        valueEncoder.encodeBoolean(JAILBROKEN, jailbroken);






    }
}
