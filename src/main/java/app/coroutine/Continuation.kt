package app.coroutine

/**
 * Callback that resumes a suspended coroutine; it is contravariant in the result type T.
 */
public interface Continuation<in T> {
    /**
     * The context of the coroutine that corresponds to this continuation.
     */
    public val context: CoroutineContextArg

    /**
     * Resumes the execution of the corresponding coroutine with the given [Result].
     */
    public fun resumeWith(result: Result<T>)
}
