package app.util

import android.content.Context
import app.features.ProductFeatures
import com.newrelic.api.QuerySource.Feature
import Jb.I_2
import Jb.J_2
import Jb.K_2
import Jb.N_2
import app.scope.L_2
import java.io.InputStream
import java.net.Socket

internal fun untilRange(start: Int, endExclusive: Int): fa.f_2 {
    // At Int.MIN_VALUE, endExclusive - 1 would wrap to Int.MAX_VALUE, so that case returns
    // fa.f_2.m instead.
    if (endExclusive <= Int.MIN_VALUE) return fa.f_2.m
    return fa.f_2(start, endExclusive - 1, 1)
}

/**
 * Only the first n slots are checked; the first null found throws with its index.
 */
internal fun checkElementsNotNull(n: Int, array: Array<Any?>) {
    for (i in 0 until n) {
        if (array[i] == null) {
            throw NullPointerException("at index $i")
        }
    }
}

@JvmField
var metadataInfoCache: J2.E_2? = null

fun metadataInfo(): J2.E_2 {
    var info = metadataInfoCache
    // The fallback result is cached too, so a missing method is looked up only once, not on every
    // call.
    return info ?: try {
        // All four lookups must succeed; if any method is missing, every entry becomes null.
        J2.E_2(
            Class::class.java.getMethod("isSealed"),
            Class::class.java.getMethod("getPermittedSubclasses"),
            Class::class.java.getMethod("isRecord"),
            Class::class.java.getMethod("getRecordComponents"),
            5
        )
    } catch (noSuchMethodException: NoSuchMethodException) {
        //  Runtime without sealed classes and records
        J2.E_2(null, null, null, null, 5)
    }.also { metadataInfoCache = it }
}

// Alternates the characters of a and b; a may be at most one character longer than b
fun interleave(a: String, b: String) = buildString(a.length + b.length) {
    // For example, "ace" and "bd" give "abcde"; equal lengths are allowed as well.
    require(a.length - b.length in 0..1) {"Invalid input received"}

    for (i in a.indices) {
        append(a[i])
        // b may be one character shorter, so the last character of a can have no partner.
        if (b.length > i){
            append(b[i])
        }
    }
}

fun escapeName(name: Ma.f_2): String {
    val rendered = name.b()
    // Keywords and names with characters other than letters, digits or underscore get backticks.
    if (isNotKeyword(rendered) && validCharacters(rendered)) {
        return name.b()
    }
    return "`" + name.b() + "`"
}

private fun isNotKeyword(n: String): Boolean = !Oa.g.a.contains(n)

private fun validCharacters(rendered: String): Boolean {
    for (i in rendered.indices) {
        val c = rendered[i]
        if (!Character.isLetterOrDigit(c) && c != '_') {
            return false
        }
    }
    return true
}

fun joinNames(names: List<Ma.f_2>): String {
    return buildString {
        for (name in names) {
            // Checks the builder's own length, so a dot goes before every escaped name except the
            // first.
            if (length > 0) {
                append(".")
            }
            append(escapeName(name))
        }
    }
}

internal fun checkReturnNotNull(value: Any?) {
    if (null == value) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

internal fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    // A NaN receiver fails both comparisons and is returned unchanged.
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun Int.coerceIn(range: fa.f_2): Int {
    // Ranges of type fa.b are handed to the generic Comparable overload instead.
    if ((range as Any) is fa.b<*>) return (this.coerceIn<Int>(range as fa.b<Int>) as Number).toInt()
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.j) return range.j
    if (this > range.k) return range.k
    return this
}

