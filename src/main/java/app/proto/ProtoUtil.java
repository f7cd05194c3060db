/*
 * Reads protobuf extensions on an extendable message, returning null instead of failing: either a
 * single value when present, or one element of a repeated extension when the index is in range.
 */
package app.proto;

import Na.l;
import Na.m_2;
import Na.y_2;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public abstract class ProtoUtil {
    public static final Object getExtensionOrNull(GeneratedMessageLite.ExtendableMessage message, m_2 extension) {
        if (message.j(extension)) {
            return message.i(extension);
        }
        return null;
    }

    public static final Object getRepeatedFieldOrNull(GeneratedMessageLite.ExtendableMessage message, m_2 extension, int i) {
        message.m(extension);
        Na.j fieldSet = message.j_2;
        fieldSet.getClass();
        l descriptor = extension.d;
        // Only descriptors with l set are accepted; any other descriptor throws
        // IllegalArgumentException.
        if (descriptor.l) {
            y_2 fields = fieldSet.a;
            Object value = fields.get(descriptor);
            // A missing list counts as size 0, so any index at or past the size returns null; for
            // example, two elements and i = 2 give null. A negative i passes this check, and
            // List.get then throws.
            if (i >= (value == null ? 0 : ((List) value).size())) {
                return null;
            }
            message.m(extension);
            if (descriptor.l) {
                Object repeated = fields.get(descriptor);
                if (repeated != null) {
                    // The raw stored element goes through extension.a before it is returned.
                    return extension.a(((List) repeated).get(i));
                }
                throw new IndexOutOfBoundsException();
            }
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
    }
}
