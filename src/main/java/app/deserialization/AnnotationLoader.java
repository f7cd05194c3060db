/*
 * Contract for reading annotations out of Kotlin metadata protos, with one method per annotated
 * element kind: types, type parameters, type arguments, enum entries, callables, value parameters,
 * extension receivers, and backing or delegated fields.
 */
package app.deserialization;

import java.util.ArrayList;
import java.util.List;

import app.proto.NameResolver;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

public interface AnnotationLoader {
    /**
     * The type-level loaders take a NameResolver instead of a ProtoContainer and return an
     * ArrayList rather than a List.
     */
    ArrayList loadTypeAnnotations(ProtoBuf$Type protoBuf$Type, NameResolver nameResolver);

    ArrayList loadTypeParameterAnnotations(ProtoBuf$TypeParameter protoBuf$TypeParameter, NameResolver nameResolver);

    ArrayList loadTypeArgumentAnnotations(ProtoTypeArgument protoTypeArgument);

    List loadEnumEntryAnnotations(ProtoContainer protoContainer, ProtoBuf$EnumEntry protoBuf$EnumEntry);

    /**
     * Callable loaders take the constructor, accessor or function proto as an ExtendableMessage,
     * together with an AnnotatedCallableKind.
     */
    List loadCallableAnnotations(ProtoContainer protoContainer, GeneratedMessageLite.ExtendableMessage protoBuf$ConstructorOrAccessorOrFunction, AnnotatedCallableKind annotatedCallableKind);

    /**
     * Besides the enclosing callable, this also takes the parameter's int index and its
     * ValueParameter proto.
     */
    List loadValueParameterAnnotations(ProtoContainer protoContainer, GeneratedMessageLite.ExtendableMessage protoBuf$ConstructorOrAccessorOrFunction, AnnotatedCallableKind annotatedCallableKind, int i, ProtoBuf$ValueParameter protoBuf$ValueParameter);

    List loadExtensionReceiverAnnotations(ProtoContainer protoContainer, GeneratedMessageLite.ExtendableMessage protoBuf$ConstructorOrAccessorOrFunction, AnnotatedCallableKind annotatedCallableKind);

    List loadBackingFieldAnnotations(ProtoContainer protoContainer, ProtoBuf$Property protoBuf$Property);

    List loadDelegatedFieldAnnotations(ProtoContainer protoContainer, ProtoBuf$Property protoBuf$Property);
}