internal fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun Long.coerceIn(range: fa.i<Long>): Long {
    if ((range as Any) is fa.b<*>) return (this.coerceIn<Long>(range as fa.b<Long>) as Number).toLong()
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

@Suppress("UNCHECKED_CAST")
internal fun <T : Comparable<T>> T.coerceIn(range: fa.b<T>): T {
    val floatingRange = range as fa.a_2
    if (floatingRange.a()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    // Clamps only when b holds one way but not the other, so a value for which b holds both ways
    // is returned as is.
    if (floatingRange.b(this, floatingRange.start) && !floatingRange.b(floatingRange.start, this)) return floatingRange.start as T
    if (floatingRange.b(floatingRange.endInclusive, this) && !floatingRange.b(this, floatingRange.endInclusive)) return floatingRange.endInclusive as T
    return this
}

internal fun Int.coerceIn(minimumValue: Int?, maximumValue: Int?): Int {
    // With either bound null, only the other bound applies and no ordering check is made.
    if (minimumValue !== null && maximumValue !== null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    } else {
        if (minimumValue !== null && this < minimumValue) return minimumValue
        if (maximumValue !== null && this > maximumValue) return maximumValue
    }
    return this
}

internal fun checkToIndex(toIndex: Int, size: Int) {
    // Only the upper limit is checked; toIndex equal to size passes as an exclusive end.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

fun <T> areEqual(first: T?, second: T?): Boolean {
    return if (first == null) {
        second == null
    } else {
        first == second
    }
}

internal fun Context.getService(clazz: Class<*>): Any? {
    val graph = M0.a_2.l(applicationContext)
    return kotlin.collections.c_2.p(graph, clazz)
}

internal fun ProductFeatures.buildQueryHeaders(feature: Feature) = mapOf(
    "X-Query-Source-Component-Id" to "nr.android.app",
    "X-Query-Source-Capability-Id" to productName,
    "X-Query-Source-Feature" to feature.displayName
)

internal fun sourceFromStream(stream: InputStream): Jb.f_2 {
    return Jb.f_2(1, stream, N_2())
}

internal fun sourceFromSocket(socket: Socket): K_2 {
    // The same timeout object wraps the source and is also passed to the inner source.
    val timeout: Jb.g = J_2(socket)
    return timeout.source(Jb.f_2(1, socket.getInputStream(), timeout))
}

internal fun sinkFromSocket(socket: Socket): I_2 {
    val timeout: Jb.g = J_2(socket)
    return timeout.sink(Jb.e(1, socket.getOutputStream(), timeout))
}

internal fun stepRange(step: Int, range: fa.f_2): fa.d_2 {
    // Step must be positive; the direction comes from the sign of range.l, so step 2 on a range
    // with l = -1 gives -2.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return fa.d_2(range.j, range.k, if (range.l <= 0) -step else step)
}

fun findDescriptorFor(kClass: app.scope.S): pa.n {
    val map = xa.k.d[kClass] as pa.n?
    if (map != null) {
        return map
    } else {
        return pa.o_2.g(kClass)
    }
}

internal fun db.r_2.isTopLevelDescriptor(): Boolean {
    val descriptor = this.J().i()
    if (descriptor == null || !Pa.d_2.a(descriptor)
        || kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(descriptor as pa.e) == ma.i.g) {
        val typeParameter = this.J().i() as? L_2
        if (typeParameter == null || !kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.h(typeParameter).isTopLevelDescriptor()) {
            return false
        }
    }
    return true
}

/**
 * For example, "Int" matches "Int", "Int?" and "(Int)?".
 */
fun String.matchesNullableName(otherName: String) =
    this == otherName.replace("?","")
            || otherName.endsWith("?") && "$this?" == otherName
            || "($this)?" == otherName

// Strips the prefixes and joins the rest onto intersectionNameStr; null when the rest differs beyond nullability
internal fun mergeTypeNames(thisNameStr: String, prefix1: String, otherNameStr: String, prefix2: String, intersectionNameStr: String): String? {
    // Both prefixes must match; otherwise the result is null.
    if (thisNameStr.startsWith(prefix1) && otherNameStr.startsWith(prefix2)) {
        val commonName = thisNameStr.substring(prefix1.length)
        val commonNameOther = otherNameStr.substring(prefix2.length)
        val mergedName = "$intersectionNameStr$commonName"

        // Either exactly the same name
        if (commonName == commonNameOther) {
            return mergedName
        }

        // Or otherName is a types nullable variant
        if (commonName.matchesNullableName(commonNameOther)) {
            // For example, ("a.Int", "a.", "b.Int?", "b.", "c.") gives "c.Int!".
            return "$mergedName!"
        }
    }

    return null
}
