package app.reflect3

import java.lang.reflect.Method

/** Reflective access to [Throwable.addSuppressed]; null where the runtime does not provide it. */
internal object ThrowableSuppression {
  val addSuppressedMethod: Method?

  init {
    //  Find methods
    val throwableMethods = Throwable::class.java.methods
    // Only the overload taking a single Throwable matches; stays null when the runtime lacks it.
    addSuppressedMethod = throwableMethods.firstOrNull { method ->
      method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
    }
    throwableMethods.firstOrNull { it.name == "getSuppressed" }
  }
}
