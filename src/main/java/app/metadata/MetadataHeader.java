/*
 * Holds a class header's kind, metadata version, its data, incompatible-data and strings arrays,
 * plus one extra string and one extra int, all fixed at construction.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader$Kind;

import app.versions.MetadataVersion;

public final class MetadataHeader {

    public final String extraString;
    public final int extraInt;
    public final KotlinClassHeader$Kind kind;

    public final String[] data;

    public final String[] strings;
    public final MetadataVersion version;
    public final String[] incompatibleData;

    /**
     * The arrays are stored as given without copying, so later changes a caller makes to them show
     * through these fields.
     */
    public MetadataHeader(KotlinClassHeader$Kind kind, MetadataVersion version, String[] data, String[] incompatibleData, String[] strings, String extraString, int extraInt) {
        this.kind = kind;
        this.version = version;
        this.data = data;
        this.incompatibleData = incompatibleData;
        this.strings = strings;
        this.extraString = extraString;
        this.extraInt = extraInt;
    }

    @Override
    public final String toString() {
        return kind + " version=" + version;
    }
}
