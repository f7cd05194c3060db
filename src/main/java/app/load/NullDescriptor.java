package app.load;

public final class NullDescriptor implements Descriptor {
   /**
    * Single shared instance; like DefaultDescriptor it declares no members.
    */
   public static final NullDescriptor INSTANCE = new NullDescriptor();
}
