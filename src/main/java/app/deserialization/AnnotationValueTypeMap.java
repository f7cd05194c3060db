/*
 * Builds a table once, at class load, that turns an annotation argument value type's ordinal into
 * a 1-based case number for switch statements. Ordinal 0 maps to 1 and ordinal 12 maps to 13, and
 * any slot left at 0 has no case.
 */
package app.deserialization;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;

public abstract class AnnotationValueTypeMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type;

    static {
        // The array is sized by the enum's value count, but the writes below use fixed indexes 0
        // to 12. An index past the end throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError catches do not handle.
        int[] map = new int[ProtoBuf$Annotation.Argument.Value.Type.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$metadata$ProtoBuf$Annotation$Argument$Value$Type = map;
    }
}
