/*
 * Holds the types of a type table as a list indexed by position, and hands a copy of them to
 * AppGraphProvider when b is called. When bit 1 of the table's k is set, every type from index m
 * onward is rebuilt with builder bit 2 and builder.o set. Otherwise the table's list is kept as it
 * is.
 */
package app.proto;

import app.di.AppGraphProvider;

import e1.o_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable;
import kotlin.reflect.jvm.internal.impl.metadata.m_2;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class TypeTableSource implements e1.a_2 {
    public final List<Type> types;

    public TypeTableSource(TypeTable typeTable) {
        List<Type> list = typeTable.l;
        // For example, with m = 2 and four types, types 0 and 1 are kept and types 2 and 3 are
        // rebuilt. A rebuilt type that is not initialized throws UninitializedMessageException.
        if ((typeTable.k & 1) == 1) {
            int startIndex = typeTable.m;
            Iterable iterable = list;
            ArrayList arrayList = new ArrayList(M9.s_2.b0(iterable, 10));
            int index = 0;
            for (Object obj : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    M9.r_2.Z();
                    throw null;
                }
                Type type = (Type) obj;
                // Types from startIndex on are rebuilt with the extra flag set.
                if (index >= startIndex) {
                    m_2 builder = Type.p(type);
                    builder.m |= 2;
                    builder.o = true;
                    type = builder.e();
                    if (!type.isInitialized()) {
                        throw new UninitializedMessageException();
                    }
                }
                arrayList.add(type);
                index = nextIndex;
            }
            list = arrayList;
        }
        this.types = list;
    }

    public Type getType(int i) {
        // Indices outside the list throw IndexOutOfBoundsException from List.get.
        return (Type) this.types.get(i);
    }

    @Override
    public Object b(o_2 result) {
        ArrayList arrayList = new ArrayList();
        // A new list is filled, so the receiver never holds this source's own list.
        arrayList.addAll(this.types);
        return AppGraphProvider.of(arrayList);
    }

    public TypeTableSource(List<Type> types) {
        // Uses the given list directly, with no rebuilding.
        this.types = types;
    }
}
