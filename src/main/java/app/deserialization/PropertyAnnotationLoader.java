/*
 * Adds two property annotation loaders, plain and extension, to AnnotationLoader; each takes the
 * container, the property proto and a ClassDescriptor, and returns an untyped Object.
 */
package app.deserialization;

import db.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;

public interface PropertyAnnotationLoader extends AnnotationLoader {
    Object loadPropertyAnnotations(ProtoContainer protoContainer, ProtoBuf$Property protoBuf$Property, ClassDescriptor classDescriptor);

    Object loadExtensionPropertyAnnotations(ProtoContainer protoContainer, ProtoBuf$Property protoBuf$Property, ClassDescriptor classDescriptor);
}
