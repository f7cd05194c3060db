/*
 * Holds one shared ActionKey constant built from the fully qualified name of java.lang.Class.
 */
package app.reflect2;

import names.ActionKey;

public abstract class JavaClassTypes {
   public static final ActionKey JAVA_CLASS_TYPE = new ActionKey("java.lang.Class");
}
