/*
 * Class value that wraps a local class's descriptor.
 */
package app.types

import db.ClassDescriptor

internal data class LocalClass(val type: ClassDescriptor) : ClassValueBase()
