/*
 * Declares how to encode each kind of value under a FieldDescriptor; every method returns a
 * ValueEncoder, so calls can be chained, and each may throw IOException.
 */
package data.encoding;

import java.io.IOException;

public interface ValueEncoder {
    ValueEncoder encode(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ValueEncoder encodeBoolean(FieldDescriptor fieldDescriptor, boolean z) throws IOException;

    ValueEncoder encodeDouble(FieldDescriptor fieldDescriptor, double d) throws IOException;

    ValueEncoder encodeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ValueEncoder encodeLong(FieldDescriptor fieldDescriptor, long j) throws IOException;
}
