package app.load;

public final class DefaultDescriptor implements Descriptor {
   /**
    * Single shared instance; the class adds no state or behaviour.
    */
   public static final DefaultDescriptor INSTANCE = new DefaultDescriptor();
}
