/*
 * Gets a value parameter's type, which is either stored inline or given as an index into a type
 * table, depending on flag bits.
 */
package app.proto;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter;

public abstract class ValueParameterTypes {
    public static final Type getParameterType(ValueParameter valueParameter, TypeTableSource typeTable) {
        int flags = valueParameter.l;
        // Bit 4 is checked first, so flags 12 return o without touching the table; if neither bit
        // 4 nor bit 8 is set, the method throws.
        if ((flags & 4) == 4) {
            Type varargElementType = valueParameter.o;
            return varargElementType;
        }
        if ((flags & 8) == 8) {
            return typeTable.getType(valueParameter.p);
        }
        throw new IllegalStateException("No type in ProtoBuf.ValueParameter");
    }
}
