/*
 * Resolves a ProtoBuf type, given a string and two classifier descriptors, into a ClassDescriptor
 * through one method.
 */
package app.deserialization;

import db.ClassDescriptor;
import db.ClassifierDescriptor;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;

public interface TypeResolver {
    ClassDescriptor resolveType(ProtoBuf$Type protoBuf$Type, String str, ClassifierDescriptor classifierDescriptor, ClassifierDescriptor classifierDescriptor2);
}
