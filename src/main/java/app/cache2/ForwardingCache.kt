/*
 * Wraps another object and passes almost every call straight to it, changing only a few results on
 * the way. Metadata from h is rebuilt into a fresh q_2 whenever its c value is set. Opening a file
 * through j first calls b on the file's parent. Listings from f are copied and sorted.
 * appendingSink skips the delegate and opens the file directly in append mode.
 */
package app.cache2

import Jb.A_2
import Jb.C_2
import Jb.I_2
import Jb.K_2
import Jb.N_2
import Jb.q_2
import Jb.r_2
import Jb.x_2
import Jb.y_2
import java.io.FileOutputStream

/** A [r_2] that delegates to another file system, a [y_2]. */
class ForwardingCache(@JvmField val delegate: y_2) : r_2() {
    override fun h(path: C_2): q_2? {
        // A null from the delegate is passed through as null. When c is null, the delegate's
        // object is returned unchanged; otherwise a new q_2 is built from the same eight values,
        // in the same order.
        val metadata = delegate.h(path) ?: return null
        val symlinkTarget = metadata.c ?: return metadata
        return q_2(
            metadata.a,
            metadata.b_2,
            symlinkTarget,
            metadata.d,
            metadata.e,
            metadata.f,
            metadata.g,
            metadata.h
        )
    }

    override fun a(source: C_2, target: C_2) {
        delegate.a(source, target)
    }

    override fun i(file: C_2): x_2 {
        return delegate.i(file)
    }

    override fun k(file: C_2): K_2 {
        return delegate.k(file);
    }

    override fun j(file: C_2): I_2 {
        val parentFile = file.c()
        if (parentFile != null) {
            // b runs on the parent before the delegate opens the file; a path with no parent (c()
            // is null) skips this step.
            b(parentFile)
        }
        return delegate.j(file);
    }

    fun appendingSink(file: C_2): I_2 {
        val javaFile = file.f()
        val logger = A_2.a
        // Passing true appends to any existing content rather than truncating it; the constructor
        // throws if the file cannot be opened.
        val stream = FileOutputStream(javaFile, true)
        return Jb.e(1, stream, N_2())
    }

    override fun c(directory: C_2) = delegate.c(directory)

    override fun d(path: C_2) = delegate.d(path)

    override fun f(dir: C_2): List<C_2> {
        val result = mutableListOf<C_2>()
        for (path in delegate.f(dir)) {
            result += path
        }
        // Sorting by C_2's natural order makes the result independent of the order in which the
        // delegate lists entries.
        result.sort()
        return result
    }

    override fun toString() = "${this::class.simpleName}($delegate)"
}
