package app.load

/** A state of the infrastructure events list: DefaultDescriptor, NullDescriptor or LoadEvents. */
interface Descriptor
