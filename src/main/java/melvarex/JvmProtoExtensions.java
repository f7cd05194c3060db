/*
 * Declares static m_2 values, each made by GeneratedMessageLite.f or .e from a containing
 * message's static instance, a number, a WireFormat field type and a Java value class. The
 * containing types are the metadata messages Class, Property, Package, Constructor, Function, Type
 * and TypeParameter. Calls to f pass six arguments and calls to e pass five. Within each
 * containing type, no two entries share a number; Class, for example, uses 101 to 104 and Function
 * uses 100 and 101.
 */
package melvarex;

import Na.m_2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmMethodSignature;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf$JvmPropertySignature;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat$FieldType;

public abstract class JvmProtoExtensions {
    public static final m_2 constructorSignature;
    public static final m_2 functionFlags;
    public static final m_2 functionSignature;
    public static final m_2 typeAnnotation;
    public static final m_2 typeNullable;
    public static final m_2 typeParameterAnnotation;
    /**
     * INT32 entries pass 0 and then null; entries of MESSAGE type made through f pass the value
     * type's static instance in both places, as propertySignature does.
     */
    public static final m_2 classFlags = GeneratedMessageLite.f(ProtoBuf$Class.S, 0, null, 101, WireFormat$FieldType.INT32, Integer.class);
    public static final m_2 classLocalDelegatedProperties = GeneratedMessageLite.e(ProtoBuf$Class.S, ProtoBuf$Property.D, 102, WireFormat$FieldType.MESSAGE, ProtoBuf$Property.class);
    public static final m_2 classModuleName = GeneratedMessageLite.f(ProtoBuf$Class.S, 0, null, 103, WireFormat$FieldType.INT32, Integer.class);
    public static final m_2 classAnnotation = GeneratedMessageLite.f(ProtoBuf$Class.S, 0, null, 104, WireFormat$FieldType.INT32, Integer.class);
    public static final m_2 propertySignature = GeneratedMessageLite.f(ProtoBuf$Property.D, JvmProtoBuf$JvmPropertySignature.s, JvmProtoBuf$JvmPropertySignature.s, 100, WireFormat$FieldType.MESSAGE, JvmProtoBuf$JvmPropertySignature.class);
    public static final m_2 propertyFlags = GeneratedMessageLite.f(ProtoBuf$Property.D, 0, null, 101, WireFormat$FieldType.INT32, Integer.class);
    public static final m_2 packagePropertySignature = GeneratedMessageLite.e(ProtoBuf$Package.t, ProtoBuf$Property.D, 102, WireFormat$FieldType.MESSAGE, ProtoBuf$Property.class);
    public static final m_2 packageFlags = GeneratedMessageLite.f(ProtoBuf$Package.t, 0, null, 101, WireFormat$FieldType.INT32, Integer.class);

    static {
        // Runs after the field initializers above, in textual order, and must assign each of the
        // six blank final fields exactly once or the class will not compile.
        ProtoBuf$Constructor constructor = ProtoBuf$Constructor.r;
        JvmProtoBuf$JvmMethodSignature methodSignature = JvmProtoBuf$JvmMethodSignature.p;
        // constructorSignature and functionSignature both use number 100 and the method-signature
        // static instance, but on different containing types.
        constructorSignature = GeneratedMessageLite.f(constructor, methodSignature, methodSignature, 100, WireFormat$FieldType.MESSAGE, JvmProtoBuf$JvmMethodSignature.class);
        functionSignature = GeneratedMessageLite.f(ProtoBuf$Function.D, methodSignature, methodSignature, 100, WireFormat$FieldType.MESSAGE, JvmProtoBuf$JvmMethodSignature.class);
        functionFlags = GeneratedMessageLite.f(ProtoBuf$Function.D, 0, null, 101, WireFormat$FieldType.INT32, Integer.class);
        typeAnnotation = GeneratedMessageLite.e(ProtoBuf$Type.C, ProtoBuf$Annotation.p, 100, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        typeParameterAnnotation = GeneratedMessageLite.e(ProtoBuf$TypeParameter.v, ProtoBuf$Annotation.p, 100, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
        // The only BOOL entry, defaulting to Boolean.FALSE; it shares ProtoBuf$Type with
        // typeAnnotation, which uses 100.
        typeNullable = GeneratedMessageLite.f(ProtoBuf$Type.C, Boolean.FALSE, null, 101, WireFormat$FieldType.BOOL, Boolean.class);
    }
}
